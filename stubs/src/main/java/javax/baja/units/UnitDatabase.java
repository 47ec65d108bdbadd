// Stand-in for the Niagara API (javax.baja.units), written for this module; not Niagara itself.
package javax.baja.units;

import java.util.Map;

/** The units that the module names. */
public final class UnitDatabase
{
  public static BUnit getUnit(String name)
  {
    BUnit unit = UNITS.get(name);
    if (unit == null) throw new IllegalArgumentException("unknown unit: " + name);
    return unit;
  }

  private static final Map<String, BUnit> UNITS = Map.of(
    "percent", new BUnit("percent"),
    "hertz", new BUnit("hertz"),
    "degrees angular", new BUnit("degrees angular"));

  private UnitDatabase() {}
}
