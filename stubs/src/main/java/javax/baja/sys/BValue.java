// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

/** A value that a slot can hold. Simple values are immutable and shared; complex ones are copied. */
public abstract class BValue
{
  public Type getType() { return Sys.loadType(getClass()); }

  public String toString(Context cx) { return toString(); }

  /** A copy that may be given to another owner. */
  public BValue newCopy() { return this; }
}
