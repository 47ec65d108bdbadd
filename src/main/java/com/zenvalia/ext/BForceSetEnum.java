/*
 * Child component of an enum writable point. Its forceSet action writes the given enum into the
 * parent's fallback as a status value. getSlotFacets uses the parent's facets for the action
 * argument, so the enum range shown is the parent's.
 */
package com.zenvalia.ext;

import javax.baja.control.BEnumWritable;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BForceSetEnum
     extends BComponent
{


  public static final Action forceSet = newAction(16,BDynamicEnum.DEFAULT);

  public final void forceSet(BDynamicEnum p) { invoke(forceSet,p,null); }



  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BForceSetEnum.class);


  @Override
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("action.png");



  public BFacets getSlotFacets(Slot slot)
  {
    // Casts the parent without checking; isParentLegal lets this component sit only under a
    // BEnumWritable.
    if (slot == forceSet) return ((BEnumWritable)getParent()).getFacets();
    return super.getSlotFacets(slot);
  }






  /**
   * Wraps the argument in a new status enum and sets it as the parent's fallback.
   */
  public final void doForceSet(BDynamicEnum p)
  {
    ((BEnumWritable)getParent()).setFallback( new BStatusEnum(p));
  }

  @Override
  public boolean isParentLegal(BComponent c)
  {
    return c instanceof BEnumWritable;
  }




}
