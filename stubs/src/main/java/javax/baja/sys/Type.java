// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

/** The type of a value: its class. */
public final class Type
{
  Type(Class<?> cls) { this.cls = cls; }

  /** The class's name without its leading B: BDynamicEnum is "DynamicEnum". */
  public String getTypeName()
  {
    String name = cls.getSimpleName();
    return name.startsWith("B") ? name.substring(1) : name;
  }

  public String toString() { return getTypeName(); }

  private final Class<?> cls;
}
