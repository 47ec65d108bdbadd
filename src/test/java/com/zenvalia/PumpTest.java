package com.zenvalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvalia.misc.BPumpInvSequencer;

import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BComponent;

import org.junit.jupiter.api.Test;

/** The timers are long; the tests invoke the timer actions themselves. */
class PumpTest extends StationTest
{
  @Test
  void pumpRotateBringsPumpsToDemandByWeightedRuntimeAndSwapsInAutoMode()
  {
    // The ten-minute waitPeriod keeps the timer from stepping on its own; the weighted runtime is
    // runtime over changeoverPeriod, so 4000 / 2000 gives 2.
    run("add /p com.zenvalia.misc.BPumpRotate", "set /p waitPeriod 600000",
      "set /p changeoverPeriodA 2000", "set /p changeoverPeriodB 1000", "set /p changeoverPeriodC 1000",
      "set /p runtimeA 4000", "set /p runtimeB 3000", "set /p runtimeC 8000", "set /p in 1", "invoke /p rptTimerExpired");
    assertEquals("A", outs("/p"));   // weighted runtimes A 2, B 3, C 8
    run("set /p statusA true", "set /p in 2", "invoke /p rptTimerExpired");
    // With A shown running, a demand of 2 adds B, the idle pump with the lower weighted runtime.
    assertEquals("AB", outs("/p"));
    run("set /p statusB true", "set /p in 1", "invoke /p rptTimerExpired");
    assertEquals("A", outs("/p"));   // the commanded pump with the most weighted runtime stops
    run("set /p statusB false", "invoke /p rptTimerExpired");
    assertEquals("A", outs("/p"));   // A 2 and idle B 3 part by less than the shortest changeover period
    run("set /p runtimeA 10000", "invoke /p rptTimerExpired");
    assertEquals("B", outs("/p"));   // A 5 and B 3 part by more
    run("invoke /p changeNow");
    assertEquals("B", outs("/p"));   // changeNow does nothing in AutoWithRuntime
  }

  @Test
  void pumpRotateChangeNowSwapsByRuntimeOrByLastChange()
  {
    run("add /p com.zenvalia.misc.BPumpRotate", "set /p waitPeriod 600000", "set /p mode 1",
      "set /p runtimeA 5000", "set /p runtimeB 1000", "set /p runtimeC 3000", "set /p in 1", "invoke /p rptTimerExpired");
    // Runtimes B 1000, C 3000, A 5000: B has the least, so it starts.
    assertEquals("B", outs("/p"));
    run("set /p statusB true", "set /p runtimeB 9000", "invoke /p rptTimerExpired");
    // In this mode, a running pump is not swapped at a timer step, even when its runtime jumps to
    // 9000.
    assertEquals("B", outs("/p"));
    run("invoke /p changeNow");
    assertEquals("C", outs("/p"));   // ManualWithRuntime: B has the most runtime, C the least of the idle ones
    run("set /p statusB false", "set /p statusC true", "wait 5", "set /p mode 2", "invoke /p changeNow");
    assertEquals("A", outs("/p"));   // Manual: A's output changed longest ago
  }

  @Test
  void pumpRotateCapsDemandHidesUnusedPumpsAndStopsWhenDisabled()
  {
    run("add /p com.zenvalia.misc.BPumpRotate", "set /p waitPeriod 600000", "set /p numberOutputs 2", "set /p in 5",
      "invoke /p rptTimerExpired", "set /p statusA true", "invoke /p rptTimerExpired", "set /p statusB true", "invoke /p rptTimerExpired");
    // A demand of 5 is capped at the two outputs kept.
    assertEquals("AB", outs("/p"));
    assertTrue(hidden("/p", "outC") && hidden("/p", "statusC") && hidden("/p", "runtimeC") && hidden("/p", "changeoverPeriodC"));
    assertFalse(hidden("/p", "outB"));
    // The slots of pump C are hidden, not removed, and show leaves hidden slots out.
    assertFalse(station.exec("show /p").contains("outC"));
    run("set /p enable false", "invoke /p rptTimerExpired");
    // Disabling turns every output off at the next timer step.
    assertEquals("", outs("/p"));
  }

