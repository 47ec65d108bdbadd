/*
 * Counts rising edges of a parent boolean point within a sliding time window. onExecute stores a
 * timestamp in timemarks on each false-to-true change and publishes the new count. A one-minute
 * periodic timer, started in started(), runs doRptTimerExpired, which drops marks older than
 * period and publishes what is left. Both paths share the timestamp array, the count and the last
 * seen value.
 */
package com.zenvalia.ext;

import java.util.Arrays;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BPointExtension;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCovCount
     extends BPointExtension
{


  public static final Property out = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY,new BStatusNumeric(),null);

  public BStatusNumeric getOut() { return (BStatusNumeric)get(out); }

  public void setOut(BStatusNumeric v) { set(out,v,null); }



  /**
   * 3600000 ms is one hour; a mark at least this old is dropped on the next timer tick.
   */
  public static final Property period = newProperty(0,BRelTime.make(3600000L),null);

  public BRelTime getPeriod() { return (BRelTime)get(period); }

  public void setPeriod(BRelTime v) { set(period,v,null); }



  /**
   * Hidden action that the periodic timer fires; its handler is doRptTimerExpired.
   */
  public static final Action rptTimerExpired = newAction(Flags.HIDDEN,null);



  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCovCount.class);


  @Override
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("control/numericPoint.png");



  public BFacets getSlotFacets(Slot slot)
  {
    return super.getSlotFacets(slot);
  }





  public boolean isParentLegal(BComponent c)
  {
    return c instanceof BBooleanPoint;
  }




  public void started()

  {
    // The timer is scheduled only if the component is running.
    if (!isRunning()) return;
    startRptTimer();
   }

  public void stopped()
  {
    // Cancelling the ticket stops the periodic action; the field keeps the old ticket.
    if( rptTimerTicket != null ) rptTimerTicket.cancel();
  }

  /**
   * Only the first validDataCount entries are in use, oldest first; the array starts with 60
   * slots.
   */
  BAbsTime[] timemarks = new BAbsTime[60];
  int validDataCount = 0;
  /**
   * Starts false, so a true value on the very first execution counts as an edge.
   */
  boolean previousValue = false;

  public void onExecute(BStatusValue out, Context cx)
  {
    BStatusBoolean bs = (BStatusBoolean)out;
    if(bs.getValue() && !previousValue)
      {
        // Doubles the capacity when the array is full; for example, the 61st edge grows it from 60
        // to 120 slots.
        if( validDataCount == timemarks.length ) timemarks = Arrays.copyOf( timemarks, validDataCount * 2 );
        timemarks[validDataCount] = Clock.time();
        ++validDataCount;
        getOut().setValue( validDataCount );
      }
    // Updated on every execution, so a value that stays true is counted only once.
    previousValue = bs.getValue();

  }



  Clock.Ticket rptTimerTicket;

    void startRptTimer()
    {

        // Cancels any earlier ticket so a restart does not leave two timers running.
        if( rptTimerTicket != null ) rptTimerTicket.cancel();
        // Fires every 60000 ms, so a mark can outlast period by up to a minute before it is
        // dropped.
        rptTimerTicket = Clock.schedulePeriodically( this, BRelTime.make( 1 * 60000L ), rptTimerExpired, null );

    }

    public void rptTimerExpired() { invoke( rptTimerExpired, null, null ); }

    // drops the rising-edge marks older than the period and publishes the remaining count
    public void doRptTimerExpired()
    {
      int i=0;
      for( ; i<validDataCount; i++){
        // dt is the time between the mark and the current clock time, that is, the mark's age.
        BRelTime dt = timemarks[i].delta(Clock.time());
        // Marks are oldest first, so the scan stops at the first mark younger than period, and i
        // counts the expired marks; with ages of 70, 50 and 10 minutes and a one-hour period, i
        // stops at 1.
        if( getPeriod().compareTo(dt) > 0 ) break;
      }
      // All marks have expired, or there were none, so the count is reset without copying.
      if( i==validDataCount ){
        validDataCount = 0;
      }
      else if( i<validDataCount ){
        // Moves the younger marks down to the front; with i = 1 and three marks, the two younger
        // marks go to slots 0 and 1 and the count becomes 2.
        for( int j=0; j < validDataCount-i; j++ ){
          timemarks[j] = timemarks[j+i];
        }
        validDataCount -= i;
      }
      getOut().setValue( validDataCount );
    }




    }
