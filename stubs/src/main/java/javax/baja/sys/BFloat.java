// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

public final class BFloat extends BNumber
{
  public static BFloat make(float value) { return new BFloat(value); }

  private BFloat(float value) { this.value = value; }

  public double getDouble() { return value; }

  public String toString() { return Float.toString(value); }

  private final float value;
}
