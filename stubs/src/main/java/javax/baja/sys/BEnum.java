// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

public abstract class BEnum extends BValue implements BIEnum
{
  public abstract int getOrdinal();
}
