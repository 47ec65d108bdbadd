// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A value made of slots. The frozen slots of a class are its public static final
 * Property and Action fields, named after the field, superclass slots first; each
 * instance holds its own copy of every property's default. Dynamic slots follow.
 */
public abstract class BComplex extends BValue
{
  protected BComplex()
  {
    for (Slot slot : frozenSlots(getClass()))
    {
      slots.add(slot);
      if (slot instanceof Property) store((Property)slot, ((Property)slot).getDefaultValue().newCopy());
    }
  }

////////////////////////////////////////////////////////////////
// Slot definition
////////////////////////////////////////////////////////////////

  protected static Property newProperty(int flags, BValue defaultValue, BFacets facets) { return new Property(null, flags, defaultValue, facets); }

  protected static Property newProperty(int flags, int defaultValue, BFacets facets) { return newProperty(flags, BInteger.make(defaultValue), facets); }

  protected static Property newProperty(int flags, float defaultValue) { return newProperty(flags, BFloat.make(defaultValue), null); }

  protected static Property newProperty(int flags, double defaultValue, BFacets facets) { return newProperty(flags, BDouble.make(defaultValue), facets); }

  protected static Property newProperty(int flags, boolean defaultValue, BFacets facets) { return newProperty(flags, BBoolean.make(defaultValue), facets); }

  protected static Property newProperty(int flags, String defaultValue, BFacets facets) { return newProperty(flags, BString.make(defaultValue), facets); }

  protected static Action newAction(int flags, BFacets facets) { return new Action(flags, null, facets); }

  protected static Action newAction(int flags, BValue parameterDefault) { return new Action(flags, parameterDefault, null); }

  protected static Action newAction(int flags, BValue parameterDefault, BFacets facets) { return new Action(flags, parameterDefault, facets); }

////////////////////////////////////////////////////////////////
// Slots
////////////////////////////////////////////////////////////////

  public BComplex getParent() { return parent; }

  /** The frozen slots, then the dynamic ones, in order. */
  public Slot[] getSlots() { return slots.toArray(new Slot[0]); }

  public Slot getSlot(String name)
  {
    for (Slot slot : slots) if (slot.getName().equals(name)) return slot;
    return null;
  }

  public Property getProperty(String name)
  {
    Slot slot = getSlot(name);
    return slot instanceof Property ? (Property)slot : null;
  }

  public Action getAction(String name)
  {
    Slot slot = getSlot(name);
    return slot instanceof Action ? (Action)slot : null;
  }

  /** The values of this one's properties that are of the type, in slot order. */
  public <T> List<T> getChildren(Class<T> type)
  {
    List<T> children = new ArrayList<>();
    for (Slot slot : slots)
      if (slot instanceof Property && type.isInstance(get((Property)slot))) children.add(type.cast(get((Property)slot)));
    return children;
  }

  public int getFlags(Slot slot) { return flags.getOrDefault(slot, slot.getDefaultFlags()); }

  public BFacets getSlotFacets(Slot slot) { return slot.getFacets(); }

////////////////////////////////////////////////////////////////
// Values
////////////////////////////////////////////////////////////////

  public BValue get(Property property) { return values.get(property); }

  /** The value of the named property, null when there is none. */
  public BValue get(String name)
  {
    Property property = getProperty(name);
    return property == null ? null : get(property);
  }

  public int getInt(Property property) { return ((BNumber)get(property)).getInt(); }

  public float getFloat(Property property) { return ((BNumber)get(property)).getFloat(); }

  public double getDouble(Property property) { return ((BNumber)get(property)).getDouble(); }

  public boolean getBoolean(Property property) { return ((BBoolean)get(property)).getBoolean(); }

  public String getString(Property property) { return get(property).toString(); }

  public void set(Property property, BValue value, Context cx)
  {
    store(property, value);
    fireChanged(property, cx);
  }

  public void setInt(Property property, int value) { setInt(property, value, null); }

  public void setInt(Property property, int value, Context cx) { set(property, BInteger.make(value), cx); }

  public void setFloat(Property property, float value) { setFloat(property, value, null); }

  public void setFloat(Property property, float value, Context cx) { set(property, BFloat.make(value), cx); }

  public void setDouble(Property property, double value) { setDouble(property, value, null); }

  public void setDouble(Property property, double value, Context cx) { set(property, BDouble.make(value), cx); }

  public void setBoolean(Property property, boolean value, Context cx) { set(property, BBoolean.make(value), cx); }

  public void setString(Property property, String value, Context cx) { set(property, BString.make(value), cx); }

  /** A copy of the class's defaults with this value's properties copied in. */
  public BValue newCopy()
  {
    BComplex copy;
    try { copy = getClass().getDeclaredConstructor().newInstance(); }
    catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    // Only the frozen properties are copied, each through its own newCopy, so the copy gets none
    // of this value's dynamic slots or the flags set through putFlags; Niagara's newCopy also
    // carries dynamic properties over.
    for (Slot slot : frozenSlots(getClass()))
      if (slot instanceof Property) copy.store((Property)slot, get((Property)slot).newCopy());
    return copy;
  }

  public String toString() { return getType().getTypeName(); }

////////////////////////////////////////////////////////////////
// Host
////////////////////////////////////////////////////////////////

  /** A change of the property: a value held in a component's property changed in place is a change of that property. */
  void fireChanged(Property property, Context cx)
  {
    if (parent != null) parent.fireChanged(propertyInParent, cx);
  }

  void store(Property property, BValue value)
  {
    values.put(property, value);
    if (value instanceof BComplex)
    {
      ((BComplex)value).parent = this;
      ((BComplex)value).propertyInParent = property;
    }
  }

  void addSlot(Slot slot) { slots.add(slot); }

  void removeSlot(Slot slot)
  {
    slots.remove(slot);
    values.remove(slot);
    flags.remove(slot);
  }

  void putFlags(Slot slot, int value) { flags.put(slot, value); }

  private static List<Slot> frozenSlots(Class<?> cls)
  {
    synchronized (FROZEN)
    {
      List<Slot> list = FROZEN.get(cls);
      if (list != null) return list;
      list = new ArrayList<>();
      if (cls != BComplex.class) list.addAll(frozenSlots(cls.getSuperclass()));
      for (Field f : cls.getDeclaredFields())
      {
        int m = f.getModifiers();
        if (!Slot.class.isAssignableFrom(f.getType()) || !Modifier.isPublic(m) || !Modifier.isStatic(m) || !Modifier.isFinal(m)) continue;
        try
        {
          Slot slot = (Slot)f.get(null);
          slot.name = f.getName();
          list.add(slot);
        }
        catch (IllegalAccessException e) { throw new IllegalStateException(e); }
      }
      FROZEN.put(cls, list);
      return list;
    }
  }

  private static final Map<Class<?>, List<Slot>> FROZEN = new HashMap<>();

  private final List<Slot> slots = new ArrayList<>();
  private final Map<Slot, BValue> values = new HashMap<>();
  private final Map<Slot, Integer> flags = new HashMap<>();
  private BComplex parent;
  private Property propertyInParent;
}
