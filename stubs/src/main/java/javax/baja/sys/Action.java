// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

/** A slot that a component does: invoking it calls the component's do&lt;Name&gt; method. */
public final class Action extends Slot
{
  Action(int flags, BValue parameterDefault, BFacets facets)
  {
    super(null, flags, facets);
    this.parameterDefault = parameterDefault;
  }

  /** The type of the argument, null when the action takes none. */
  public Type getParameterType() { return parameterDefault == null ? null : parameterDefault.getType(); }

  public BValue getParameterDefault() { return parameterDefault; }

  private final BValue parameterDefault;
}
