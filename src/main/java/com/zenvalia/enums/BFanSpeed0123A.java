/*
 * Defines a frozen enum with five fan speed values, ordinals 0 to 4, each created once as a shared
 * static instance; it is the four-speed set plus an auto value.
 */
package com.zenvalia.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFanSpeed0123A
  extends BFrozenEnum
{

  public static final int OFF = 0;

  public static final int LOW = 1;

  public static final int MED = 2;

  public static final int HI = 3;

  /**
   * AUTO comes last, so ordinals 0 to 3 line up with the same values in the four-speed enum.
   */
  public static final int AUTO = 4;


  public static final BFanSpeed0123A FanSpeedOff    = new BFanSpeed0123A(OFF);

  public static final BFanSpeed0123A FanSpeedLow = new BFanSpeed0123A(LOW);

  public static final BFanSpeed0123A FanSpeedMed = new BFanSpeed0123A(MED);

  public static final BFanSpeed0123A FanSpeedHi = new BFanSpeed0123A(HI);

  public static final BFanSpeed0123A FanSpeedAuto = new BFanSpeed0123A(AUTO);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFanSpeed0123A.class);

  /**
   * Lookups go through the off instance's range, which covers all five values; for example,
   * make(4) returns FanSpeedAuto.
   */
  public static BFanSpeed0123A make(int ordinal) { return (BFanSpeed0123A)FanSpeedOff.getRange().get(ordinal, false); }
  public static BFanSpeed0123A make(String tag)  { return (BFanSpeed0123A)FanSpeedOff.getRange().get(tag);  }

  private BFanSpeed0123A(int ordinal) { super(ordinal); }
}
