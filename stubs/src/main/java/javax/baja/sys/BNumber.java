// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

/** A numeric value; it reads as any numeric type. */
public abstract class BNumber extends BValue
{
  public abstract double getDouble();

  public float getFloat() { return (float)getDouble(); }

  public int getInt() { return (int)getDouble(); }
}
