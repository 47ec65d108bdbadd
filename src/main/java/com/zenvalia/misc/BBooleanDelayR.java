package com.zenvalia.misc;

import com.tridium.kitControl.timer.BBooleanDelay;

import javax.baja.sys.Action;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A Delay, like BBooleanDelay but with resets: in _not being null and on versus off.
 * For example,
 * When input null-> resets on and off timers and has delay null and outputs bool and in_status null
 * when on->input
 * when off-> reset timers and outputs bool and in_status null
 *
 *  Not sure how useful it is for the status to respond to not in_status null??
 */
public class BBooleanDelayR
  extends BBooleanDelay
{
  /*+ ------------ BEGIN BOX GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Property "nullDelay"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code nullDelay} property.
   * For the Delay when Input has become NULL, i.e. the remote device is offline.
   * The on and off outputs will be set to FALSE
   * @see com.zenvalia.misc.BBooleanDelayR#getNullDelay
   * @see com.zenvalia.misc.BBooleanDelayR#setNullDelay
   */
  public static final Property nullDelay = newProperty(0, BRelTime.make(1000L),null);

  /**
   * Get the {@code nullDelay} property.
   * For the Delay when Input has become NULL, i.e. the remote device is offline.
   * The on and off outputs will be set to FALSE
   * @see com.zenvalia.misc.BBooleanDelayR#nullDelay
   */
  public BRelTime getNullDelay() { return (BRelTime)get(nullDelay); }

  /**
   * Set the {@code nullDelay} property.
   * For the Delay when Input has become NULL, i.e. the remote device is offline.
   * The on and off outputs will be set to FALSE
   * @see com.zenvalia.misc.BBooleanDelayR#nullDelay
   */
  public void setNullDelay(BRelTime v) { set(nullDelay, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "nullDelayActive"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code nullDelayActive} property.
   * Is the Null Delay active or not.
   * @see com.zenvalia.misc.BBooleanDelayR#getNullDelayActive
   * @see com.zenvalia.misc.BBooleanDelayR#setNullDelayActive
   */
  public static final Property nullDelayActive = newProperty(Flags.READONLY | Flags.TRANSIENT, false,null);

  /**
   * Get the {@code nullDelayActive} property.
   * Is the Null Delay active or not.
   * @see com.zenvalia.misc.BBooleanDelayR#nullDelayActive
   */
  public boolean getNullDelayActive() { return getBoolean(nullDelayActive); }

  /**
   * Set the {@code nullDelayActive} property.
   * Is the Null Delay active or not.
   * @see com.zenvalia.misc.BBooleanDelayR#nullDelayActive
   */
  public void setNullDelayActive(boolean v) { setBoolean(nullDelayActive, v, null); }

  ////////////////////////////////////////////////////////////////
  // Action "nullTimerExpired"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code nullTimerExpired} action.
   * @see com.zenvalia.misc.BBooleanDelayR#nullTimerExpired()
   */
  public static final Action nullTimerExpired = newAction(Flags.HIDDEN, null);

  /**
   * Invoke the {@code nullTimerExpired} action.
   * @see com.zenvalia.misc.BBooleanDelayR#nullTimerExpired
   */
  public void nullTimerExpired() { invoke(nullTimerExpired, null, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  /*-[DECLARE TYPE]-*/
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanDelayR.class);
  /*+ ------------ END BOX GENERATED CODE -------------- +*/

  public void calculate()
  {
    // only a valid or a null input is handled
    if( !getIn().getStatus().isValid() && !getIn().getStatus().isNull() )
    {
      // Any other status leaves the timers, the outputs and the remembered input unchanged.
      return;
    }
    // The value is read even when the input is null, but the null branch never uses it.
    boolean act = getIn().getValue();
    boolean inNull = getIn().getStatus().isNull();
    // Only the change into null acts. Further null updates do nothing until a valid value arrives.
    if( inNull )
    {
      if( !lastInputIsNull )    // input has become NULL)
      {
        // Remembering the null state makes the next valid input take the true or false branch,
        // even if its value equals the last valid one.
        lastInputIsNull = inNull;
        // reset on and off timers
        
        if( getNullDelay().getMillis() == 0L )    // no delay
        {
          // With zero null delay, both outputs take null status at once and any pending on or off
          // delay is dropped.
          if( onTicket != null )
          {
            onTicket.cancel();
          }
          if( offTicket != null )
          {
            offTicket.cancel();
          }
          setOnDelayActive(false);
          setOffDelayActive(false);
          // and set output values to false
          setOutput(false, true);
        }
        else
        {
          startNullTimer();     // shut off the on and off Delay Tickets
        }
      }
    }
    else if( act && ( !lastInputValue || lastInputIsNull ) )
    {
      // Reached on a false-to-true change, or on true as the first valid value after null.
      lastInputValue = act;
      lastInputIsNull = inNull;

      // if no delay set the output to TRUE
      if( getOnDelay().getMillis() == 0L )    // no delay
      {
        // With zero on delay, pending off and null expiries are cancelled so neither can later
        // overwrite the true output.
        if( offTicket != null )   // cancel offticket
        {
          offTicket.cancel();
        }
        if( nullTicket != null )    // cancel nullticket
        {
          nullTicket.cancel();
        }
        setOffDelayActive(false);
        setNullDelayActive(false);
        setOutput(true, false);
      }
      else
      {
        startOnTimer();
      }
    }
    else if( !act && ( lastInputValue || lastInputIsNull ) )
    {
      // Reached on a true-to-false change, or on false as the first valid value after null.
      lastInputValue = act;
      lastInputIsNull = inNull;
      // if no delay set the output to FALSE
      if( getOffDelay().getMillis() == 0L )
      {
        if( onTicket != null )    // cancel onticket
        {
          onTicket.cancel();
        }
        if( nullTicket != null )    // cancel nullticket
        {
          nullTicket.cancel();
        }
        setOnDelayActive(false);
        setNullDelayActive(false);
        setOutput(false, false);
      }
      else
      {
        startOffTimer();
      }
    }
  }


  /**
   * out takes the value and outNot its inverse. Both share the same null status.
   */
  private void setOutput(boolean value, boolean status)
  {
            getOut().setValue(value);
        getOutNot().setValue(!value);
                getOut().setStatusNull(status);
            getOutNot().setStatusNull(status);
  }


  public void doOnTimerExpired()
  {
    setOutput(true, false);
    setOnDelayActive(false);    // maybe not need this??

    //Note: ticket is automatically cancelled
  }


  public void doOffTimerExpired()
  {
    setOutput(false, false);
    setOffDelayActive(false);   // maybe not need this??

    //Note: ticket is automatically cancelled
  }


  /**
   * On null delay expiry, out goes false and outNot true, and both are flagged null.
   */
  public void doNullTimerExpired()
  {
    setOutput(false, true);
    setNullDelayActive(false);  // maybe not need this??
    //Note: ticket is automatically cancelled
  }


  /**
   * Each start cancels all three tickets first, so at most one delay is pending and the active
   * flags name the one running. Cancelling before scheduling keeps an older ticket from firing
   * after the new one is set.
   */
  void startOnTimer()
  {
    if( nullTicket != null )
    {
      nullTicket.cancel();      // kill nulclock
    }
    if( offTicket != null )
    {
      offTicket.cancel();       // kill offClock
    }
    if( onTicket != null )
    {
      onTicket.cancel();        // kill onClock
    }
    onTicket = Clock.schedule(this, getOnDelay(), onTimerExpired, null);
    setOnDelayActive(true);   // maybe not need this??
    setOffDelayActive(false);
    setNullDelayActive(false);
  }


  void startOffTimer()
  {
    if( nullTicket != null )
    {
      nullTicket.cancel();      // kill nulclock
    }
    if( onTicket != null )
    {
      onTicket.cancel();        // kill onClock
    }
    if( offTicket != null )
    {
      offTicket.cancel();       // kill offClock
    }
    offTicket = Clock.schedule(this, getOffDelay(), offTimerExpired, null);
    setOffDelayActive(true);    // maybe not need this??
    setOnDelayActive(false);
    setNullDelayActive(false);
  }


  void startNullTimer()
  {
    if( onTicket != null )
    {
      onTicket.cancel();        // kill onClock
    }
    if( offTicket != null )
    {
      offTicket.cancel();       // kill offClock
    }
    if( nullTicket != null )
    {
      nullTicket.cancel();      // kill NullClock
    }
    nullTicket = Clock.schedule(this, getNullDelay(), nullTimerExpired, null);
    setNullDelayActive(true);   // maybe not need this??
    setOnDelayActive(false);
    setOffDelayActive(false);
  }

  /**
   * Both flags start false, so the first input must be true or null to move the outputs. A first
   * false value is ignored.
   */
  boolean lastInputValue = false;
  boolean lastInputIsNull = false;

  Clock.Ticket onTicket;

  Clock.Ticket offTicket;

  Clock.Ticket nullTicket;
}
