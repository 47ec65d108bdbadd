// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** The time, and timers that invoke an action on a component, in real time on the engine thread. */
public final class Clock
{
  public static BAbsTime time() { return BAbsTime.make(); }

  /** Invokes the action once, after the time. */
  public static Ticket schedule(BComponent component, BRelTime time, Action action, BValue arg)
  {
    return new Ticket(Sys.ENGINE.schedule(() -> expire(component, action, arg), time.getMillis(), TimeUnit.MILLISECONDS));
  }

  /** Invokes the action after each period, until the ticket is cancelled. */
  public static Ticket schedulePeriodically(BComponent component, BRelTime period, Action action, BValue arg)
  {
    long ms = period.getMillis();
    return new Ticket(Sys.ENGINE.scheduleAtFixedRate(() -> expire(component, action, arg), ms, ms, TimeUnit.MILLISECONDS));
  }

  private static void expire(BComponent component, Action action, BValue arg)
  {
    try { component.invoke(action, arg, null); }
    catch (RuntimeException e) { e.printStackTrace(); }
  }

  public static final class Ticket
  {
    Ticket(Future<?> future) { this.future = future; }

    public void cancel() { future.cancel(false); }

    private final Future<?> future;
  }

  private Clock() {}
}
