// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** An enum whose values are the public static final instances of its class, tagged with their field names. */
public abstract class BFrozenEnum extends BEnum
{
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  public int getOrdinal() { return ordinal; }

  public BEnumRange getRange() { return RANGES.computeIfAbsent(getClass(), BFrozenEnum::rangeOf); }

  public String toString() { return getRange().getTag(ordinal); }

  private static BEnumRange rangeOf(Class<?> cls)
  {
    List<BFrozenEnum> values = new ArrayList<>();
    List<String> tags = new ArrayList<>();
    for (Field f : cls.getFields())
    {
      if (f.getType() != cls || !Modifier.isStatic(f.getModifiers())) continue;
      try { values.add((BFrozenEnum)f.get(null)); }
      catch (IllegalAccessException e) { throw new IllegalStateException(e); }
      tags.add(f.getName());
    }
    int[] ords = values.stream().mapToInt(BFrozenEnum::getOrdinal).toArray();
    return new BEnumRange(ords, tags.toArray(new String[0]), values.toArray(new BEnum[0]));
  }

  private static final Map<Class<?>, BEnumRange> RANGES = new ConcurrentHashMap<>();

  private final int ordinal;
}
