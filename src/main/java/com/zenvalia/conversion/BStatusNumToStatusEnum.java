package com.zenvalia.conversion;

import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Converts a numeric status input into a status enum output.
 */
public class BStatusNumToStatusEnum extends BComponent
{
    /**
     * Computes the output once on start, so it reflects the input before any change arrives. The
     * guard skips the work when the component is not running.
     */
    public void started() { if(!isRunning()) return;  doCalculate();}
    /**
     * Only a change of the input recomputes the output. Editing facets changes how out is shown,
     * not its value.
     */
    public void changed(final Property property, final Context context)
    {
        // Changes that arrive while the component is not running are ignored, and started()
        // computes the first value once it runs.
        if(!isRunning()) return;
        // The (int) cast in doCalculate truncates toward zero, so 2.9 gives ordinal 2 and -1.5
        // gives -1. A NaN input gives ordinal 0.
        if(property.equals(in))
            doCalculate();
    }
    // The integer part of the input becomes the enum ordinal; the input's status is passed on.
    public void doCalculate() {getOut().setValue(BDynamicEnum.make((int)getIn().getValue())); getOut().setStatus(getIn().getStatus());}

    // The output uses the facets configured in the "facets" property.
    public BFacets getSlotFacets(final Slot slot)
    {	
        // Slots are compared by identity, so only out takes the configured facets and its ordinals
        // show with those labels.
        if(slot == out)
            return getFacets();
        // All other slots, including in and facets, keep the facets the framework gives them.
        return super.getSlotFacets(slot);
    }

////////////////////////////////////////////////////////////////
// Property "facets"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "facets" - Facets for out
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>facets</code> property.
   * Facets for out
   * @see com.zenvalia.conversion.BStatusNumToStatusEnum#getFacets
   * @see com.zenvalia.conversion.BStatusNumToStatusEnum#setFacets
   */
  public static final Property facets = newProperty(0, 
    BFacets.makeEnum(),
    null);

  /**
   * Get the <code>facets</code> property.
   * Facets for out
   * @see com.zenvalia.conversion.BStatusNumToStatusEnum#facets
   */
  public BFacets getFacets() { return (BFacets)get(facets); }

  /**
   * Set the <code>facets</code> property.
   * Facets for out
   * @see com.zenvalia.conversion.BStatusNumToStatusEnum#facets
   */
  public void setFacets(BFacets v) { set(facets, v, null); }

////////////////////////////////////////////////////////////////
// Property "out"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "out" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>out</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumToStatusEnum#getOut
   * @see com.zenvalia.conversion.BStatusNumToStatusEnum#setOut
   */
  public static final Property out = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, 
    new BStatusEnum(),
    null);

  /**
   * Get the <code>out</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumToStatusEnum#out
   */
  public BStatusEnum getOut() { return (BStatusEnum)get(out); }

  /**
   * Set the <code>out</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumToStatusEnum#out
   */
  public void setOut(BStatusEnum v) { set(out, v, null); }

////////////////////////////////////////////////////////////////
// Property "in"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "in" - Input numeric point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>in</code> property.
   * Input numeric point
   * @see com.zenvalia.conversion.BStatusNumToStatusEnum#getIn
   * @see com.zenvalia.conversion.BStatusNumToStatusEnum#setIn
   */
  public static final Property in = newProperty(Flags.TRANSIENT | Flags.SUMMARY, 
    new BStatusNumeric(),
    null);

  /**
   * Get the <code>in</code> property.
   * Input numeric point
   * @see com.zenvalia.conversion.BStatusNumToStatusEnum#in
   */
  public BStatusNumeric getIn() { return (BStatusNumeric)get(in); }

  /**
   * Set the <code>in</code> property.
   * Input numeric point
   * @see com.zenvalia.conversion.BStatusNumToStatusEnum#in
   */
  public void setIn(BStatusNumeric v) { set(in, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  /**
   * Registers the class with the type system, and getType() returns this instance.
   */
  public static final Type TYPE = Sys.loadType(BStatusNumToStatusEnum.class);

  @Override
  public BIcon getIcon() { return icon; }
  /**
   * Standard enum point image shown as this component's icon.
   */
  private static final BIcon icon = BIcon.std("control/enumPoint.png");
}
