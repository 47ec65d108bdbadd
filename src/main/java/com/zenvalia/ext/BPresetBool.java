/*
 * Stores a boolean preset and, when execute runs and inhibit is false, calls the parent's action
 * named "set" with the preset value. A parent is accepted only if it has a set action whose
 * parameter type name is "Boolean".
 */
package com.zenvalia.ext;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPresetBool
     extends BComponent
{


  /**
   * Starts as false with null status.
   */
  public static final Property preset = newProperty(256,new BStatusBoolean(false, BStatus.nullStatus),null);

  public BStatusBoolean getPreset() { return (BStatusBoolean)get(preset); }

  public void setPreset(BStatusBoolean v) { set(preset,v,null); }



  public static final Property inhibit = newProperty(256,new BStatusBoolean(),null);

  public BStatusBoolean getInhibit() { return (BStatusBoolean)get(inhibit); }

  public void setInhibit(BStatusBoolean v) { set(inhibit,v,null); }



  public static final Action execute = newAction(0,null);

  public void execute() { invoke(execute,null,null); }



  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPresetBool.class);



  public final void doExecute()
  {
    // inhibit starts as a default boolean status, so execute acts unless inhibit is set true.
    if ( !getInhibit().getValue() ){
      BComponent parent = (BComponent)getParent();
      Action a = parent.getAction("set");

      // Only the value is passed on, not the status, so a preset still at its null-status default
      // sends false.
      BValue val = getPreset().getValueValue();

      // If either the action or the value is missing, the parent is left unchanged.
      if ( a!=null && val!=null){

        parent.invoke(a, val);
      }
    }
  }

  @Override
  public boolean isParentLegal(BComponent c)
  {
    boolean ret = false;
    Action a = c.getAction("set");
    ret = a !=null;
    if ( ret ){
      // Checks the parameter type by its name, so only a set action that takes a Boolean
      // qualifies.
      ret = a.getParameterType().getTypeName().equals("Boolean");
    }
    return ret;
  }

}
