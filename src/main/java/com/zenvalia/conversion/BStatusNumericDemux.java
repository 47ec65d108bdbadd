package com.zenvalia.conversion;

import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Maps a numeric input onto one of sixteen nominal values and outputs
 * the index of the matching state as four boolean bits.
 */
public class BStatusNumericDemux extends BComponent
{
	/**
	 * Computes the four outputs once on start, so they match the input and the nominal values
	 * before any change.
	 */
	public void started() { if(!isRunning()) return;  doCalculate();}
	/**
	 * Recomputes when the input or any nominal value changes. Facets edits only affect display.
	 */
	public void changed(final Property property, final Context context)
	{
		// Changes before the component runs are ignored, and started() covers the first
		// calculation.
		if(!isRunning()) return;
		// The prefix test matches nomVal0 through nomVal15, and it would also match any other
		// property whose name starts with "nomVal".
		if(property.equals(in) || property.getName().startsWith("nomVal"))
			doCalculate();
	}
	
	/**
	 * Reads a nominal value by building its property name, so index must be 0 to 15 to name an
	 * existing nomVal property.
	 */
	private float nom(int index) {
		// Nominal values are floats, so the neighbour sums in doCalculate are computed in float
		// precision before being compared with the double input.
		return getFloat(getProperty("nomVal"+index));
	}
	
	// Advances while the input lies above the midpoint between neighbouring
	// nominal values, so val ends at the index of the closest state.
	public void doCalculate()
	{
		// Starts at -1 because the loop pre-increments, which makes index 0 the first one tested.
		int val = -1;
		// Read once, so every step of the loop compares against the same value.
		double in = getIn().getValue();
		while (++val < 15 && in *2.0 > nom(val) + nom(val+1));
		// out0 holds the lowest bit of the index. Index 2 sets only out1, and index 13 (binary
		// 1101) sets out0, out2 and out3.
		getOut0().setValue((val & 0x1) != 0);
		getOut1().setValue((val & 0x2) != 0);
		getOut2().setValue((val & 0x4) != 0);
		// out3 is the highest bit and is set only for indexes 8 to 15.
		getOut3().setValue((val & 0x8) != 0);
		// Every output takes the input's status. The slots are looked up by the names out0 to
		// out3, so those names must not change.
		for (int i = 0; i < 4; i++) ((BStatusBoolean)get("out"+i)).setStatus(getIn().getStatus());
	}

    // Each output uses its own facets property.
    @Override
    public BFacets getSlotFacets(final Slot slot)
    {	
        // Each output is matched by identity to its own facets property, so the four bits can show
        // different true and false text.
        if(slot == out0)
            return getFacets0();
        if(slot == out1)
            return getFacets1();
        if(slot == out2)
            return getFacets2();
        if(slot == out3)
            return getFacets3();
        // The input and the nominal values keep the default facets.
        return super.getSlotFacets(slot);
    }

////////////////////////////////////////////////////////////////
// Property "facets0"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "facets0" - Display facets for out0
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>facets0</code> property.
   * Display facets for out0
   * @see com.zenvalia.conversion.BStatusNumericDemux#getFacets0
   * @see com.zenvalia.conversion.BStatusNumericDemux#setFacets0
   */
  public static final Property facets0 = newProperty(0, 
    BFacets.makeBoolean(),
    null);

  /**
   * Get the <code>facets0</code> property.
   * Display facets for out0
   * @see com.zenvalia.conversion.BStatusNumericDemux#facets0
   */
  public BFacets getFacets0() { return (BFacets)get(facets0); }

  /**
   * Set the <code>facets0</code> property.
   * Display facets for out0
   * @see com.zenvalia.conversion.BStatusNumericDemux#facets0
   */
  public void setFacets0(BFacets v) { set(facets0, v, null); }

////////////////////////////////////////////////////////////////
// Property "facets1"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "facets1" - Display facets for out1
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>facets1</code> property.
   * Display facets for out1
   * @see com.zenvalia.conversion.BStatusNumericDemux#getFacets1
   * @see com.zenvalia.conversion.BStatusNumericDemux#setFacets1
   */
  public static final Property facets1 = newProperty(0, 
    BFacets.makeBoolean(),
    null);

  /**
   * Get the <code>facets1</code> property.
   * Display facets for out1
   * @see com.zenvalia.conversion.BStatusNumericDemux#facets1
   */
  public BFacets getFacets1() { return (BFacets)get(facets1); }

