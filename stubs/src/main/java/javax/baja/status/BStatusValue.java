// Stand-in for the Niagara API (javax.baja.status), written for this module; not Niagara itself.
package javax.baja.status;

import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

/** A value with a status; each kind declares its own "value" property. */
public abstract class BStatusValue extends BComplex
{
  public static final Property status = newProperty(0, BStatus.ok, null);

  public BStatus getStatus() { return (BStatus)get(status); }

  public void setStatus(BStatus v) { set(status, v, null); }

  public void setStatusNull(boolean isNull) { setStatus(getStatus().makeNull(isNull)); }

  public BValue getValueValue() { return get("value"); }

  public void setValueValue(BValue v) { set(getProperty("value"), v, null); }
}
