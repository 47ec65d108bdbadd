// Stand-in for the Niagara kitControl module, written for this module; not Niagara itself.
package com.tridium.kitControl;

import com.tridium.kitControl.enums.BLoopAction;

import javax.baja.control.BNumericPoint;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;

/**
 * A PI(D) loop point. Once started it steps every second: the error is
 * setpoint − controlledVariable for reverse action, controlledVariable − setpoint
 * for direct; out = bias + proportionalConstant × (error + integralConstant × the
 * error integrated over minutes) + derivativeConstant × the error's rate, held
 * between minimumOutput and maximumOutput; the integral does not grow while out is
 * held at a limit. Executing the point leaves out as the last step left it.
 */
public class BLoopPoint extends BNumericPoint
{
  public static final Property controlledVariable = newProperty(Flags.SUMMARY, new BStatusNumeric(), null);

  public BStatusNumeric getControlledVariable() { return (BStatusNumeric)get(controlledVariable); }

  public static final Property setpoint = newProperty(Flags.SUMMARY, new BStatusNumeric(), null);

  public BStatusNumeric getSetpoint() { return (BStatusNumeric)get(setpoint); }

  public static final Property loopAction = newProperty(0, BLoopAction.direct, null);

  public BLoopAction getLoopAction() { return (BLoopAction)get(loopAction); }

  public void setLoopAction(BLoopAction v) { set(loopAction, v, null); }

  public static final Property disableAction = newProperty(0, BDynamicEnum.DEFAULT, null);

  public static final Property proportionalConstant = newProperty(0, 1.0, null);

  public double getProportionalConstant() { return getDouble(proportionalConstant); }

  public void setProportionalConstant(double v) { setDouble(proportionalConstant, v, null); }

  public static final Property integralConstant = newProperty(0, 0.0, null);

  public double getIntegralConstant() { return getDouble(integralConstant); }

  public void setIntegralConstant(double v) { setDouble(integralConstant, v, null); }

  public static final Property derivativeConstant = newProperty(0, 0.0, null);

  public double getDerivativeConstant() { return getDouble(derivativeConstant); }

  public static final Property bias = newProperty(0, 0.0, null);

  public double getBias() { return getDouble(bias); }

  public static final Property maximumOutput = newProperty(0, 100.0, null);

  public double getMaximumOutput() { return getDouble(maximumOutput); }

  public void setMaximumOutput(double v) { setDouble(maximumOutput, v, null); }

  public static final Property minimumOutput = newProperty(0, 0.0, null);

  public double getMinimumOutput() { return getDouble(minimumOutput); }

  public void setMinimumOutput(double v) { setDouble(minimumOutput, v, null); }

  public static final Property tuningFacets = newProperty(0, BFacets.makeNumeric(), null);

  public BFacets getTuningFacets() { return (BFacets)get(tuningFacets); }

  public static final Action timerExpired = newAction(Flags.HIDDEN, null);

  /** The facets of controlledVariable and setpoint. */
  public BFacets getInputFacets() { return getTuningFacets(); }

  public BFacets getSlotFacets(Slot slot)
  {
    if (slot == controlledVariable || slot == setpoint) return getInputFacets();
    return super.getSlotFacets(slot);
  }

  public void started() throws Exception
  {
    Clock.schedulePeriodically(this, BRelTime.make(1000L), timerExpired, null);
  }

  /** One step of the loop. */
  public void doTimerExpired()
  {
    BAbsTime now = Clock.time();
    double minutes = lastStep == null ? 0.0 : lastStep.delta(now).getMillis() / 60000.0;
    lastStep = now;
    double error = getSetpoint().getValue() - getControlledVariable().getValue();
    if (getLoopAction() == BLoopAction.direct) error = -error;
    double rate = minutes > 0 ? (error - lastError) / minutes : 0.0;
    lastError = error;
    double nextIntegral = integral + error * minutes;
    double free = getBias() + getProportionalConstant() * (error + getIntegralConstant() * nextIntegral) + getDerivativeConstant() * rate;
    double held = Math.max(getMinimumOutput(), Math.min(getMaximumOutput(), free));
    if (free == held || (free > held) != (error > 0)) integral = nextIntegral;
    getOut().setValue(held);
  }

  private BAbsTime lastStep;
  private double lastError;
  private double integral;
}