  /**
   * Set the <code>facets1</code> property.
   * Display facets for out1
   * @see com.zenvalia.conversion.BStatusNumericDemux#facets1
   */
  public void setFacets1(BFacets v) { set(facets1, v, null); }

////////////////////////////////////////////////////////////////
// Property "facets2"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "facets2" - Display facets for out2
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>facets2</code> property.
   * Display facets for out2
   * @see com.zenvalia.conversion.BStatusNumericDemux#getFacets2
   * @see com.zenvalia.conversion.BStatusNumericDemux#setFacets2
   */
  public static final Property facets2 = newProperty(0, 
    BFacets.makeBoolean(),
    null);

  /**
   * Get the <code>facets2</code> property.
   * Display facets for out2
   * @see com.zenvalia.conversion.BStatusNumericDemux#facets2
   */
  public BFacets getFacets2() { return (BFacets)get(facets2); }

  /**
   * Set the <code>facets2</code> property.
   * Display facets for out2
   * @see com.zenvalia.conversion.BStatusNumericDemux#facets2
   */
  public void setFacets2(BFacets v) { set(facets2, v, null); }

////////////////////////////////////////////////////////////////
// Property "facets3"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "facets3" - Display facets for out3
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>facets3</code> property.
   * Display facets for out3
   * @see com.zenvalia.conversion.BStatusNumericDemux#getFacets3
   * @see com.zenvalia.conversion.BStatusNumericDemux#setFacets3
   */
  public static final Property facets3 = newProperty(0, 
    BFacets.makeBoolean(),
    null);

  /**
   * Get the <code>facets3</code> property.
   * Display facets for out3
   * @see com.zenvalia.conversion.BStatusNumericDemux#facets3
   */
  public BFacets getFacets3() { return (BFacets)get(facets3); }

  /**
   * Set the <code>facets3</code> property.
   * Display facets for out3
   * @see com.zenvalia.conversion.BStatusNumericDemux#facets3
   */
  public void setFacets3(BFacets v) { set(facets3, v, null); }

////////////////////////////////////////////////////////////////
// Property "nomVal0"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal0" - Nominal value for state 0
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal0</code> property.
   * Nominal value for state 0
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal0
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal0
   */
  public static final Property nomVal0 = newProperty(0, 0.0f);

  /**
   * Get the <code>nomVal0</code> property.
   * Nominal value for state 0
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal0
   */
  public float getNomVal0() { return getFloat(nomVal0); }

