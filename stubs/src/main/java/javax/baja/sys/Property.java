// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

/** A slot that holds a value. */
public final class Property extends Slot
{
  Property(String name, int flags, BValue defaultValue, BFacets facets)
  {
    super(name, flags, facets);
    this.defaultValue = defaultValue;
  }

  public BValue getDefaultValue() { return defaultValue; }

  private final BValue defaultValue;
}
