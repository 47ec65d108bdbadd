// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

/** A span of time in milliseconds. */
public final class BRelTime extends BValue
{
  public static BRelTime make(long millis) { return new BRelTime(millis); }

  public static BRelTime makeMinutes(int minutes) { return new BRelTime(minutes * 60000L); }

  private BRelTime(long millis) { this.millis = millis; }

  public long getMillis() { return millis; }

  public int getSeconds() { return (int)(millis / 1000); }

  public int compareTo(BRelTime other) { return Long.compare(millis, other.millis); }

  public String toString() { return millis + "ms"; }

  private final long millis;
}
