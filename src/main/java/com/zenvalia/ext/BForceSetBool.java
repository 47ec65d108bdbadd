/*
 * Child component of a boolean writable point. Its forceSet action writes the given boolean into
 * the parent's fallback as a status value. getSlotFacets uses the parent's facets for the action
 * argument, so the argument is shown the same way as the parent.
 */
package com.zenvalia.ext;

import javax.baja.control.BBooleanWritable;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BForceSetBool
     extends BComponent
{


  public static final Action forceSet = newAction(16,BBoolean.FALSE,null);

  public final void forceSet(BBoolean p) { invoke(forceSet,p,null); }



  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BForceSetBool.class);


  @Override
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("action.png");



  public BFacets getSlotFacets(Slot slot)
  {
    // Casts the parent without checking; isParentLegal lets this component sit only under a
    // BBooleanWritable.
    if (slot == forceSet) return ((BBooleanWritable)getParent()).getFacets();
    return super.getSlotFacets(slot);
  }






  /**
   * Replaces the parent's fallback with a new status value that holds the argument.
   */
  public final void doForceSet(BBoolean p)
  {
    ((BBooleanWritable)getParent()).setFallback( new BStatusBoolean(p.getBoolean()));
  }

  @Override
  public boolean isParentLegal(BComponent c)
  {
    return c instanceof BBooleanWritable;
  }




}
