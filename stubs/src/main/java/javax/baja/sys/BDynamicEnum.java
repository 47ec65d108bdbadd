// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

/** An enum value that is only its ordinal; its tag comes from the range in the slot's facets. */
public final class BDynamicEnum extends BEnum
{
  public static final BDynamicEnum DEFAULT = new BDynamicEnum(0);

  public static BDynamicEnum make(int ordinal) { return new BDynamicEnum(ordinal); }

  private BDynamicEnum(int ordinal) { this.ordinal = ordinal; }

  public int getOrdinal() { return ordinal; }

  public String toString() { return Integer.toString(ordinal); }

  private final int ordinal;
}
