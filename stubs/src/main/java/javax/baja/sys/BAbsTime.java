// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

/** An instant; its calendar fields are read in the station's time zone (the JVM's default). */
public final class BAbsTime extends BValue
{
  /** Now. */
  public static BAbsTime make() { return new BAbsTime(System.currentTimeMillis()); }

  /** Milliseconds since 1970-01-01T00:00Z. */
  public static BAbsTime make(long millis) { return new BAbsTime(millis); }

  private BAbsTime(long millis) { this.millis = millis; }

  public boolean isBefore(BAbsTime other) { return millis < other.millis; }

  /** other − this. */
  public BRelTime delta(BAbsTime other) { return BRelTime.make(other.millis - millis); }

  public int getDayOfYear() { return local().getDayOfYear(); }

  public long getTimeOfDayMillis() { return local().toLocalTime().toNanoOfDay() / 1000000L; }

  /** The offset of the station's time zone from UTC at this instant, daylight saving included. */
  public long getTimeZoneOffset() { return local().getOffset().getTotalSeconds() * 1000L; }

  public String toString() { return local().toLocalDateTime().toString(); }

  private ZonedDateTime local() { return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()); }

  private final long millis;
}
