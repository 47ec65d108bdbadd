/*
 * Stores a numeric preset for a parent with a set action whose parameter type name is "Double".
 * When execute runs and inhibit is false, it calls that set action with the preset double, or, if
 * the preset has null status, sets the parent's "fallback" slot to null status. Unlike the boolean
 * and enum presets, this one also checks the preset's status.
 */
package com.zenvalia.ext;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPresetNumeric
     extends BComponent
{


  /**
   * Starts at 0 with null status, so an unchanged preset takes the null branch in doExecute rather
   * than writing 0.
   */
  public static final Property preset = newProperty(256,new BStatusNumeric(0, BStatus.nullStatus),null);

  public BStatusNumeric getPreset() { return (BStatusNumeric)get(preset); }

  public void setPreset(BStatusNumeric v) { set(preset,v,null); }



  public static final Property inhibit = newProperty(256,new BStatusBoolean(),null);

  public BStatusBoolean getInhibit() { return (BStatusBoolean)get(inhibit); }

  public void setInhibit(BStatusBoolean v) { set(inhibit,v,null); }



  public static final Action execute = newAction(0,null);

  public void execute() { invoke(execute,null,null); }



  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPresetNumeric.class);



  public final void doExecute()
  {
    if ( !getInhibit().getValue() ){
      BComponent parent = (BComponent)getParent();
      Action a = parent.getAction("set");

      BValue val = getPreset().getValueValue();

      if ( a!=null && val!=null){

        // Both branches require the parent's set action to exist, even though the null branch does
        // not call it.
        if( getPreset().getStatus().isNull() ){
          // a null preset marks the parent's fallback as null instead of invoking "set"
          BStatusValue status = (BStatusValue) parent.get("fallback");
          if( status!=null ){
            // Clearing and then setting the null flag leaves it set, whatever state it was in
            // before.
            status.setStatusNull( false );
            status.setStatusNull( true );
          }
        }
        else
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
      // Checks the parameter type by its name, so only a set action that takes a Double qualifies.
      ret = a.getParameterType().getTypeName().equals("Double");
    }
    return ret;
  }

}
