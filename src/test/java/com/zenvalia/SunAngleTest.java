/*
 * Sets the site's latitude, longitude and local clock time on a sun-angle block, then checks
 * elevation within 0.5° and azimuth within 1°. The cases cover summer and winter at one site, then
 * the same winter clock time at the equator and at 60° west.
 */
package com.zenvalia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zenvalia.misc.BSunAngle;

import org.junit.jupiter.api.Test;

/** The station runs in Europe/Berlin (see pom.xml): CEST, UTC+2, in summer and CET, UTC+1, in winter. */
class SunAngleTest extends StationTest
{
  @Test
  void sunPositionFollowsTimeLatitudeAndLongitude()
  {
    run("add /s com.zenvalia.misc.BSunAngle", "set /s latitude 52.5", "set /s longitude 13.4", "set /s time 2026-06-21T13:00");
    BSunAngle s = at("/s");
    assertSun(s, 60.9, 176.2);
    run("set /s time 2026-12-21T12:00");
    assertSun(s, 14.1, 178.9);
    run("set /s latitude 0");
    assertSun(s, 66.5, 177.2);
    // At 60° west the same local clock time falls earlier in that site's solar day, so the sun is
    // well east of south.
    run("set /s longitude -60");
    assertSun(s, 14.1, 114.2);
  }

  private static void assertSun(BSunAngle s, double elevation, double azimuth)
  {
    assertEquals(elevation, s.getSunElevation().getValue(), 0.5);
    assertEquals(azimuth, s.getSunAzimuth().getValue(), 1.0);
  }
}
