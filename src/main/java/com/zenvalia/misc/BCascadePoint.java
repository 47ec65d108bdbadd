package com.zenvalia.misc;

import com.tridium.kitControl.BLoopPoint;
import com.tridium.kitControl.enums.BLoopAction;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * CascadePoint is something like BHvacControl allowing for different
 * low and high limits on the output.
 * This dynamically recalculates the "setpoint" for convenience:
 *     setpoint = 0.5*(out*(high - low) + high + low).
 * The out is clamped to the interval [-1, 1].
 * Usage: you either change low/high and the proportionalBand and integralTime
 * OR just set the out and let the setpoints be dynamically calculated.
 */
public class BCascadePoint
  extends BLoopPoint
{
  /*+ ------------ BEGIN BOX GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Property "calculatedSetpoint"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code calculatedSetpoint} property.
   * @see com.zenvalia.misc.BCascadePoint#getCalculatedSetpoint
   * @see com.zenvalia.misc.BCascadePoint#setCalculatedSetpoint
   */
  public static final Property calculatedSetpoint = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusNumeric(),BFacets.makeNumeric());

  /**
   * Get the {@code calculatedSetpoint} property.
   * @see com.zenvalia.misc.BCascadePoint#calculatedSetpoint
   */
  public BStatusNumeric getCalculatedSetpoint() { return (BStatusNumeric)get(calculatedSetpoint); }

  /**
   * Set the {@code calculatedSetpoint} property.
   * @see com.zenvalia.misc.BCascadePoint#calculatedSetpoint
   */
  public void setCalculatedSetpoint(BStatusNumeric v) { set(calculatedSetpoint, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "proportionalBand"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code proportionalBand} property.
   * @see com.zenvalia.misc.BCascadePoint#getProportionalBand
   * @see com.zenvalia.misc.BCascadePoint#setProportionalBand
   */
  public static final Property proportionalBand = newProperty(0, 2,null);

  /**
   * Get the {@code proportionalBand} property.
   * @see com.zenvalia.misc.BCascadePoint#proportionalBand
   */
  public double getProportionalBand() { return getDouble(proportionalBand); }

  /**
   * Set the {@code proportionalBand} property.
   * @see com.zenvalia.misc.BCascadePoint#proportionalBand
   */
  public void setProportionalBand(double v) { setDouble(proportionalBand, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "integralTime"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code integralTime} property.
   * @see com.zenvalia.misc.BCascadePoint#getIntegralTime
   * @see com.zenvalia.misc.BCascadePoint#setIntegralTime
   */
  public static final Property integralTime = newProperty(0, BRelTime.makeMinutes(6),null);

  /**
   * Get the {@code integralTime} property.
   * @see com.zenvalia.misc.BCascadePoint#integralTime
   */
  public BRelTime getIntegralTime() { return (BRelTime)get(integralTime); }

  /**
   * Set the {@code integralTime} property.
   * @see com.zenvalia.misc.BCascadePoint#integralTime
   */
  public void setIntegralTime(BRelTime v) { set(integralTime, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "lowLimit"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code lowLimit} property.
   * @see com.zenvalia.misc.BCascadePoint#getLowLimit
   * @see com.zenvalia.misc.BCascadePoint#setLowLimit
   */
  public static final Property lowLimit = newProperty(0, 14,null);

  /**
   * Get the {@code lowLimit} property.
   * @see com.zenvalia.misc.BCascadePoint#lowLimit
   */
  public double getLowLimit() { return getDouble(lowLimit); }

  /**
   * Set the {@code lowLimit} property.
   * @see com.zenvalia.misc.BCascadePoint#lowLimit
   */
  public void setLowLimit(double v) { setDouble(lowLimit, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "highLimit"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code highLimit} property.
   * @see com.zenvalia.misc.BCascadePoint#getHighLimit
   * @see com.zenvalia.misc.BCascadePoint#setHighLimit
   */
  public static final Property highLimit = newProperty(0, 34,null);

  /**
   * Get the {@code highLimit} property.
   * @see com.zenvalia.misc.BCascadePoint#highLimit
   */
  public double getHighLimit() { return getDouble(highLimit); }

  /**
   * Set the {@code highLimit} property.
   * @see com.zenvalia.misc.BCascadePoint#highLimit
   */
  public void setHighLimit(double v) { setDouble(highLimit, v, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  /*-[DECLARE TYPE]-*/
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCascadePoint.class);
  /*+ ------------ END BOX GENERATED CODE -------------- +*/

  public BFacets getSlotFacets(Slot slot)
  {
    // The calculated setpoint is shown with the loop's input facets rather than the plain numeric
    // facets declared on the property.
    if( slot.equals(calculatedSetpoint) )
    {
      return getInputFacets();
    }
    return super.getSlotFacets(slot);
  }


  public void started()
    throws Exception
  {
    // The tuning constants are derived on every start. Otherwise they change only when
    // proportionalBand or integralTime change.
    changed(proportionalBand, null);
    changed(integralTime, null);
    // Reverse action and an output range of -1 to 1 are fixed, because calculateSetpoint maps -1
    // onto lowLimit and 1 onto highLimit.
    setLoopAction(BLoopAction.reverse);     // always
    setMaximumOutput(1.0d);
    setMinimumOutput(-1.0d);
    // These slots are either fixed above or derived from proportionalBand and integralTime, so
    // they are hidden and locked against edits.
    setFlags(getSlot("out"), Flags.HIDDEN);
    setFlags(getSlot("disableAction"), Flags.HIDDEN);
    setFlags(getSlot("minimumOutput"), Flags.READONLY | Flags.HIDDEN);
    setFlags(getSlot("maximumOutput"), Flags.READONLY | Flags.HIDDEN);
    setFlags(getSlot("loopAction"), Flags.READONLY | Flags.HIDDEN);
    setFlags(getSlot("proportionalConstant"), Flags.READONLY | Flags.HIDDEN);
    setFlags(getSlot("integralConstant"), Flags.READONLY | Flags.HIDDEN);
    setFlags(getSlot("derivativeConstant"), Flags.READONLY | Flags.HIDDEN);
    setFlags(getSlot("tuningFacets"), Flags.READONLY | Flags.HIDDEN);
    setFlags(getSlot("bias"), Flags.READONLY | Flags.HIDDEN);
    setFlags(getSlot("controlledVariable"), Flags.SUMMARY);
    setFlags(getSlot("setpoint"), Flags.SUMMARY);
    super.started();
    // This runs after super.started() so the calculated setpoint reflects out once the base loop
    // has started.
    changed(out, null);
  }


  public void changed(Property prop, Context cx)
  {
    if( !isRunning() )
    {
      return;
    }
    if( prop.equals(lowLimit) || prop.equals(highLimit) )
    {
      // The limits feed only the calculated setpoint, not the loop tuning.
      calculateSetpoint();
    }
    else if( prop.equals(proportionalBand) )
    {
      // The output spans 2 units, so the default band of 2 gives a constant of 1.
      setProportionalConstant(2.0D / getProportionalBand());
    }
    else if( prop.equals(integralTime) )
    {
      // Integral time becomes repeats per minute: 6 minutes is 360 s, giving 60 / 360 ≈ 0.167.
      // Zero seconds turns integral action off.
      int s = getIntegralTime().getSeconds();
      if( s == 0 )
      {
        setIntegralConstant(0.0D);
      }
      else
      {
        setIntegralConstant(60.0D / s);
      }
    }
    super.changed(prop, cx);
    // The setpoint follows out only after the base class has handled the change.
    if( prop.equals(out) )
    {
      calculateSetpoint();
    }
  }


  public void calculateSetpoint()
  {
    // With the defaults lowLimit 14 and highLimit 34, out -1 gives 14, out 0 gives 24 and out 1
    // gives 34. The limits are not checked against each other, so a low limit above the high limit
    // inverts the mapping.
    getCalculatedSetpoint().setValue(0.5D * ( getOut().getValue() * ( getHighLimit() - getLowLimit() ) + getHighLimit() + getLowLimit() ) );
  }
}
