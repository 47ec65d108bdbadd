// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A component: a complex value with a life cycle, change callbacks, child
 * components, dynamic slots, per-instance flags and actions.
 */
public class BComponent extends BComplex
{
  public boolean isRunning() { return running; }

  /** Called once the component runs, before its children are started. */
  public void started() throws Exception {}

  /** Called once the component stops running; the stand-in station stops none. */
  public void stopped() throws Exception {}

  /** Called after one of the component's properties changed, in place or by set(). */
  public void changed(Property property, Context cx) {}

  public boolean isParentLegal(BComponent parent) { return true; }

  public BIcon getIcon() { return ICON; }

  /** Adds a dynamic property; a child component under a running parent is started at once. */
  public Property add(String name, BValue value)
  {
    if (value instanceof BComponent && !((BComponent)value).isParentLegal(this))
      throw new IllegalArgumentException(value.getType() + " is not allowed under " + getType());
    // A name that is taken throws IllegalArgumentException in this stub, where Niagara throws
    // DuplicateSlotException.
    if (getSlot(name) != null) throw new IllegalArgumentException(getType() + " has a slot " + name + " already");
    Property property = new Property(name, 0, value, null);
    addSlot(property);
    store(property, value);
    if (running && value instanceof BComponent)
    {
      ((BComponent)value).start();
      hostChanged(property);
    }
    return property;
  }

  public void remove(String name) { removeSlot(getSlot(name)); }

  public void setFlags(Slot slot, int flags) { setFlags(slot, flags, null); }

  public void setFlags(Slot slot, int flags, Context cx) { putFlags(slot, flags); }

  public void invoke(Action action, BValue arg) { invoke(action, arg, null); }

  /** Calls the public method do&lt;ActionName&gt;, with the argument (or its default) when the action takes one. */
  public void invoke(Action action, BValue arg, Context cx)
  {
    String name = "do" + Character.toUpperCase(action.getName().charAt(0)) + action.getName().substring(1);
    BValue parameter = action.getParameterDefault();
    try
    {
      for (Method m : getClass().getMethods())
      {
        if (!m.getName().equals(name) || m.getParameterCount() != (parameter == null ? 0 : 1)) continue;
        if (parameter == null) m.invoke(this);
        else m.invoke(this, arg == null ? parameter : arg);
        return;
      }
    }
    catch (ReflectiveOperationException e)
    {
      Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
      if (cause instanceof RuntimeException) throw (RuntimeException)cause;
      throw new IllegalStateException(cause);
    }
    throw new IllegalArgumentException(getType() + " has no method " + name);
  }

////////////////////////////////////////////////////////////////
// Host
////////////////////////////////////////////////////////////////

  /**
   * The host's own part after started() (property null), after a child component
   * was added and after changed(): nothing for a plain component.
   */
  protected void hostChanged(Property property) {}

  void fireChanged(Property property, Context cx)
  {
    changed(property, cx);
    hostChanged(property);
  }

  /** Marks the component running, calls started(), then starts its child components. */
  void start()
  {
    running = true;
    try { started(); }
    catch (Exception e) { throw new IllegalStateException(getType() + " failed to start", e); }
    for (BComponent child : getChildren(BComponent.class)) child.start();
    hostChanged(null);
  }

  private static final BIcon ICON = BIcon.std("object.png");

  private boolean running;
}
