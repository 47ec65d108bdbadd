// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

/** A named member of a complex value: a property or an action. */
public abstract class Slot
{
  Slot(String name, int flags, BFacets facets)
  {
    this.name = name;
    this.flags = flags;
    this.facets = facets == null ? BFacets.NULL : facets;
  }

  public String getName() { return name; }

  public int getDefaultFlags() { return flags; }

  public BFacets getFacets() { return facets; }

  /** A frozen slot is named after its field when its class's slots are first listed. */
  String name;
  private final int flags;
  private final BFacets facets;
}
