// Stand-in for the Niagara API (javax.baja.status), written for this module; not Niagara itself.
package javax.baja.status;

import javax.baja.sys.BFacets;
import javax.baja.sys.BNumber;
import javax.baja.sys.BValue;

/** The status bits of a value, with facets such as a writable point's activeLevel. */
public final class BStatus extends BValue
{
  /**
   * Niagara also has alarm and overridden bits, and numbers stale and null differently, so code
   * should use these names rather than the numbers.
   */
  public static final int DISABLED = 1;
  public static final int FAULT = 2;
  public static final int DOWN = 4;
  public static final int STALE = 8;
  public static final int NULL = 16;

  public static final BStatus ok = new BStatus(0, BFacets.NULL);
  public static final BStatus nullStatus = new BStatus(NULL, BFacets.NULL);

  public static BStatus make(int bits, BFacets facets) { return new BStatus(bits, facets); }

  private BStatus(int bits, BFacets facets)
  {
    this.bits = bits;
    this.facets = facets;
  }

  public int getBits() { return bits; }

  public boolean isNull() { return (bits & NULL) != 0; }

  /** False when null, fault, down, stale or disabled. */
  public boolean isValid() { return (bits & (NULL | FAULT | DOWN | STALE | DISABLED)) == 0; }

  /** The status facet as an int, or the default when there is none. */
  public int geti(String name, int def)
  {
    BValue v = facets.get(name);
    return v instanceof BNumber ? ((BNumber)v).getInt() : def;
  }

  BStatus makeNull(boolean isNull) { return new BStatus(isNull ? bits | NULL : bits & ~NULL, facets); }

  public String toString()
  {
    String bitsText = bits == 0 ? "ok" : bits == NULL ? "null" : "bits=" + Integer.toHexString(bits);
    return "{" + bitsText + (facets.isNull() ? "" : " " + facets) + "}";
  }

  private final int bits;
  private final BFacets facets;
}
