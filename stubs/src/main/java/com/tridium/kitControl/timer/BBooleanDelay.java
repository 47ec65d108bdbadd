// Stand-in for the Niagara kitControl module, written for this module; not Niagara itself.
package com.tridium.kitControl.timer;

import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

/** The slots of a boolean on/off delay; a change of in on a running delay calls calculate(), which subclasses give. */
public abstract class BBooleanDelay extends BComponent
{
  public static final Property in = newProperty(Flags.SUMMARY, new BStatusBoolean(), null);

  public BStatusBoolean getIn() { return (BStatusBoolean)get(in); }

  public static final Property out = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

  public BStatusBoolean getOut() { return (BStatusBoolean)get(out); }

  public static final Property outNot = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(true), null);

  public BStatusBoolean getOutNot() { return (BStatusBoolean)get(outNot); }

  public static final Property onDelay = newProperty(0, BRelTime.make(0L), null);

  public BRelTime getOnDelay() { return (BRelTime)get(onDelay); }

  public static final Property offDelay = newProperty(0, BRelTime.make(0L), null);

  public BRelTime getOffDelay() { return (BRelTime)get(offDelay); }

  public static final Property onDelayActive = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);

  public void setOnDelayActive(boolean v) { setBoolean(onDelayActive, v, null); }

  public static final Property offDelayActive = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);

  public void setOffDelayActive(boolean v) { setBoolean(offDelayActive, v, null); }

  public static final Action onTimerExpired = newAction(Flags.HIDDEN, null);

  public static final Action offTimerExpired = newAction(Flags.HIDDEN, null);

  public void changed(Property property, Context cx)
  {
    if (isRunning() && property == in) calculate();
  }

  public abstract void calculate();

  public abstract void doOnTimerExpired();

  public abstract void doOffTimerExpired();
}
