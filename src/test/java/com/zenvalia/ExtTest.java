/*
 * Adds point extensions under writable points, invokes their actions, and checks the parent's
 * fallback and out, plus each extension's own outputs. A parent's priority inputs in1 to in16 win
 * over its fallback. Placements under the wrong point type are sent through station.exec rather
 * than run(), so the refusal text can be inspected instead of failing the test.
 */
package com.zenvalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvalia.ext.BActiveLevelTextExt;
import com.zenvalia.ext.BCovCount;
import com.zenvalia.ext.BStatusEnumToString;

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericWritable;
import javax.baja.sys.BFacets;

import org.junit.jupiter.api.Test;

class ExtTest extends StationTest
{
  @Test
  void forceSetWritesTheFallbackOfTheMatchingWritable()
  {
    // forceSet writes the parent's fallback. No priority input is set yet, so out follows the
    // fallback at once.
    run("add /b javax.baja.control.BBooleanWritable", "add /b/fs com.zenvalia.ext.BForceSetBool", "invoke /b/fs forceSet true",
      "add /n javax.baja.control.BNumericWritable", "add /n/fs com.zenvalia.ext.BForceSetNumeric", "invoke /n/fs forceSet 21.5",
      "add /e javax.baja.control.BEnumWritable", "add /e/fs com.zenvalia.ext.BForceSetEnum", "invoke /e/fs forceSet 3");
    BBooleanWritable b = at("/b");
    BNumericWritable n = at("/n");
    BEnumWritable e = at("/e");
    assertTrue(b.getFallback().getValue() && b.getOut().getValue());
    assertEquals(21.5, n.getOut().getValue());
    assertEquals(3, e.getOut().getValue().getOrdinal());
    // Once in8 holds false, forcing the fallback to true no longer reaches out.
    run("set /b in8 false", "invoke /b/fs forceSet true");
    assertTrue(b.getFallback().getValue());
    assertFalse(b.getOut().getValue());   // a priority input that is set wins over the fallback
    // A numeric extension under a boolean writable is refused, and the message names both types.
    String refused = station.exec("add /b/fn com.zenvalia.ext.BForceSetNumeric");
    assertTrue(refused.startsWith("refused") && refused.contains("ForceSetNumeric") && refused.contains("BooleanWritable"), refused);
  }

  @Test
  void presetInvokesTheParentsSetActionUnlessInhibited()
  {
    // Execute sends the preset to the parent's set action, which writes the fallback, and out
    // follows.
    run("add /n javax.baja.control.BNumericWritable", "add /n/p com.zenvalia.ext.BPresetNumeric", "set /n/p preset 12.5", "invoke /n/p execute",
      "add /b javax.baja.control.BBooleanWritable", "add /b/p com.zenvalia.ext.BPresetBool", "set /b/p preset true", "invoke /b/p execute",
      "add /e javax.baja.control.BEnumWritable", "add /e/p com.zenvalia.ext.BPresetEnum", "set /e/p preset 2", "invoke /e/p execute");
    BNumericWritable n = at("/n");
    assertEquals(12.5, n.getFallback().getValue());
    assertEquals(12.5, n.getOut().getValue());
    assertTrue(((BBooleanWritable)at("/b")).getOut().getValue());
    assertEquals(2, ((BEnumWritable)at("/e")).getOut().getValue().getOrdinal());
    // While inhibit is true, execute leaves the parent untouched, so out keeps 12.5 instead of 30.
    run("set /n/p inhibit true", "set /n/p preset 30", "invoke /n/p execute");
    assertEquals(12.5, n.getOut().getValue());
    // A null preset passes its null status on to both fallback and out.
    run("set /n/p inhibit false", "set /n/p preset null", "invoke /n/p execute");
    assertTrue(n.getFallback().getStatus().isNull());
    assertTrue(n.getOut().getStatus().isNull());
    // The extension is refused under a writable of another kind, and also under a plain numeric
    // point that is not writable.
    assertTrue(station.exec("add /n/pb com.zenvalia.ext.BPresetBool").contains("is not allowed"));
    run("add /plain javax.baja.control.BNumericPoint");
    assertTrue(station.exec("add /plain/p com.zenvalia.ext.BPresetNumeric").contains("is not allowed"));
  }

