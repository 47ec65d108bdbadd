// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

/** An icon, named by its file in the standard icon set. */
public final class BIcon extends BValue
{
  public static BIcon std(String file) { return new BIcon(file); }

  private BIcon(String file) { this.file = file; }

  public String toString() { return file; }

  private final String file;
}
