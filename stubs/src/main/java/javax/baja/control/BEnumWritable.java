// Stand-in for the Niagara API (javax.baja.control), written for this module; not Niagara itself.
package javax.baja.control;

import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

/** An enum point written through priority inputs in1…in16 and a fallback. */
public class BEnumWritable extends BEnumPoint implements BIWritablePoint
{
  public static final Property fallback = newProperty(0, new BStatusEnum(), null);

  public BStatusEnum getFallback() { return (BStatusEnum)get(fallback); }

  public void setFallback(BStatusEnum v) { set(fallback, v, null); }

  /** Writes the fallback. */
  public static final Action set = newAction(0, BDynamicEnum.DEFAULT, null);

  /**
   * This stub has only set; Niagara's writable points also have override and emergency actions.
   */
  public void doSet(BDynamicEnum v) { setFallback(new BStatusEnum(v)); }

  public BEnumWritable() { PriorityArray.add(this, new BStatusEnum()); }

  public void onExecute(BStatusValue out, Context cx) { PriorityArray.execute(this, getFallback(), out); }
}
