// Stand-in for the Niagara API (javax.baja.units), written for this module; not Niagara itself.
package javax.baja.units;

import javax.baja.sys.BValue;

/** A unit of measure, known by its name. */
public final class BUnit extends BValue
{
  BUnit(String name) { this.name = name; }

  public String toString() { return name; }

  private final String name;
}