  @Test
  void activeLevelTextShowsTheActivePriorityLevel()
  {
    // With no priority input set, out is ordinal 17, tagged Fallback, which puts the levels 1 to
    // 16 on ordinals 1 to 16.
    run("add /w javax.baja.control.BNumericWritable", "add /w/al com.zenvalia.ext.BActiveLevelTextExt");
    BActiveLevelTextExt al = at("/w/al");
    assertEquals(17, al.getOut().getValue().getOrdinal());
    assertTrue(station.exec("show /w/al").contains("out = Fallback {ok}"));
    // The lowest-numbered set input is the active one, so in10 wins over in16. The show output
    // gives the tag with its space escaped as $20.
    run("set /w in16 3", "set /w in10 4");
    assertEquals(10, al.getOut().getValue().getOrdinal());
    assertTrue(station.exec("show /w/al").contains("out = Level$2010 {ok}"));
    // Level 1 has its own tag, Emergency.
    run("set /w in1 5");
    assertTrue(station.exec("show /w/al").contains("out = Emergency {ok}"));
    run("add /p javax.baja.control.BNumericPoint");
    assertTrue(station.exec("add /p/al com.zenvalia.ext.BActiveLevelTextExt").contains("ActiveLevelTextExt is not allowed under NumericPoint"));
  }

  @Test
  void covCountCountsRisingEdgesWithinThePeriod()
  {
    // The set actions write the fallback three times, true, false and true, which are two rising
    // edges.
    run("add /b javax.baja.control.BBooleanWritable", "add /b/c com.zenvalia.ext.BCovCount",
      "invoke /b set true", "invoke /b set false", "invoke /b set true", "set /b in16 true");
    BCovCount c = at("/b/c");
    assertEquals(2, c.getOut().getValue());   // in16 changes nothing: out was true already
    // With the default period the timer action keeps the count; with period 0 it clears the count
    // to 0.
    run("invoke /b/c rptTimerExpired");
    assertEquals(2, c.getOut().getValue());
    run("set /b/c period 0", "invoke /b/c rptTimerExpired");
    assertEquals(0, c.getOut().getValue());
    // Clearing in16 lets the set actions move out again. Each of the 61 pairs of calls then adds
    // one rising edge, so the count is not capped at sixty.
    run("set /b/c period 3600000", "set /b in16 null");
    for (int i = 0; i < 61; i++) run("invoke /b set false", "invoke /b set true");
    assertEquals(61, c.getOut().getValue());   // more than sixty changes within one period
    run("add /n javax.baja.control.BNumericWritable");
    assertTrue(station.exec("add /n/c com.zenvalia.ext.BCovCount").contains("is not allowed"));
  }

  @Test
  void statusEnumToStringGivesTheTagAndDisplayTag()
  {
    // Ordinal 1's tag contains an escaped space. outTag keeps the tag escaped, and outDisp gives
    // the unescaped display text wrapped in prefix and suffix.
    run("add /e javax.baja.control.BEnumWritable", "set /e facets Off,Low$20Speed,High", "add /e/ts com.zenvalia.ext.BStatusEnumToString",
      "set /e/ts prefix [", "set /e/ts suffix ]", "set /e in10 1");
    BStatusEnumToString ts = at("/e/ts");
    assertEquals("Low$20Speed", ts.getOutTag());
    assertEquals("[Low Speed]", ts.getOutDisp());
    ((BEnumWritable)at("/e")).setFacets(BFacets.NULL);   // no range: the tag is the ordinal
    assertEquals("[1]", ts.getOutDisp());
    // The extension is refused under a numeric writable.
    run("add /n javax.baja.control.BNumericWritable");
    assertTrue(station.exec("add /n/ts com.zenvalia.ext.BStatusEnumToString").contains("is not allowed"));
  }
}
