// Stand-in for the Niagara API (javax.baja.control), written for this module; not Niagara itself.
package javax.baja.control;

import javax.baja.status.BStatusEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIEnum;

public class BEnumPoint extends BControlPoint implements BIEnum
{
  public BEnumPoint()
  {
    set(out, new BStatusEnum(), null);
    setFacets(BFacets.makeEnum());
  }

  public BStatusEnum getOut() { return (BStatusEnum)get(out); }
}
