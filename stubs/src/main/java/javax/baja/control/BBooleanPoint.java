// Stand-in for the Niagara API (javax.baja.control), written for this module; not Niagara itself.
package javax.baja.control;

import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BFacets;

public class BBooleanPoint extends BControlPoint
{
  public BBooleanPoint()
  {
    set(out, new BStatusBoolean(), null);
    setFacets(BFacets.makeBoolean());
  }

  public BStatusBoolean getOut() { return (BStatusBoolean)get(out); }
}
