package com.zenvalia;

import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;

import org.junit.jupiter.api.BeforeEach;

import station.Station;

/** Runs the jobs through a started stand-in station, as a user would. */
abstract class StationTest
{
  Station station;

  /**
   * A fresh station for each test, so no component carries over.
   */
  @BeforeEach
  void startStation() throws Exception { station = new Station(); }

  /** Runs the commands; each must be taken. */
  void run(String... commands)
  {
    for (String command : commands)
    {
      String printed = station.exec(command);
      // A command that is not taken prints a reply starting with refused, which becomes the
      // failure message.
      assertFalse(printed.startsWith("refused"), printed);
    }
  }

  @SuppressWarnings("unchecked")
  <T> T at(String path) { return (T)station.lookup(path); }

  boolean hidden(String path, String slot)
  {
    BComponent c = at(path);
    return (c.getFlags(c.getSlot(slot)) & Flags.HIDDEN) != 0;
  }
}
