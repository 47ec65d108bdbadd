/*
 * Child component of a numeric writable point. Its forceSet action writes the given double into
 * the parent's fallback as a status value. getSlotFacets uses the parent's facets for the action
 * argument, so units and precision match the parent.
 */
package com.zenvalia.ext;

import javax.baja.control.BNumericWritable;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BForceSetNumeric
     extends BComponent
{


  public static final Action forceSet = newAction(16,BDouble.DEFAULT);

  public final void forceSet(BDouble p) { invoke(forceSet,p,null); }



  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BForceSetNumeric.class);


  @Override
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("action.png");



  public BFacets getSlotFacets(Slot slot)
  {
    // Casts the parent without checking; isParentLegal lets this component sit only under a
    // BNumericWritable.
    if (slot == forceSet) return ((BNumericWritable)getParent()).getFacets();
    return super.getSlotFacets(slot);
  }






  /**
   * Replaces the parent's fallback with a new status numeric built from the argument.
   */
  public final void doForceSet(BDouble p)
  {
    ((BNumericWritable)getParent()).setFallback( new BStatusNumeric(p.getDouble()));
  }

  @Override
  public boolean isParentLegal(BComponent c)
  {
    return c instanceof BNumericWritable;
  }




}
