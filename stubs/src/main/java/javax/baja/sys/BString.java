// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

public final class BString extends BValue
{
  public static BString make(String value) { return new BString(value); }

  private BString(String value) { this.value = value; }

  public String toString() { return value; }

  private final String value;
}
