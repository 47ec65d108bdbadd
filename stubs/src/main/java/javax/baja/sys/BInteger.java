// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

public final class BInteger extends BNumber
{
  public static BInteger make(int value) { return new BInteger(value); }

  private BInteger(int value) { this.value = value; }

  public double getDouble() { return value; }

  public String toString() { return Integer.toString(value); }

  private final int value;
}
