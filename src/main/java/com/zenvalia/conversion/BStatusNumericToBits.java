package com.zenvalia.conversion;

import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Splits the integer part of a numeric input into sixteen boolean bits.
 */
public class BStatusNumericToBits extends BComponent
{
	/**
	 * Computes all sixteen bits once on start, so they match the input before any change.
	 */
	public void started() { if(!isRunning()) return;  doCalculate();}
	/**
	 * Only a change of the input recomputes the bits.
	 */
	public void changed(final Property property, final Context context)
	{
		// Changes before the component runs are ignored, and started() does the first calculation.
		if(!isRunning()) return;
		if(property.equals(in))
			doCalculate();
	}
	
	/**
	 * Every line casts the input to int. Fractions are truncated toward zero, so 10.7 gives 10
	 * (binary 1010), which sets bit1 and bit3. NaN gives 0, and values beyond the int range are
	 * clamped to its limits. Only the low sixteen bits are reported, so 70000 (0x11170) sets bits
	 * 4, 5, 6, 8 and 12 and drops bit 16. Negative values use two's complement, so -1 sets all
	 * sixteen bits.
	 */
	public void doCalculate()
	{
		// bit0 is the lowest bit: odd integer parts set it and even ones clear it.
		getBit0().setValue	( ((int)(getIn().getValue()) & 0x0001) > 0);
		getBit1().setValue	( ((int)(getIn().getValue()) & 0x0002) > 0);
		getBit2().setValue	( ((int)(getIn().getValue()) & 0x0004) > 0);
		getBit3().setValue	( ((int)(getIn().getValue()) & 0x0008) > 0);
		getBit4().setValue	( ((int)(getIn().getValue()) & 0x0010) > 0);
		getBit5().setValue	( ((int)(getIn().getValue()) & 0x0020) > 0);
		getBit6().setValue	( ((int)(getIn().getValue()) & 0x0040) > 0);
		getBit7().setValue	( ((int)(getIn().getValue()) & 0x0080) > 0);
		getBit8().setValue	( ((int)(getIn().getValue()) & 0x0100) > 0);
		getBit9().setValue	( ((int)(getIn().getValue()) & 0x0200) > 0);
		getBit10().setValue	( ((int)(getIn().getValue()) & 0x0400) > 0);
		getBit11().setValue	( ((int)(getIn().getValue()) & 0x0800) > 0);
		getBit12().setValue	( ((int)(getIn().getValue()) & 0x1000) > 0);
		getBit13().setValue	( ((int)(getIn().getValue()) & 0x2000) > 0);
		getBit14().setValue	( ((int)(getIn().getValue()) & 0x4000) > 0);
		// The masked value is either 0 or 0x8000 (32768) as a positive int, so "> 0" works as a
		// non-zero test even for the top bit.
		getBit15().setValue	( ((int)(getIn().getValue()) & 0x8000) > 0);
		// Every bit takes the input's status. The slots are looked up by the names bit0 to bit15,
		// so those names must not change.
		for (int i = 0; i < 16; i++) ((BStatusBoolean)get("bit"+i)).setStatus(getIn().getStatus());
	}

    /**
     * Returns the default facets for every slot, since no bit has a facets property of its own.
     */
    @Override
    public BFacets getSlotFacets(final Slot slot)
    {	
        return super.getSlotFacets(slot);
    }

////////////////////////////////////////////////////////////////
// Property "bit0"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit0" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit0</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit0
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit0
   */
  public static final Property bit0 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit0</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit0
   */
  public BStatusBoolean getBit0() { return (BStatusBoolean)get(bit0); }

