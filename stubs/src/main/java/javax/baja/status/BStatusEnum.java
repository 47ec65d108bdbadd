// Stand-in for the Niagara API (javax.baja.status), written for this module; not Niagara itself.
package javax.baja.status;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;

public final class BStatusEnum extends BStatusValue
{
  public static final Property value = newProperty(0, BDynamicEnum.DEFAULT, null);

  public BEnum getValue() { return (BEnum)get(value); }

  public void setValue(BEnum v) { set(value, v, null); }

  public BStatusEnum() {}

  public BStatusEnum(BEnum v) { setValue(v); }
}
