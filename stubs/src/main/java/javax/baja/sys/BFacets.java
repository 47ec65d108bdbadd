// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.units.BUnit;

/** Named values that describe a slot: units, precision, limits, an enum's range. */
public final class BFacets extends BValue
{
  public static final BFacets NULL = new BFacets(new LinkedHashMap<>());

  /** From keys and values in turn; a null value leaves its key out. */
  public static BFacets make(Object... keysAndValues)
  {
    Map<String, BValue> map = new LinkedHashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2)
      if (keysAndValues[i + 1] != null) map.put((String)keysAndValues[i], (BValue)keysAndValues[i + 1]);
    return new BFacets(map);
  }

  public static BFacets makeNumeric() { return make("precision", BInteger.make(1)); }

  public static BFacets makeNumeric(BUnit units, int precision, double min, double max)
  {
    return make("units", units, "precision", BInteger.make(precision), "min", BDouble.make(min), "max", BDouble.make(max));
  }

  public static BFacets makeBoolean() { return make("trueText", BString.make("true"), "falseText", BString.make("false")); }

  public static BFacets makeEnum() { return makeEnum(BEnumRange.DEFAULT); }

  public static BFacets makeEnum(BEnumRange range) { return make("range", range); }

  public static BFacets makeInt(int min, int max) { return makeInt(null, min, max); }

  public static BFacets makeInt(BUnit units, int min, int max)
  {
    return make("units", units, "min", BInteger.make(min), "max", BInteger.make(max));
  }

  private BFacets(Map<String, BValue> map) { this.map = map; }

  public BValue get(String key) { return map.get(key); }

  public boolean isNull() { return map.isEmpty(); }

  public String toString()
  {
    StringBuilder s = new StringBuilder();
    map.forEach((k, v) -> s.append(s.length() == 0 ? "" : " ").append(k).append('=').append(v));
    return s.toString();
  }

  private final Map<String, BValue> map;
}