  /**
   * Set the <code>bit0</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit0
   */
  public void setBit0(BStatusBoolean v) { set(bit0, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit1"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit1" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit1</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit1
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit1
   */
  public static final Property bit1 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit1</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit1
   */
  public BStatusBoolean getBit1() { return (BStatusBoolean)get(bit1); }

  /**
   * Set the <code>bit1</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit1
   */
  public void setBit1(BStatusBoolean v) { set(bit1, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit2"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit2" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit2</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit2
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit2
   */
  public static final Property bit2 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit2</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit2
   */
  public BStatusBoolean getBit2() { return (BStatusBoolean)get(bit2); }

  /**
   * Set the <code>bit2</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit2
   */
  public void setBit2(BStatusBoolean v) { set(bit2, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit3"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit3" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit3</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit3
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit3
   */
  public static final Property bit3 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit3</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit3
   */
  public BStatusBoolean getBit3() { return (BStatusBoolean)get(bit3); }

  /**
   * Set the <code>bit3</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit3
   */
  public void setBit3(BStatusBoolean v) { set(bit3, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit4"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit4" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit4</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit4
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit4
   */
  public static final Property bit4 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit4</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit4
   */
  public BStatusBoolean getBit4() { return (BStatusBoolean)get(bit4); }

  /**
   * Set the <code>bit4</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit4
   */
  public void setBit4(BStatusBoolean v) { set(bit4, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit5"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit5" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit5</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit5
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit5
   */
  public static final Property bit5 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit5</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit5
   */
  public BStatusBoolean getBit5() { return (BStatusBoolean)get(bit5); }

  /**
   * Set the <code>bit5</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit5
   */
  public void setBit5(BStatusBoolean v) { set(bit5, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit6"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit6" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit6</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit6
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit6
   */
  public static final Property bit6 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit6</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit6
   */
  public BStatusBoolean getBit6() { return (BStatusBoolean)get(bit6); }

  /**
   * Set the <code>bit6</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit6
   */
  public void setBit6(BStatusBoolean v) { set(bit6, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit7"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit7" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit7</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit7
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit7
   */
  public static final Property bit7 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit7</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit7
   */
  public BStatusBoolean getBit7() { return (BStatusBoolean)get(bit7); }

  /**
   * Set the <code>bit7</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit7
   */
  public void setBit7(BStatusBoolean v) { set(bit7, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit8"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit8" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit8</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit8
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit8
   */
  public static final Property bit8 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit8</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit8
   */
  public BStatusBoolean getBit8() { return (BStatusBoolean)get(bit8); }

  /**
   * Set the <code>bit8</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit8
   */
  public void setBit8(BStatusBoolean v) { set(bit8, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit9"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit9" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit9</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit9
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit9
   */
  public static final Property bit9 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit9</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit9
   */
  public BStatusBoolean getBit9() { return (BStatusBoolean)get(bit9); }

  /**
   * Set the <code>bit9</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit9
   */
  public void setBit9(BStatusBoolean v) { set(bit9, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit10"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit10" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit10</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit10
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit10
   */
  public static final Property bit10 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit10</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit10
   */
  public BStatusBoolean getBit10() { return (BStatusBoolean)get(bit10); }

  /**
   * Set the <code>bit10</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit10
   */
  public void setBit10(BStatusBoolean v) { set(bit10, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit11"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit11" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit11</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit11
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit11
   */
  public static final Property bit11 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit11</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit11
   */
  public BStatusBoolean getBit11() { return (BStatusBoolean)get(bit11); }

  /**
   * Set the <code>bit11</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit11
   */
  public void setBit11(BStatusBoolean v) { set(bit11, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit12"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit12" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit12</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit12
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit12
   */
  public static final Property bit12 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit12</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit12
   */
  public BStatusBoolean getBit12() { return (BStatusBoolean)get(bit12); }

  /**
   * Set the <code>bit12</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit12
   */
  public void setBit12(BStatusBoolean v) { set(bit12, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit13"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit13" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit13</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit13
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit13
   */
  public static final Property bit13 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit13</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit13
   */
  public BStatusBoolean getBit13() { return (BStatusBoolean)get(bit13); }

  /**
   * Set the <code>bit13</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit13
   */
  public void setBit13(BStatusBoolean v) { set(bit13, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit14"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit14" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit14</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit14
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit14
   */
  public static final Property bit14 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit14</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit14
   */
  public BStatusBoolean getBit14() { return (BStatusBoolean)get(bit14); }

  /**
   * Set the <code>bit14</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit14
   */
  public void setBit14(BStatusBoolean v) { set(bit14, v, null); }

////////////////////////////////////////////////////////////////
// Property "bit15"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "bit15" - Output display point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>bit15</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getBit15
   * @see com.zenvalia.conversion.BStatusNumericToBits#setBit15
   */
  public static final Property bit15 = newProperty(Flags.READONLY | Flags.TRANSIENT, 
    new BStatusBoolean(),
    null);

  /**
   * Get the <code>bit15</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit15
   */
  public BStatusBoolean getBit15() { return (BStatusBoolean)get(bit15); }

  /**
   * Set the <code>bit15</code> property.
   * Output display point
   * @see com.zenvalia.conversion.BStatusNumericToBits#bit15
   */
  public void setBit15(BStatusBoolean v) { set(bit15, v, null); }

////////////////////////////////////////////////////////////////
// Property "in"
////////////////////////////////////////////////////////////////

  //-------------------------------------------------------------------------
  // Property "in" - Input numeric point
  //-------------------------------------------------------------------------

  /**
   * Slot for the <code>in</code> property.
   * Input numeric point
   * @see com.zenvalia.conversion.BStatusNumericToBits#getIn
   * @see com.zenvalia.conversion.BStatusNumericToBits#setIn
   */
  public static final Property in = newProperty(Flags.TRANSIENT | Flags.SUMMARY, 
    new BStatusNumeric(),
    null);

  /**
   * Get the <code>in</code> property.
   * Input numeric point
   * @see com.zenvalia.conversion.BStatusNumericToBits#in
   */
  public BStatusNumeric getIn() { return (BStatusNumeric)get(in); }

  /**
   * Set the <code>in</code> property.
   * Input numeric point
   * @see com.zenvalia.conversion.BStatusNumericToBits#in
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
  public static final Type TYPE = Sys.loadType(BStatusNumericToBits.class);
    
   @Override
   public BIcon getIcon() { return icon; } 
   /**
    * Standard boolean point image shown as this component's icon.
    */
   private static final BIcon icon = BIcon.std("control/booleanPoint.png");
}
