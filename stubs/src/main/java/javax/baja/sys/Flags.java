// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

/** Slot flags. */
public final class Flags
{
  public static final int READONLY = 1;
  public static final int TRANSIENT = 2;
  public static final int HIDDEN = 4;
  public static final int SUMMARY = 8;

  private Flags() {}
}
