package com.zenvalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvalia.conversion.BStatusNumToStatusEnum;
import com.zenvalia.conversion.BStatusNumericDemux;
import com.zenvalia.conversion.BStatusNumericToBits;
import com.zenvalia.conversion.BStatusNumericToStatusEnum;
import com.zenvalia.enums.BFanSpeed0123;
import com.zenvalia.enums.BFanSpeed0123A;

import javax.baja.status.BStatusBoolean;

import org.junit.jupiter.api.Test;

class ConversionTest extends StationTest
{
  @Test
  void numToStatusEnumTakesTheIntegerPartOfIn()
  {
    // The facets give ordinal 2 the tag Med. In 2.7 is truncated to 2, not rounded to 3.
    run("add /e com.zenvalia.conversion.BStatusNumToStatusEnum", "set /e facets Off,Low,Med,High", "set /e in 2.7");
    BStatusNumToStatusEnum e = at("/e");
    assertEquals(2, e.getOut().getValue().getOrdinal());
    assertTrue(station.exec("show /e").contains("out = Med {ok}"));
    // A null input keeps out's last value, Med, but takes the input's null status.
    run("set /e in null");
    assertTrue(station.exec("show /e").contains("out = Med {null}"));   // the input's status is passed on
  }

  @Test
  void demuxGivesTheBitsOfTheClosestNominalValue()
  {
    run("add /d com.zenvalia.conversion.BStatusNumericDemux", "set /d in 1.0");
    BStatusNumericDemux d = at("/d");
    // Expected 2 means only out1 is on, because assertBits compares bit i of the number with out
    // i.
    assertBits(2, d.getOut0(), d.getOut1(), d.getOut2(), d.getOut3());
    run("set /d in 99");
    assertBits(15, d.getOut0(), d.getOut1(), d.getOut2(), d.getOut3());
    // When nomVal15 moves to 50, in 20 selects pattern 14 (out1 to out3 on, out0 off) instead of
    // 15.
    run("set /d nomVal15 50", "set /d in 20");
    assertBits(14, d.getOut0(), d.getOut1(), d.getOut2(), d.getOut3());
    run("set /d in null");
    assertTrue(d.getOut0().getStatus().isNull() && d.getOut3().getStatus().isNull());
  }

  @Test
  void toBitsGivesTheBitsOfTheIntegerPartOfIn()
  {
    run("add /b com.zenvalia.conversion.BStatusNumericToBits", "set /b in 32773.9");
    BStatusNumericToBits b = at("/b");
    // 32773 is 32768 + 4 + 1, so only bit0, bit2 and bit15 are on, and the .9 is dropped.
    assertBits(32773, b.getBit0(), b.getBit1(), b.getBit2(), b.getBit3(), b.getBit4(), b.getBit5(), b.getBit6(), b.getBit7(),
      b.getBit8(), b.getBit9(), b.getBit10(), b.getBit11(), b.getBit12(), b.getBit13(), b.getBit14(), b.getBit15());
    run("set /b in null");
    assertTrue(b.getBit0().getStatus().isNull() && b.getBit15().getStatus().isNull());
  }

  @Test
  void numericToStatusEnumTakesTheStateOfTheFirstLevelNotExceeded()
  {
    // Level1 to level3 are 10, 20 and 30. In 15 exceeds level1 but not level2, so out takes
    // state2, ordinal 6.
    run("add /x com.zenvalia.conversion.BStatusNumericToStatusEnum", "set /x numberStates 3",
      "set /x level1 10", "set /x level2 20", "set /x level3 30",
      "set /x state1 5", "set /x state2 6", "set /x state3 7", "set /x in 15");
    BStatusNumericToStatusEnum x = at("/x");
    assertEquals(6, x.getOut().getValue().getOrdinal());
    // In 10 equals level1 and does not exceed it, so out takes state1, ordinal 5.
    run("set /x in 10");
    assertEquals(5, x.getOut().getValue().getOrdinal());
    run("set /x in 100");
    assertEquals(7, x.getOut().getValue().getOrdinal());
    run("set /x in null");
    assertTrue(x.getOut().getStatus().isNull());
    // Lowering numberStates removes the slots above the new count, and raising it adds them back
    // up to level5 and state5.
    run("set /x numberStates 2");
    assertNull(x.getSlot("level3"));
    assertNull(x.getSlot("state3"));
    assertEquals(6, x.getOut().getValue().getOrdinal());
    run("set /x numberStates 5");
    assertTrue(x.getSlot("level5") != null && x.getSlot("state5") != null);
  }

  @Test
  void fanSpeedsAreMadeFromOrdinalsAndTags()
  {
    // make(int) picks the value by ordinal and make(String) picks it by tag. Only the A variant
    // has ordinal 4, FanSpeedAuto.
    assertEquals(BFanSpeed0123.FanSpeedMed, BFanSpeed0123.make(2));
    assertEquals(BFanSpeed0123.FanSpeedHi, BFanSpeed0123.make("FanSpeedHi"));
    assertEquals(BFanSpeed0123A.FanSpeedAuto, BFanSpeed0123A.make(4));
    assertEquals(BFanSpeed0123A.FanSpeedOff, BFanSpeed0123A.make("FanSpeedOff"));
  }

  private static void assertBits(int expected, BStatusBoolean... bits)
  {
    // The shift binds before &, so this reads bit i of expected. For example, 14 gives false for
    // bit 0 and true for bits 1 to 3.
    for (int i = 0; i < bits.length; i++) assertEquals((expected >> i & 1) == 1, bits[i].getValue(), "bit " + i);
  }
}