  @Test
  void pumpRotate13RunsThirteenPumpsWithOneChangeoverPeriod()
  {
    run("add /m com.zenvalia.misc.BPumpRotate13", "set /m waitPeriod 600000", "set /m numberOutputs 13", "set /m changeoverPeriod 10000");
    // The loop sets A to L, twelve pumps; M is set on its own, so it alone has the least runtime.
    for (char pump = 'A'; pump < 'M'; pump++) run("set /m runtime" + pump + " 40000");
    run("set /m runtimeM 1000", "set /m in 1", "invoke /m rptTimerExpired");
    assertEquals("M", outs("/m"));
    run("set /m statusM true", "set /m runtimeM 45000", "invoke /m rptTimerExpired");
    assertEquals("M", outs("/m"));   // 45 s and 40 s part by less than 10 s
    run("set /m runtimeM 60000", "invoke /m rptTimerExpired");
    // 60 s exceeds A's 40 s by more than 10 s, so A takes over from M.
    assertEquals("A", outs("/m"));
    run("set /m statusM false", "set /m statusA true", "set /m in 0", "invoke /m rptTimerExpired");
    // A demand of 0 stops every pump.
    assertEquals("", outs("/m"));
    run("set /m in 2", "invoke /m rptTimerExpired", "set /m enable false", "invoke /m rptTimerExpired");
    assertEquals("", outs("/m"));
    run("set /m numberOutputs 4");
    // Lowering numberOutputs hides pump E and the pumps after it, while D stays shown.
    assertTrue(hidden("/m", "outE") && hidden("/m", "statusE") && hidden("/m", "runtimeE"));
    assertFalse(hidden("/m", "outD"));
  }

  @Test
  void pumpInvSequencerAddsAndRemovesPumpsByVfdSpeed()
  {
    // Every timer is ten minutes long, so only the timerExpired calls below move the sequence on.
    run("add /q com.zenvalia.misc.BPumpInvSequencer", "set /q rptPeriod 600000", "set /q pmpPulseOff 600000",
      "set /q waitAfterStart 600000", "set /q waitAfterStop 600000", "set /q pumpDelayOn 600000", "set /q pumpDelayOff 600000",
      "set /q changeoverPeriodA 2000", "set /q changeoverPeriodB 1000", "set /q changeoverPeriodC 1000",
      "set /q runtimeA 4000", "set /q runtimeB 3000", "set /q runtimeC 1000", "set /q speed 48");
    BPumpInvSequencer q = at("/q");
    assertEquals("C", outs("/q"));   // weighted runtimes A 2, B 3, C 1
    assertTrue(q.getVfdEnable().getValue());
    run("invoke /q timerExpired", "invoke /q timerExpired");   // hold ends; speed stayed high for pumpDelayOn
    assertFalse(q.getVfdEnable().getValue());
    run("set /q speed 0");
    assertEquals("C", outs("/q"));
    assertTrue(q.getVfdEnable().getValue());
    run("invoke /q timerExpired");   // the pulse ends: one more pump
    assertEquals("AC", outs("/q"));
    run("invoke /q timerExpired", "invoke /q timerExpired");   // hold ends; speed stayed low for pumpDelayOff
    assertFalse(q.getVfdEnable().getValue());
    run("invoke /q timerExpired", "invoke /q timerExpired");
    // Two more steps with the speed still 0 take A off, leaving C with the VFD enabled.
    assertEquals("C", outs("/q"));
    assertTrue(q.getVfdEnable().getValue());
    run("set /q readyC false", "invoke /q timerExpired");   // a running pump that is no longer ready is replaced
    assertEquals("A", outs("/q"));
    run("set /q enable false");
    // Disabling stops the pumps and the VFD at once, with no timer step.
    assertEquals("", outs("/q"));
    assertFalse(q.getVfdEnable().getValue());
  }

  /** The pumps whose out is on. */
  private String outs(String path)
  {
    BComponent c = at(path);
    StringBuilder s = new StringBuilder();
    // Walks outA, outB and so on until a slot is missing; hidden outs still exist, so they are
    // counted.
    for (char pump = 'A'; c.get("out" + pump) != null; pump++)
      if (((BStatusBoolean)c.get("out" + pump)).getValue()) s.append(pump);
    return s.toString();
  }
}
