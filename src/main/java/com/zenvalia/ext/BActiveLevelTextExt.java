/*
 * Point extension that lets a writable point show its active level as an enum. Each time the
 * parent executes, onExecute reads the "activeLevel" value from the status it is given and writes
 * it as an enum ordinal into out. getSlotFacets hands the facets property to out, so the ordinal
 * is displayed with the matching text from the kitControl lexicon.
 */
package com.zenvalia.ext;

import javax.baja.control.BIWritablePoint;
import javax.baja.control.BPointExtension;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;


public class BActiveLevelTextExt
     extends BPointExtension
{

 /**
  * Declared before tags so that it is already set when the static tags array calls it during class
  * initialization.
  */
 static Lexicon lexicon = Lexicon.make("kitControl");
  /**
   * Ordinals 1 to 17 pair by index with the 17 tags below; ordinal 0 has no tag in this range.
   */
  private static int[] ords = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 };

  private static String[] tags = { lexicon.getTextAsName("ActiveLevelTextExt.L1"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L2"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L3"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L4"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L5"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L6"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L7"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L8"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L9"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L10"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L11"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L12"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L13"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L14"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L15"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L16"),
                                   lexicon.getTextAsName("ActiveLevelTextExt.L17")         };



  /**
   * The default facets build an enum range from ords and tags, so ordinal 5 is shown with the text
   * of the L5 lexicon entry.
   */
  public static final Property facets = newProperty(0,BFacets.makeEnum(BEnumRange.make(ords, tags)),null);

  public BFacets getFacets() { return (BFacets)get(facets); }

  public void setFacets(BFacets v) { set(facets,v,null); }



  /**
   * Read-only and transient: the value is recomputed on each execution rather than edited or
   * saved.
   */
  public static final Property out = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY,new BStatusEnum(),null);

  public BStatusEnum getOut() { return (BStatusEnum)get(out); }

  public void setOut(BStatusEnum v) { set(out,v,null); }



  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BActiveLevelTextExt.class);


  @Override
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("control/enumPoint.png");



  public BFacets getSlotFacets(Slot slot)
  {
    // Giving out the facets property makes its ordinal display with the level tags; every other
    // slot keeps the inherited facets.
    if (slot == out) return getFacets();
    return super.getSlotFacets(slot);
  }




  public boolean isParentLegal(BComponent c)
  {
    // The extension can only be placed under a writable point.
    return c instanceof BIWritablePoint;
  }




  @Override
  public void onExecute(BStatusValue out, Context cx)
  {
    // The parameter has the same name as the out property; the level is read from the parameter's
    // status and defaults to 0 when that status has no activeLevel entry.
    int val = out.getStatus().geti("activeLevel", 0);
    // Updates the value inside the existing status object held by the out property.
    getOut().setValue(BDynamicEnum.make(val));
  }


}
