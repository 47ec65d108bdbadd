// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

public final class BBoolean extends BValue
{
  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);

  public static BBoolean make(boolean value) { return value ? TRUE : FALSE; }

  private BBoolean(boolean value) { this.value = value; }

  public boolean getBoolean() { return value; }

  public String toString() { return Boolean.toString(value); }

  private final boolean value;
}
