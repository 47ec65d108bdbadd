// Stand-in for the Niagara API (javax.baja.control), written for this module; not Niagara itself.
package javax.baja.control;

import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BDouble;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

/** A numeric point written through priority inputs in1…in16 and a fallback. */
public class BNumericWritable extends BNumericPoint implements BIWritablePoint
{
  public static final Property fallback = newProperty(0, new BStatusNumeric(), null);

  public BStatusNumeric getFallback() { return (BStatusNumeric)get(fallback); }

  public void setFallback(BStatusNumeric v) { set(fallback, v, null); }

  /** Writes the fallback. */
  public static final Action set = newAction(0, BDouble.DEFAULT, null);

  /**
   * This stub has only set; Niagara's writable points also have override and emergency actions.
   */
  public void doSet(BDouble v) { setFallback(new BStatusNumeric(v.getDouble())); }

  public BNumericWritable() { PriorityArray.add(this, new BStatusNumeric()); }

  public void onExecute(BStatusValue out, Context cx) { PriorityArray.execute(this, getFallback(), out); }
}
