// Stand-in for the Niagara API (javax.baja.control), written for this module; not Niagara itself.
package javax.baja.control;

import javax.baja.status.BStatusNumeric;

public class BNumericPoint extends BControlPoint
{
  public BStatusNumeric getOut() { return (BStatusNumeric)get(out); }
}
