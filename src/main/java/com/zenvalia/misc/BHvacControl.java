package com.zenvalia.misc;

import com.zenvalia.datatypes.BHvacControlOutConfig;
import com.tridium.kitControl.BLoopPoint;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;

/**
 * Loop point for HVAC Air Handler Units that have up to five
 * outputs
 * for Heating Cool and Mixed Air Economizing....
 * returnAir and outdoorAir inputs determine econMode after the
 * economizerDelayTime.
 */
public class BHvacControl
  extends BLoopPoint
{
  /*+ ------------ BEGIN BOX GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Property "returnAir"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code returnAir} property.
   * @see com.zenvalia.misc.BHvacControl#getReturnAir
   * @see com.zenvalia.misc.BHvacControl#setReturnAir
   */
  public static final Property returnAir = newProperty(0, new BStatusNumeric(),null);

  /**
   * Get the {@code returnAir} property.
   * @see com.zenvalia.misc.BHvacControl#returnAir
   */
  public BStatusNumeric getReturnAir() { return (BStatusNumeric)get(returnAir); }

  /**
   * Set the {@code returnAir} property.
   * @see com.zenvalia.misc.BHvacControl#returnAir
   */
  public void setReturnAir(BStatusNumeric v) { set(returnAir, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "outdoorAir"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code outdoorAir} property.
   * @see com.zenvalia.misc.BHvacControl#getOutdoorAir
   * @see com.zenvalia.misc.BHvacControl#setOutdoorAir
   */
  public static final Property outdoorAir = newProperty(0, new BStatusNumeric(),null);

  /**
   * Get the {@code outdoorAir} property.
   * @see com.zenvalia.misc.BHvacControl#outdoorAir
   */
  public BStatusNumeric getOutdoorAir() { return (BStatusNumeric)get(outdoorAir); }

  /**
   * Set the {@code outdoorAir} property.
   * @see com.zenvalia.misc.BHvacControl#outdoorAir
   */
  public void setOutdoorAir(BStatusNumeric v) { set(outdoorAir, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "out1"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code out1} property.
   * @see com.zenvalia.misc.BHvacControl#getOut1
   * @see com.zenvalia.misc.BHvacControl#setOut1
   */
  public static final Property out1 = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusNumeric(),BFacets.makeNumeric(UnitDatabase.getUnit("percent"), 1, 0.0, 100.0));

  /**
   * Get the {@code out1} property.
   * @see com.zenvalia.misc.BHvacControl#out1
   */
  public BStatusNumeric getOut1() { return (BStatusNumeric)get(out1); }

  /**
   * Set the {@code out1} property.
   * @see com.zenvalia.misc.BHvacControl#out1
   */
  public void setOut1(BStatusNumeric v) { set(out1, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "out2"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code out2} property.
   * @see com.zenvalia.misc.BHvacControl#getOut2
   * @see com.zenvalia.misc.BHvacControl#setOut2
   */
  public static final Property out2 = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusNumeric(),BFacets.makeNumeric(UnitDatabase.getUnit("percent"), 1, 0.0, 100.0));

  /**
   * Get the {@code out2} property.
   * @see com.zenvalia.misc.BHvacControl#out2
   */
  public BStatusNumeric getOut2() { return (BStatusNumeric)get(out2); }

  /**
   * Set the {@code out2} property.
   * @see com.zenvalia.misc.BHvacControl#out2
   */
  public void setOut2(BStatusNumeric v) { set(out2, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "out3"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code out3} property.
   * @see com.zenvalia.misc.BHvacControl#getOut3
   * @see com.zenvalia.misc.BHvacControl#setOut3
   */
  public static final Property out3 = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusNumeric(),BFacets.makeNumeric(UnitDatabase.getUnit("percent"), 1, 0.0, 100.0));

  /**
   * Get the {@code out3} property.
   * @see com.zenvalia.misc.BHvacControl#out3
   */
  public BStatusNumeric getOut3() { return (BStatusNumeric)get(out3); }

  /**
   * Set the {@code out3} property.
   * @see com.zenvalia.misc.BHvacControl#out3
   */
  public void setOut3(BStatusNumeric v) { set(out3, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "out4"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code out4} property.
   * @see com.zenvalia.misc.BHvacControl#getOut4
   * @see com.zenvalia.misc.BHvacControl#setOut4
   */
  public static final Property out4 = newProperty(Flags.READONLY | Flags.TRANSIENT, new BStatusNumeric(),BFacets.makeNumeric(UnitDatabase.getUnit("percent"), 1, 0.0, 100.0));

  /**
   * Get the {@code out4} property.
   * @see com.zenvalia.misc.BHvacControl#out4
   */
  public BStatusNumeric getOut4() { return (BStatusNumeric)get(out4); }

  /**
   * Set the {@code out4} property.
   * @see com.zenvalia.misc.BHvacControl#out4
   */
  public void setOut4(BStatusNumeric v) { set(out4, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "out5"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code out5} property.
   * @see com.zenvalia.misc.BHvacControl#getOut5
   * @see com.zenvalia.misc.BHvacControl#setOut5
   */
  public static final Property out5 = newProperty(Flags.READONLY | Flags.TRANSIENT, new BStatusNumeric(),BFacets.makeNumeric(UnitDatabase.getUnit("percent"), 1, 0.0, 100.0));

  /**
   * Get the {@code out5} property.
   * @see com.zenvalia.misc.BHvacControl#out5
   */
  public BStatusNumeric getOut5() { return (BStatusNumeric)get(out5); }

  /**
   * Set the {@code out5} property.
   * @see com.zenvalia.misc.BHvacControl#out5
   */
  public void setOut5(BStatusNumeric v) { set(out5, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "proportionalBand"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code proportionalBand} property.
   * @see com.zenvalia.misc.BHvacControl#getProportionalBand
   * @see com.zenvalia.misc.BHvacControl#setProportionalBand
   */
  public static final Property proportionalBand = newProperty(0, 12,null);

  /**
   * Get the {@code proportionalBand} property.
   * @see com.zenvalia.misc.BHvacControl#proportionalBand
   */
  public double getProportionalBand() { return getDouble(proportionalBand); }

  /**
   * Set the {@code proportionalBand} property.
   * @see com.zenvalia.misc.BHvacControl#proportionalBand
   */
  public void setProportionalBand(double v) { setDouble(proportionalBand, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "integralTime"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code integralTime} property.
   * @see com.zenvalia.misc.BHvacControl#getIntegralTime
   * @see com.zenvalia.misc.BHvacControl#setIntegralTime
   */
  public static final Property integralTime = newProperty(0, BRelTime.makeMinutes(3),null);

  /**
   * Get the {@code integralTime} property.
   * @see com.zenvalia.misc.BHvacControl#integralTime
   */
  public BRelTime getIntegralTime() { return (BRelTime)get(integralTime); }

  /**
   * Set the {@code integralTime} property.
   * @see com.zenvalia.misc.BHvacControl#integralTime
   */
  public void setIntegralTime(BRelTime v) { set(integralTime, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "config1"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code config1} property.
   * @see com.zenvalia.misc.BHvacControl#getConfig1
   * @see com.zenvalia.misc.BHvacControl#setConfig1
   */
  public static final Property config1 = newProperty(0, new BHvacControlOutConfig(),null);

  /**
   * Get the {@code config1} property.
   * @see com.zenvalia.misc.BHvacControl#config1
   */
  public BHvacControlOutConfig getConfig1() { return (BHvacControlOutConfig)get(config1); }

  /**
   * Set the {@code config1} property.
   * @see com.zenvalia.misc.BHvacControl#config1
   */
  public void setConfig1(BHvacControlOutConfig v) { set(config1, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "config2"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code config2} property.
   * @see com.zenvalia.misc.BHvacControl#getConfig2
   * @see com.zenvalia.misc.BHvacControl#setConfig2
   */
  public static final Property config2 = newProperty(0, new BHvacControlOutConfig(),null);

  /**
   * Get the {@code config2} property.
   * @see com.zenvalia.misc.BHvacControl#config2
   */
  public BHvacControlOutConfig getConfig2() { return (BHvacControlOutConfig)get(config2); }

  /**
   * Set the {@code config2} property.
   * @see com.zenvalia.misc.BHvacControl#config2
   */
  public void setConfig2(BHvacControlOutConfig v) { set(config2, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "config3"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code config3} property.
   * @see com.zenvalia.misc.BHvacControl#getConfig3
   * @see com.zenvalia.misc.BHvacControl#setConfig3
   */
  public static final Property config3 = newProperty(0, new BHvacControlOutConfig(),null);

  /**
   * Get the {@code config3} property.
   * @see com.zenvalia.misc.BHvacControl#config3
   */
  public BHvacControlOutConfig getConfig3() { return (BHvacControlOutConfig)get(config3); }

  /**
   * Set the {@code config3} property.
   * @see com.zenvalia.misc.BHvacControl#config3
   */
  public void setConfig3(BHvacControlOutConfig v) { set(config3, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "config4"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code config4} property.
   * @see com.zenvalia.misc.BHvacControl#getConfig4
   * @see com.zenvalia.misc.BHvacControl#setConfig4
   */
  public static final Property config4 = newProperty(0, new BHvacControlOutConfig(),null);

  /**
   * Get the {@code config4} property.
   * @see com.zenvalia.misc.BHvacControl#config4
   */
  public BHvacControlOutConfig getConfig4() { return (BHvacControlOutConfig)get(config4); }

  /**
   * Set the {@code config4} property.
   * @see com.zenvalia.misc.BHvacControl#config4
   */
  public void setConfig4(BHvacControlOutConfig v) { set(config4, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "config5"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code config5} property.
   * @see com.zenvalia.misc.BHvacControl#getConfig5
   * @see com.zenvalia.misc.BHvacControl#setConfig5
   */
  public static final Property config5 = newProperty(0, new BHvacControlOutConfig(),null);

  /**
   * Get the {@code config5} property.
   * @see com.zenvalia.misc.BHvacControl#config5
   */
  public BHvacControlOutConfig getConfig5() { return (BHvacControlOutConfig)get(config5); }

  /**
   * Set the {@code config5} property.
   * @see com.zenvalia.misc.BHvacControl#config5
   */
  public void setConfig5(BHvacControlOutConfig v) { set(config5, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "economizerDelayTime"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code economizerDelayTime} property.
   * @see com.zenvalia.misc.BHvacControl#getEconomizerDelayTime
   * @see com.zenvalia.misc.BHvacControl#setEconomizerDelayTime
   */
  public static final Property economizerDelayTime = newProperty(0, BRelTime.makeMinutes(4),null);

  /**
   * Get the {@code economizerDelayTime} property.
   * @see com.zenvalia.misc.BHvacControl#economizerDelayTime
   */
  public BRelTime getEconomizerDelayTime() { return (BRelTime)get(economizerDelayTime); }

  /**
   * Set the {@code economizerDelayTime} property.
   * @see com.zenvalia.misc.BHvacControl#economizerDelayTime
   */
  public void setEconomizerDelayTime(BRelTime v) { set(economizerDelayTime, v, null); }

  ////////////////////////////////////////////////////////////////
  // Action "econTimerExpired"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code econTimerExpired} action.
   * @see com.zenvalia.misc.BHvacControl#econTimerExpired()
   */
  public static final Action econTimerExpired = newAction(Flags.HIDDEN, null);

  /**
   * Invoke the {@code econTimerExpired} action.
   * @see com.zenvalia.misc.BHvacControl#econTimerExpired
   */
  public void econTimerExpired() { invoke(econTimerExpired, null, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  /*-[DECLARE TYPE]-*/
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHvacControl.class);
  /*+ ------------ END BOX GENERATED CODE -------------- +*/


  public BFacets getSlotFacets(Slot slot)
  {
    // The five outputs take this point's facets, set in started() to percent 0..100, in place of
    // the facets declared on each property.
    if( ( slot == out1 ) || ( slot == out2 ) || ( slot == out3 ) || ( slot == out4 ) || ( slot == out5 ) )
    {
      return getFacets();
    }
    return super.getSlotFacets(slot);
  }


  public void started()
    throws Exception
  {
    // The tuning constants are derived on every start. Otherwise they follow only changes to
    // proportionalBand and integralTime.
    changed(proportionalBand, null);
    changed(integralTime, null);
    // The loop output is held to -50..50. setOuts shifts it by 50 so the config positions work on
    // 0..100.
    setMaximumOutput(50.0d);
    setMinimumOutput(-50.0d);
    setFacets(BFacets.makeNumeric(UnitDatabase.getUnit("percent"), 1, 0.0, 100.0));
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
    changed(out, null);
    // The first economizer comparison comes from the current readings. Summer mode stays false
    // until the first econ timer expiry, so it only takes effect after economizerDelayTime.
    isOutdoorHot = getOutdoorAir().getValue() > getReturnAir().getValue();
    startEconTimer();           // start to set the econ mode boolean
  }

  /**
   * A pending econ expiry is cancelled so it cannot invoke the action after the point stops.
   */
  public void stopped()
    throws Exception
  {
    if( econTicket != null )
    {
      econTicket.cancel();
    }
    super.stopped();
  }


  public void changed(Property prop, Context cx)
  {
    if( !isRunning() )
    {
      return;
    }
    if( prop.equals(proportionalBand) )
    {
      // The output spans 100 (-50 to 50), so the default band of 12 gives 100 / 12 ≈ 8.33.
      setProportionalConstant(100.0D / getProportionalBand());
    }
    else if( prop.equals(integralTime) )
    {
      // Integral time becomes repeats per minute: 3 minutes is 180 s, giving 60 / 180 ≈ 0.333.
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
    // This check is separate from the tuning checks. A change to either air reading re-runs the
    // comparison, and super.changed is still called afterwards.
    if( prop.equals(returnAir) || prop.equals(outdoorAir) )
    {
      economizer();           // start to set the econ mode boolean
    }
    super.changed(prop, cx);
  }


  /**
   * The outputs refresh only after the base loop has recomputed out on its timer, or when the econ
   * timer expires.
   */
  public void doTimerExpired()
  {
    super.doTimerExpired();
    setOuts();
  }


  /**
   * Maps the 0..100 loop output linearly from the position window [minPosition, maxPosition] onto
   * [minValue, maxValue], then clips it. For example, positions 50..100 and values 0..100 give out
   * 75 → 50, out 40 → -20 clipped to 0, and out 100 → 100.
   */
  private double outCalc(double out, BHvacControlOutConfig config)
  {
    double tmpOutMax;
    double tmpOutMin;
    double tempOut = 0.0D;
    // in economizer summer mode the position range is inverted
    if( config.getEconomizer() && isSummerMode )
    {
      // Swapping the window makes the output fall as out rises. With positions 50..100 in summer
      // mode, out 50 → 100 and out 100 → 0. Only configs with the economizer flag are affected.
      tmpOutMax = config.getMinPosition();
      tmpOutMin = config.getMaxPosition();
    }
    else
    {
      tmpOutMax = config.getMaxPosition();
      tmpOutMin = config.getMinPosition();
    }
    tempOut = ( out - tmpOutMin ) *
      ( config.getMaxValue() - config.getMinValue() ) / ( tmpOutMax - tmpOutMin ) + config.getMinValue();
    // Clipping keeps the result inside the value range whenever out lies outside the position
    // window.
    tempOut = Math.min(tempOut, config.getMaxValue());    // clip to Max
    tempOut = Math.max(tempOut, config.getMinValue());    // clip to Min

    return tempOut;
  }


  public void setOuts()
  {
    // This shifts -50..50 to 0..100, so -50 becomes 0, 0 becomes 50 and 50 becomes 100.
    double out = getOut().getValue() + 50;
    getOut1().setValue(outCalc(out, getConfig1()));
    getOut2().setValue(outCalc(out, getConfig2()));
    getOut3().setValue(outCalc(out, getConfig3()));
    getOut4().setValue(outCalc(out, getConfig4()));
    getOut5().setValue(outCalc(out, getConfig5()));
  }


  /**
   * The timer restarts only when the comparison flips. If it flips back within the delay, the
   * restarted timer still ends by copying the current comparison. Summer mode therefore changes
   * only after a comparison has held for the whole delay.
   */
  public void economizer()
  {
    // Equal temperatures count as not hot.
    boolean hot = getOutdoorAir().getValue() > getReturnAir().getValue();
    if( hot != isOutdoorHot )
    {
      isOutdoorHot = hot;
      startEconTimer();
    }
  }


  /**
   * Any pending econ ticket is cancelled first, so only the latest schedule can fire.
   */
  void startEconTimer()
  {
    if( econTicket != null )
    {
      econTicket.cancel();
    }
    econTicket = Clock.schedule(this, getEconomizerDelayTime(), econTimerExpired, null);
  }


  /**
   * On expiry the delayed comparison becomes the mode, and the outputs are reapplied at once
   * without waiting for the next loop tick.
   */
  public void doEconTimerExpired()
  {
    if( econTicket != null )
    {
      econTicket.cancel();
    }
    isSummerMode = isOutdoorHot;
    setOuts();
  }

  /**
   * The last outdoor-versus-return comparison, updated at once on each flip.
   */
  private boolean isOutdoorHot;

  /**
   * The delayed copy of isOutdoorHot that outCalc reads. It is a plain field rather than a
   * property, so a new instance starts out of summer mode.
   */
  private boolean isSummerMode;

  /**
   * Held only so the pending expiry can be cancelled on a restart or a stop.
   */
  private Clock.Ticket econTicket;
}
