// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

public final class BDouble extends BNumber
{
  public static final BDouble DEFAULT = new BDouble(0);

  public static BDouble make(double value) { return new BDouble(value); }

  private BDouble(double value) { this.value = value; }

  public double getDouble() { return value; }

  public String toString() { return Double.toString(value); }

  private final double value;
}
