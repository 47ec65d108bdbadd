/*
 * Checks a delayed boolean and two loop blocks by setting their slots and invoking their timer
 * actions directly. Delays of 600000 ms keep the station's own timers from firing during a test.
 * Each assertion therefore shows the state right after one chosen action. The loop blocks' outputs
 * are checked after being mapped onto setpoints and positions.
 */
package com.zenvalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvalia.misc.BBooleanDelayR;
import com.zenvalia.misc.BCascadePoint;
import com.zenvalia.misc.BHvacControl;

import org.junit.jupiter.api.Test;

/** The loops step on their own each second; with integralTime 0 each step gives the same out, so the tests step them too. */
class LoopTest extends StationTest
{
  @Test
  void booleanDelayRDelaysOnOffAndNull()
  {
    // In true only starts the on delay. Out stays false and onDelayActive reports the pending
    // timer.
    run("add /d com.zenvalia.misc.BBooleanDelayR", "set /d onDelay 600000", "set /d offDelay 600000", "set /d nullDelay 600000", "set /d in true");
    BBooleanDelayR d = at("/d");
    assertFalse(d.getOut().getValue());
    assertTrue(d.getBoolean(BBooleanDelayR.onDelayActive));
    run("invoke /d onTimerExpired");
    assertTrue(d.getOut().getValue());
    assertFalse(d.getOutNot().getValue());
    assertFalse(d.getBoolean(BBooleanDelayR.onDelayActive));
    // In false keeps out true while the off delay runs.
    run("set /d in false");
    assertTrue(d.getOut().getValue());
    assertTrue(d.getBoolean(BBooleanDelayR.offDelayActive));
    run("invoke /d offTimerExpired");
    assertFalse(d.getOut().getValue());
    assertTrue(d.getOutNot().getValue());
    // A null input also waits. Out keeps its ok status until nullTimerExpired passes the null
    // status to out and outNot.
    run("set /d in null");
    assertTrue(d.getNullDelayActive());
    assertFalse(d.getOut().getStatus().isNull());
    run("invoke /d nullTimerExpired");
    assertTrue(d.getOut().getStatus().isNull() && d.getOutNot().getStatus().isNull());
    // A zero delay switches out at once, with no timer action needed.
    run("set /d onDelay 0", "set /d in true");
    assertTrue(d.getOut().getValue());
    assertFalse(d.getOut().getStatus().isNull());
    // With nullDelay 0, out turns null at once and its value reads false.
    run("set /d nullDelay 0", "set /d in null");
    assertTrue(d.getOut().getStatus().isNull());
    assertFalse(d.getOut().getValue());
  }

  @Test
  void cascadePointMovesTheSetpointBetweenItsLimits()
  {
    run("add /c com.zenvalia.misc.BCascadePoint");
    BCascadePoint c = at("/c");
    assertEquals(1.0, c.getProportionalConstant());   // 2 / proportionalBand 2
    assertEquals(60.0 / 360, c.getIntegralConstant(), 1e-9);   // integralTime 6 minutes
    // Band 4 gives a constant of 2 / 4 = 0.5, and integralTime 0 turns the integral off.
    run("set /c proportionalBand 4", "set /c integralTime 0");
    assertEquals(0.5, c.getProportionalConstant());
    assertEquals(0.0, c.getIntegralConstant());
    // After one step, the asserted numbers fit a linear map of out from −1 to 1 onto the limits.
    // With highLimit 44, out 0.5 gives 14 + 0.75 × (44 − 14) = 36.5, and out −1 gives 14.
    run("set /c setpoint 22", "set /c controlledVariable 21", "invoke /c timerExpired");
    assertEquals(0.5, c.getOut().getValue(), 1e-9);   // reverse: (22 - 21) × 0.5
    assertEquals(29.0, c.getCalculatedSetpoint().getValue(), 1e-9);
    run("set /c highLimit 44");
    assertEquals(36.5, c.getCalculatedSetpoint().getValue(), 1e-9);
    // The error is 22 − 30 = −8, and −8 × 0.5 = −4 is held at the lower limit, −1.
    run("set /c controlledVariable 30", "invoke /c timerExpired");
    assertEquals(14.0, c.getCalculatedSetpoint().getValue(), 1e-9);   // out held at −1
  }

  @Test
  void hvacControlMapsTheLoopThroughItsConfigs()
  {
    // Direct action makes the error 23 − 20 = 3. Each config then maps the one loop output onto
    // its own out.
    run("add /h com.zenvalia.misc.BHvacControl", "set /h integralTime 0", "set /h setpoint 20", "set /h controlledVariable 23",
      "set /h/config2 minPosition 50", "set /h/config3 economizer true",
      "set /h/config4 minValue 20", "set /h/config4 maxValue 60", "set /h/config5 minPosition 20", "set /h/config5 maxPosition 60",
      "invoke /h timerExpired");
    BHvacControl h = at("/h");
    assertEquals(100.0 / 12, h.getProportionalConstant(), 1e-9);
    assertOuts(h, 75, 50, 75, 50, 100);   // loop out 25 (direct: 3 × 100 / 12), moved to 75
    // Outdoor air warmer than return air asks for summer mode, but the outputs stay put until
    // econTimerExpired fires.
    run("set /h outdoorAir 30", "set /h returnAir 24", "invoke /h timerExpired");
    assertOuts(h, 75, 50, 75, 50, 100);   // summer mode waits for economizerDelayTime
    // The economizer config, out3, inverts in summer mode and drops from 75 to 25.
    run("invoke /h econTimerExpired");
    assertOuts(h, 75, 50, 25, 50, 100);
    // The error is 10 − 20 = −10, and −10 × 100 / 12 ≈ −83.3 is held at −50.
    run("set /h controlledVariable 10", "invoke /h timerExpired");
    assertOuts(h, 0, 0, 100, 20, 0);   // loop out held at −50
    // Cooler outdoor air leaves summer mode on the next econ timer, and out3 falls from 100 to 0.
    run("set /h outdoorAir 20", "invoke /h econTimerExpired");
    assertOuts(h, 0, 0, 0, 20, 0);
  }

  private static void assertOuts(BHvacControl h, double... outs)
  {
    double[] actual = { h.getOut1().getValue(), h.getOut2().getValue(), h.getOut3().getValue(), h.getOut4().getValue(), h.getOut5().getValue() };
    // Only as many outputs as given are compared, in order out1, out2 and so on, to within 1e-9.
    for (int i = 0; i < outs.length; i++) assertEquals(outs[i], actual[i], 1e-9, "out" + (i + 1));
  }
}
