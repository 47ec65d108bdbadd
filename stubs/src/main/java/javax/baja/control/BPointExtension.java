// Stand-in for the Niagara API (javax.baja.control), written for this module; not Niagara itself.
package javax.baja.control;

import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;

/** A child of a control point that runs each time its point executes. */
public abstract class BPointExtension extends BComponent
{
  public abstract void onExecute(BStatusValue out, Context cx);

  public boolean isParentLegal(BComponent parent) { return parent instanceof BControlPoint; }
}
