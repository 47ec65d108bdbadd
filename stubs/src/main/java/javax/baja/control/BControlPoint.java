// Stand-in for the Niagara API (javax.baja.control), written for this module; not Niagara itself.
package javax.baja.control;

import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;

/**
 * A control point. Executing it calls its own onExecute, then that of each child
 * point extension in slot order. A running point executes once started, when a
 * child is added and when any property other than out changes.
 */
public abstract class BControlPoint extends BComponent
{
  public static final Property facets = newProperty(0, BFacets.makeNumeric(), null);

  public BFacets getFacets() { return (BFacets)get(facets); }

  public void setFacets(BFacets v) { set(facets, v, null); }

  /** A numeric out by default; the boolean and enum points set their own in their constructors. */
  public static final Property out = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusNumeric(), null);

  public BStatusValue getOut() { return (BStatusValue)get(out); }

  public BFacets getSlotFacets(Slot slot) { return slot == out ? getFacets() : super.getSlotFacets(slot); }

  /** The point's own rule; a plain point keeps out as it is. */
  public void onExecute(BStatusValue out, Context cx) {}

  protected void hostChanged(Property property)
  {
    if (!isRunning() || property == out) return;
    onExecute(getOut(), null);
    for (BPointExtension extension : getChildren(BPointExtension.class)) extension.onExecute(getOut(), null);
  }
}
