// Stand-in for the Niagara API (javax.baja.status), written for this module; not Niagara itself.
package javax.baja.status;

import javax.baja.sys.Property;

public final class BStatusBoolean extends BStatusValue
{
  public static final Property value = newProperty(0, false, null);

  public boolean getValue() { return getBoolean(value); }

  public void setValue(boolean v) { setBoolean(value, v, null); }

  public BStatusBoolean() {}

  public BStatusBoolean(boolean v) { setValue(v); }

  public BStatusBoolean(boolean v, BStatus s)
  {
    setValue(v);
    setStatus(s);
  }
}
