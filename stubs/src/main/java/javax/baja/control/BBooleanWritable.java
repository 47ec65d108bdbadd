// Stand-in for the Niagara API (javax.baja.control), written for this module; not Niagara itself.
package javax.baja.control;

import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

/** A boolean point written through priority inputs in1…in16 and a fallback. */
public class BBooleanWritable extends BBooleanPoint implements BIWritablePoint
{
  public static final Property fallback = newProperty(0, new BStatusBoolean(), null);

  public BStatusBoolean getFallback() { return (BStatusBoolean)get(fallback); }

  public void setFallback(BStatusBoolean v) { set(fallback, v, null); }

  /** Writes the fallback. */
  public static final Action set = newAction(0, BBoolean.FALSE, null);

  public void doSet(BBoolean v) { setFallback(new BStatusBoolean(v.getBoolean())); }

  public BBooleanWritable() { PriorityArray.add(this, new BStatusBoolean()); }

  public void onExecute(BStatusValue out, Context cx) { PriorityArray.execute(this, getFallback(), out); }
}
