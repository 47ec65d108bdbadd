/*
 * Turns a numeric input into an enum output by comparing it against configurable thresholds. The
 * numberStates property decides how many dynamic "levelN" and "stateN" slot pairs exist.
 * addRemoveSlots creates or deletes these pairs on start and whenever numberStates changes. On
 * each execution, onExecute asks calculate for the state matching the input and copies the input's
 * status to the output.
 */
package com.zenvalia.conversion;

import javax.baja.control.BEnumPoint;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*+ ------------------------------------------------------------------------ +*/
/*+   + BStatusNumericToStatusEnum +                                          +*/
/*+ ------------------------------------------------------------------------ +*/
public class BStatusNumericToStatusEnum
  extends BEnumPoint
{     
    public void started() { if(!isRunning()) return;  addRemoveSlots();}
    public void changed(final Property property, final Context context)
    {
    	// Changes made before the station reaches steady state are ignored; started sizes the
    	// slots once the component runs.
    	if(!Sys.atSteadyState()) return;
		if(!isRunning()) return;

    	if(property.equals(numberStates))
    		addRemoveSlots();
    }
    
    public void onExecute(final BStatusValue out, final Context cx)
    {
		final BStatusEnum cikis = (BStatusEnum) out;
		cikis.setValue( calculate(getIn().getValue()));	
		cikis.setStatus(getIn().getStatus());
    }
    
    // Keeps one "level" and one "state" slot per configured state.
    private final void addRemoveSlots()
    {
        // The loop covers every index up to MAX_STATES, so lowering the count also deletes higher
        // pairs. For example, going from 4 to 2 removes level3, state3, level4 and state4, while
        // slots that already exist keep their values.
        for(int i = 1 ; i <= MAX_STATES; i++)
        {
            if(i <= getNumberStates())
            {
                if(getSlot("level" + i) == null)
                    add("level" + i, BDouble.make(0));
                if(getSlot("state" + i) == null)
                    add("state" + i, BDynamicEnum.make(0));
            }
            else
            {
                if(getSlot("level" + i) != null)
                    remove("level"+ i);              
                if(getSlot("state" + i) != null)
                    remove("state"+ i);
            }
        }
    }
    
    // Returns the state of the first level not below the input, or the last state.
    protected BEnum calculate(final double in) 
    {
    	// Example with three states and levels 10, 20, 30: an input of 15 passes level1 and stops
    	// at level2, giving state2. An input of 20 also gives state2, because the comparison is
    	// strict. An input of 50 stops at i=3 on the count limit and gives state3.
    	int i = 0;
    	do
    		++i;
    	while (in > getDouble(getProperty("level"+i)) && i < getNumberStates());
    	return (BEnum)get("state"+i);
    }
    
    // The output and all state slots use the point's facets.
    protected static final int MAX_STATES = 16;
    @Override
    public BFacets getSlotFacets(final Slot slot)
    {	
        // State slots take the point's facets so their values are chosen from the same enum range
        // as the output.
        if(slot == out ||  slot.getName().startsWith("state"))
            return getFacets();
        return super.getSlotFacets(slot);
    }
    
//--------------------------------------------------------------------------------------------------------
//    Properties
//--------------------------------------------------------------------------------------------------------          
    
    ///////////////////////////////////////////////////////////
    // Property "in"
    ////////////////////////////////////////////////////////////////
   
      //-------------------------------------------------------------------------
      // Property "in" - Input numeric point
      //-------------------------------------------------------------------------        
      public static final Property in = newProperty(Flags.SUMMARY, new BStatusNumeric(), null);
      public BStatusNumeric getIn() { return (BStatusNumeric)get(in); }        
      public void setIn(final BStatusNumeric v) { set(in, v, null); }

    /**
     * The default is four states, and the facets limit edits to 1 through MAX_STATES.
     */
    public static final Property numberStates = newProperty(0, 4, BFacets.makeInt(1, MAX_STATES));
    public int getNumberStates() { return getInt(numberStates); }
    public void setNumberStates(final int v) { setInt(numberStates, v); }
   
      ////////////////////////////////////////////////////////////////
      // Type
      ////////////////////////////////////////////////////////////////
      
    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BStatusNumericToStatusEnum.class);

}