  /**
   * Set the <code>nomVal0</code> property.
   * Nominal value for state 0
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal0
   */
  public void setNomVal0(float v) { setFloat(nomVal0, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal1"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal1" - Nominal value for state 1
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal1</code> property.
   * Nominal value for state 1
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal1
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal1
   */
  public static final Property nomVal1 = newProperty(0, 0.6f);

  /**
   * Get the <code>nomVal1</code> property.
   * Nominal value for state 1
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal1
   */
  public float getNomVal1() { return getFloat(nomVal1); }

  /**
   * Set the <code>nomVal1</code> property.
   * Nominal value for state 1
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal1
   */
  public void setNomVal1(float v) { setFloat(nomVal1, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal2"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal2" - Nominal value for state 2
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal2</code> property.
   * Nominal value for state 2
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal2
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal2
   */
  public static final Property nomVal2 = newProperty(0, 1.2f);

  /**
   * Get the <code>nomVal2</code> property.
   * Nominal value for state 2
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal2
   */
  public float getNomVal2() { return getFloat(nomVal2); }

  /**
   * Set the <code>nomVal2</code> property.
   * Nominal value for state 2
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal2
   */
  public void setNomVal2(float v) { setFloat(nomVal2, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal3"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal3" - Nominal value for state 3
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal3</code> property.
   * Nominal value for state 3
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal3
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal3
   */
  public static final Property nomVal3 = newProperty(0, 1.8f);

  /**
   * Get the <code>nomVal3</code> property.
   * Nominal value for state 3
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal3
   */
  public float getNomVal3() { return getFloat(nomVal3); }

  /**
   * Set the <code>nomVal3</code> property.
   * Nominal value for state 3
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal3
   */
  public void setNomVal3(float v) { setFloat(nomVal3, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal4"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal4" - Nominal value for state 4
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal4</code> property.
   * Nominal value for state 4
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal4
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal4
   */
  public static final Property nomVal4 = newProperty(0, 2.4f);

  /**
   * Get the <code>nomVal4</code> property.
   * Nominal value for state 4
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal4
   */
  public float getNomVal4() { return getFloat(nomVal4); }

  /**
   * Set the <code>nomVal4</code> property.
   * Nominal value for state 4
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal4
   */
  public void setNomVal4(float v) { setFloat(nomVal4, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal5"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal5" - Nominal value for state 5
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal5</code> property.
   * Nominal value for state 5
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal5
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal5
   */
  public static final Property nomVal5 = newProperty(0, 3.0f);

  /**
   * Get the <code>nomVal5</code> property.
   * Nominal value for state 5
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal5
   */
  public float getNomVal5() { return getFloat(nomVal5); }

  /**
   * Set the <code>nomVal5</code> property.
   * Nominal value for state 5
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal5
   */
  public void setNomVal5(float v) { setFloat(nomVal5, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal6"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal6" - Nominal value for state 6
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal6</code> property.
   * Nominal value for state 6
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal6
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal6
   */
  public static final Property nomVal6 = newProperty(0, 3.6f);

  /**
   * Get the <code>nomVal6</code> property.
   * Nominal value for state 6
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal6
   */
  public float getNomVal6() { return getFloat(nomVal6); }

  /**
   * Set the <code>nomVal6</code> property.
   * Nominal value for state 6
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal6
   */
  public void setNomVal6(float v) { setFloat(nomVal6, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal7"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal7" - Nominal value for state 7
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal7</code> property.
   * Nominal value for state 7
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal7
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal7
   */
  public static final Property nomVal7 = newProperty(0, 4.2f);

  /**
   * Get the <code>nomVal7</code> property.
   * Nominal value for state 7
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal7
   */
  public float getNomVal7() { return getFloat(nomVal7); }

  /**
   * Set the <code>nomVal7</code> property.
   * Nominal value for state 7
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal7
   */
  public void setNomVal7(float v) { setFloat(nomVal7, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal8"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal8" - Nominal value for state 8
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal8</code> property.
   * Nominal value for state 8
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal8
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal8
   */
  public static final Property nomVal8 = newProperty(0, 4.8f);

  /**
   * Get the <code>nomVal8</code> property.
   * Nominal value for state 8
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal8
   */
  public float getNomVal8() { return getFloat(nomVal8); }

  /**
   * Set the <code>nomVal8</code> property.
   * Nominal value for state 8
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal8
   */
  public void setNomVal8(float v) { setFloat(nomVal8, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal9"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal9" - Nominal value for state 9
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal9</code> property.
   * Nominal value for state 9
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal9
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal9
   */
  public static final Property nomVal9 = newProperty(0, 5.4f);

  /**
   * Get the <code>nomVal9</code> property.
   * Nominal value for state 9
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal9
   */
  public float getNomVal9() { return getFloat(nomVal9); }

  /**
   * Set the <code>nomVal9</code> property.
   * Nominal value for state 9
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal9
   */
  public void setNomVal9(float v) { setFloat(nomVal9, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal10"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal10" - Nominal value for state 10
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal10</code> property.
   * Nominal value for state 10
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal10
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal10
   */
  public static final Property nomVal10 = newProperty(0, 6.0f);

  /**
   * Get the <code>nomVal10</code> property.
   * Nominal value for state 10
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal10
   */
  public float getNomVal10() { return getFloat(nomVal10); }

  /**
   * Set the <code>nomVal10</code> property.
   * Nominal value for state 10
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal10
   */
  public void setNomVal10(float v) { setFloat(nomVal10, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal11"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal11" - Nominal value for state 11
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal11</code> property.
   * Nominal value for state 11
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal11
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal11
   */
  public static final Property nomVal11 = newProperty(0, 6.6f);

  /**
   * Get the <code>nomVal11</code> property.
   * Nominal value for state 11
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal11
   */
  public float getNomVal11() { return getFloat(nomVal11); }

  /**
   * Set the <code>nomVal11</code> property.
   * Nominal value for state 11
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal11
   */
  public void setNomVal11(float v) { setFloat(nomVal11, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal12"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal12" - Nominal value for state 12
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal12</code> property.
   * Nominal value for state 12
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal12
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal12
   */
  public static final Property nomVal12 = newProperty(0, 7.2f);

  /**
   * Get the <code>nomVal12</code> property.
   * Nominal value for state 12
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal12
   */
  public float getNomVal12() { return getFloat(nomVal12); }

  /**
   * Set the <code>nomVal12</code> property.
   * Nominal value for state 12
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal12
   */
  public void setNomVal12(float v) { setFloat(nomVal12, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal13"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal13" - Nominal value for state 13
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal13</code> property.
   * Nominal value for state 13
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal13
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal13
   */
  public static final Property nomVal13 = newProperty(0, 7.8f);

  /**
   * Get the <code>nomVal13</code> property.
   * Nominal value for state 13
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal13
   */
  public float getNomVal13() { return getFloat(nomVal13); }

  /**
   * Set the <code>nomVal13</code> property.
   * Nominal value for state 13
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal13
   */
  public void setNomVal13(float v) { setFloat(nomVal13, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal14"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal14" - Nominal value for state 14
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal14</code> property.
   * Nominal value for state 14
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal14
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal14
   */
  public static final Property nomVal14 = newProperty(0, 8.4f);

  /**
   * Get the <code>nomVal14</code> property.
   * Nominal value for state 14
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal14
   */
  public float getNomVal14() { return getFloat(nomVal14); }

  /**
   * Set the <code>nomVal14</code> property.
   * Nominal value for state 14
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal14
   */
  public void setNomVal14(float v) { setFloat(nomVal14, v); }

////////////////////////////////////////////////////////////////
// Property "nomVal15"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "nomVal15" - Nominal value for state 15
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>nomVal15</code> property.
   * Nominal value for state 15
   * @see com.zenvalia.conversion.BStatusNumericDemux#getNomVal15
   * @see com.zenvalia.conversion.BStatusNumericDemux#setNomVal15
   */
  public static final Property nomVal15 = newProperty(0, 9.0f);

  /**
   * Get the <code>nomVal15</code> property.
   * Nominal value for state 15
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal15
   */
  public float getNomVal15() { return getFloat(nomVal15); }

  /**
   * Set the <code>nomVal15</code> property.
   * Nominal value for state 15
   * @see com.zenvalia.conversion.BStatusNumericDemux#nomVal15
   */
  public void setNomVal15(float v) { setFloat(nomVal15, v); }

////////////////////////////////////////////////////////////////
// Property "out0"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "out0" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>out0</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericDemux#getOut0
   * @see com.zenvalia.conversion.BStatusNumericDemux#setOut0
   */
  public static final Property out0 = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>out0</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericDemux#out0
   */
  public BStatusBoolean getOut0() { return (BStatusBoolean)get(out0); }

  /**
   * Set the <code>out0</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericDemux#out0
   */
  public void setOut0(BStatusBoolean v) { set(out0, v, null); }

////////////////////////////////////////////////////////////////
// Property "out1"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "out1" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>out1</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericDemux#getOut1
   * @see com.zenvalia.conversion.BStatusNumericDemux#setOut1
   */
  public static final Property out1 = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>out1</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericDemux#out1
   */
  public BStatusBoolean getOut1() { return (BStatusBoolean)get(out1); }

  /**
   * Set the <code>out1</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericDemux#out1
   */
  public void setOut1(BStatusBoolean v) { set(out1, v, null); }

////////////////////////////////////////////////////////////////
// Property "out2"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "out2" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>out2</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericDemux#getOut2
   * @see com.zenvalia.conversion.BStatusNumericDemux#setOut2
   */
  public static final Property out2 = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>out2</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericDemux#out2
   */
  public BStatusBoolean getOut2() { return (BStatusBoolean)get(out2); }

  /**
   * Set the <code>out2</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericDemux#out2
   */
  public void setOut2(BStatusBoolean v) { set(out2, v, null); }

////////////////////////////////////////////////////////////////
// Property "out3"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "out3" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>out3</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericDemux#getOut3
   * @see com.zenvalia.conversion.BStatusNumericDemux#setOut3
   */
  public static final Property out3 = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>out3</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericDemux#out3
   */
  public BStatusBoolean getOut3() { return (BStatusBoolean)get(out3); }

  /**
   * Set the <code>out3</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericDemux#out3
   */
  public void setOut3(BStatusBoolean v) { set(out3, v, null); }

////////////////////////////////////////////////////////////////
// Property "in"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "in" - Input numeric point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>in</code> property.
   * Input numeric point
   * @see com.zenvalia.conversion.BStatusNumericDemux#getIn
   * @see com.zenvalia.conversion.BStatusNumericDemux#setIn
   */
  public static final Property in = newProperty(Flags.TRANSIENT | Flags.SUMMARY, 
    new BStatusNumeric(),
    null);

  /**
   * Get the <code>in</code> property.
   * Input numeric point
   * @see com.zenvalia.conversion.BStatusNumericDemux#in
   */
  public BStatusNumeric getIn() { return (BStatusNumeric)get(in); }

  /**
   * Set the <code>in</code> property.
   * Input numeric point
   * @see com.zenvalia.conversion.BStatusNumericDemux#in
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
  public static final Type TYPE = Sys.loadType(BStatusNumericDemux.class);

}
