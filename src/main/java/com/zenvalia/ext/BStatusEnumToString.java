/*
 * Converts the current value of a parent enum point into text each time that point executes.
 * onExecute reads the parent's "range" facet, looks up the tag for the current ordinal, and writes
 * the raw tag to outTag. It also writes the display tag, wrapped in the prefix and suffix, to
 * outDisp. isParentLegal limits placement to parents implementing BIEnum. Prefix and suffix are
 * read on every execution, so an edit shows up on the next run.
 */
package com.zenvalia.ext;

import javax.baja.control.BPointExtension;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIEnum;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
Convert BStatusEnum to a String and a formatted string .
*/

public class BStatusEnumToString
  extends BPointExtension
{
/*
<p>outTag is the string rep of the enum</p>
<p>outDisp is the display tag of the enum with prefix and suffix</p>
*/

  ///////////////////////////////////////////////////////////////////////////
  // outTag Property raw enum tag.
  ///////////////////////////////////////////////////////////////////////////


  public static final Property outTag = newProperty(Flags.READONLY | Flags.SUMMARY, new String(), null);


  ///////////////////////////////////////////////////////////////////////////
  // Accessors
  ///////////////////////////////////////////////////////////////////////////


  public String getOutTag() {return getString(outTag);}


  /**
   * outTag and outDisp carry READONLY and SUMMARY flags, so users see them but onExecute is what
   * fills them.
   */
  public void setOutTag(String v) {setString(outTag, v, null);}


  ///////////////////////////////////////////////////////////////////////////
  // outDisp Property
  ///////////////////////////////////////////////////////////////////////////


  public static final Property outDisp = newProperty(Flags.READONLY | Flags.SUMMARY,new String(), null);


  ///////////////////////////////////////////////////////////////////////////
  // Accessors
  ///////////////////////////////////////////////////////////////////////////


  public String getOutDisp() {return getString(outDisp);}


  public void setOutDisp(String v) {setString(outDisp, v, null);}


  ///////////////////////////////////////////////////////////////////////////
  // prefix Property
  ///////////////////////////////////////////////////////////////////////////


  public static final Property prefix = newProperty(0, new String(),null);


  ///////////////////////////////////////////////////////////////////////////
  // Accessors
  ///////////////////////////////////////////////////////////////////////////


  public String getPrefix() {return getString(prefix);}


  /**
   * prefix and suffix default to empty strings, so with no edits outDisp is just the bare display
   * tag.
   */
  public void setPrefix(String v) {setString(prefix, v, null);}


  ///////////////////////////////////////////////////////////////////////////
  // suffix Property
  ///////////////////////////////////////////////////////////////////////////


  public static final Property suffix = newProperty(0, new String(), null);


  ///////////////////////////////////////////////////////////////////////////
  // Accessors
  ///////////////////////////////////////////////////////////////////////////


  public String getSuffix() {return getString(suffix);}


  public void setSuffix(String v) {setString(suffix, v, null);}

  ///////////////////////////////////////////////////////////////////////////
  // Property support
  ///////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BStatusEnumToString.class);

  public BIcon getIcon() { return icon; }

  /**
   * The icon is shared by every instance and is returned by getIcon.
   */
  private static final BIcon icon =
    BIcon.std("control/controlExtension.png");

  /**
   * Adds nothing of its own: every slot gets the superclass facets.
   */
  public BFacets getSlotFacets(Slot s)
{
    return super.getSlotFacets(s);
  }

  /**
   * Only a BIEnum parent is accepted; any other component is refused as a parent.
   */
  public boolean isParentLegal(BComponent bcomponent)
{
    if(bcomponent instanceof BIEnum)
    {
      return true;
    }
    return false;
  }

  public void onExecute(BStatusValue status, Context cx)
  {
    // Looks up the parent's "facets" slot by name and casts it to BFacets, so the parent must
    // expose a slot with that name and type.
    BFacets facets = (BFacets)getParent().get("facets");
    BEnumRange enRng = (BEnumRange)facets.get("range");
    // When the facets have no range, BEnumRange.DEFAULT is used instead, so tag lookup still gets
    // a range to work with.
    if (enRng == null) enRng = BEnumRange.DEFAULT;
    BStatusEnum sen = (BStatusEnum)status;
    setOutTag(enRng.getTag(sen.getValue().getOrdinal()));
    // With prefix "Mode: ", suffix " on" and display tag "Heat", outDisp becomes "Mode: Heat on".
    // The display tag is resolved with context cx.
    setOutDisp(getPrefix() + enRng.getDisplayTag(sen.getValue().getOrdinal(), cx) +getSuffix());
  }
}
