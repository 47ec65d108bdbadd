// Stand-in for the Niagara kitControl module, written for this module; not Niagara itself.
package com.tridium.kitControl.enums;

import javax.baja.sys.BFrozenEnum;

/** Whether the loop's output rises with the controlled variable (direct) or falls (reverse). */
public final class BLoopAction extends BFrozenEnum
{
  public static final BLoopAction direct = new BLoopAction(0);
  public static final BLoopAction reverse = new BLoopAction(1);

  private BLoopAction(int ordinal) { super(ordinal); }
}
