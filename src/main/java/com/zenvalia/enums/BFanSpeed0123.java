/*
 * Defines a frozen enum with four fan speed values, ordinals 0 to 3, each created once as a shared
 * static instance.
 */
package com.zenvalia.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFanSpeed0123
  extends BFrozenEnum
{

  /**
   * The int constants are the ordinals passed to the private constructor; the static instances
   * below reuse them.
   */
  public static final int OFF = 0;

  public static final int LOW = 1;

  public static final int MED = 2;

  public static final int HI = 3;


  public static final BFanSpeed0123 FanSpeedOff    = new BFanSpeed0123(OFF);

  public static final BFanSpeed0123 FanSpeedLow = new BFanSpeed0123(LOW);

  public static final BFanSpeed0123 FanSpeedMed = new BFanSpeed0123(MED);

  public static final BFanSpeed0123 FanSpeedHi = new BFanSpeed0123(HI);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFanSpeed0123.class);

  /**
   * Both factories look up the range of the off instance, which covers the whole enum; for
   * example, make(2) returns FanSpeedMed.
   */
  public static BFanSpeed0123 make(int ordinal) { return (BFanSpeed0123)FanSpeedOff.getRange().get(ordinal, false); }
  public static BFanSpeed0123 make(String tag)  { return (BFanSpeed0123)FanSpeedOff.getRange().get(tag);  }

  private BFanSpeed0123(int ordinal) { super(ordinal); }
}
