// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The station's system: types, its steady state and its one engine thread. */
public final class Sys
{
  public static Type loadType(Class<?> cls) { return new Type(cls); }

  /** True once the station has started. */
  public static boolean atSteadyState() { return steadyState; }

  /** Starts the station's root component on the engine thread. */
  public static void startStation(BComponent root) throws Exception
  {
    runOnEngine(() -> { root.start(); steadyState = true; return null; });
  }

  /** Runs the task on the engine thread, where the timers run too, and waits for its result. */
  public static <T> T runOnEngine(Callable<T> task) throws Exception
  {
    try { return ENGINE.submit(task).get(); }
    catch (ExecutionException e) { throw e.getCause() instanceof Exception ? (Exception)e.getCause() : e; }
  }

  static final ScheduledExecutorService ENGINE = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "engine");
    t.setDaemon(true);
    return t;
  });

  private static volatile boolean steadyState;

  private Sys() {}
}
