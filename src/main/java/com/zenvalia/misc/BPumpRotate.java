/*
 * Rotates two to five pumps so that the number of pumps commanded on follows a numeric demand,
 * while spreading runtime among them. A repeating clock ticket fires the rptTimerExpired action.
 * Its handler reads the status, runtime and output slots into arrays, picks the on-pump to stop
 * and the off-pump to start, switches outputs, and reschedules at execPeriod. Edits to enable,
 * demand or status feedback reschedule at the shorter waitPeriod, and changeover periods scale
 * each pump's runtime through a weight kept in oran. AutoWithRuntime swaps pumps automatically
 * once the weighted-runtime gap exceeds the shortest changeover period; the other modes swap only
 * through changeNow, and Manual chooses by last change time instead of runtime.
 */
package com.zenvalia.misc;

import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPumpRotate extends BComponent
{
  /**
   * The five out slots all take their facets from the OutFacets property, so their display is
   * configured in one place; other slots keep the inherited facets.
   */
  @Override
  public BFacets getSlotFacets(Slot slot)
  {
    if (slot == outA || slot == outB || slot == outC || slot == outD || slot == outE)
    {
      return getOutFacets();
    }
    return super.getSlotFacets(slot);
  }

  public void started()
  {
    for(int i=0;i<MAX_OUTPUTS;i++)
    {
      // Every pump's change stamp starts at the same instant, so in Manual mode the first
      // selection falls to the lowest index, because later equal stamps are not strictly before
      // it.
      LastCosTime[i]=BAbsTime.make();

    }
    initNumberOutputs();
    // Slot visibility and weights are prepared first, but the timer is scheduled only when the
    // component is running.
    if (!isRunning())
    {
      return;
    }
    startRptTimer(getExecPeriod());
  }

  public void stopped()
  {
    if (rptTimerTicket != null)
    {
      // Cancelling the ticket stops further rptTimerExpired invocations once the component is
      // stopped.
      rptTimerTicket.cancel();
    }
  }

  public void changed(Property property, Context context)
  {
    // The slot flags and weights follow numberOutputs even while not running, because this check
    // comes before the running test.
    if (property == numberOutputs)
    {
      initNumberOutputs();
    }
    if (!isRunning())
    {
      return;
    }
    if (property.equals(enable) || property.equals(in) || property.equals(statusA) ||
      property.equals(statusB) || property.equals(statusC) ||
      property.equals(statusD) || property.equals(statusE))
    {
      // Restarting at waitPeriod makes the component react within seconds; the next doEvaluate
      // puts the ticket back at execPeriod. While disabled, doEvaluate is skipped, so the timer
      // keeps firing at waitPeriod.
      startRptTimer(getWaitPeriod());
    }
    if (property.equals(changeoverPeriodA) || property.equals(changeoverPeriodB) ||
      property.equals(changeoverPeriodC) || property.equals(changeoverPeriodD) ||
      property.equals(changeoverPeriodE))
    {
      // A new changeover period changes both the weights and minCOperiod, which is the swap
      // threshold.
      oranHesap();
    }
  }

  private boolean checkEnabled()
  {
    // A false enable forces all five outputs off, hidden pumps included, and tells the timer
    // handler to skip the calculation.
    boolean b = getEnable().getValue();
    if (!b)
    {
      getOutA().setValue(false);
      getOutB().setValue(false);
      getOutC().setValue(false);
      getOutD().setValue(false);
      getOutE().setValue(false);
    }
    return b;
  }

  public void doCalculate()
  {
    // The max and min searches start from neutral values, and a pump index of -1 means no
    // candidate was found. The two oldest-time markers start at now, so any earlier stamp
    // qualifies.
    maxOnRuntime = 0;
    minOffRuntime = Integer.MAX_VALUE;
    BAbsTime oldestStartTime = BAbsTime.make();
    BAbsTime oldestStopTime = BAbsTime.make();
    int rt;
    runCount = 0;
    maxPump=-1;
    minPump=-1;
    readio();
    // Pick the commanded pump to stop next and the idle pump to start next
    for (int i=0; i<getNumberOutputs(); i++)
    {
      // This is the weighted runtime, truncated to int. For example, 72000 s with weight 2.0 gives
      // rt 36000, so a pump whose changeover period is twice the shortest gains credit at half the
      // rate.
      rt = (int)(runtime[i]/oran[i]);
      // runCount counts status feedback, not commanded outputs, and doEvaluate compares demand
      // against this count.
      if (running[i]) runCount++;
      if (output[i])
      {
        if ( getMode().getOrdinal() != MODE_MANUAL)
        {
          // Because the test is >=, a tie among on-pumps goes to the higher index. For example, A
          // and B both at rt 5000 gives maxPump B.
          if (rt >= maxOnRuntime)
          {
            maxOnRuntime = rt;
            maxPump = i;
          }
        } else
        {
          // Manual mode stops the on-pump with the oldest change stamp. The strict isBefore lets
          // the lowest index win among equal stamps.
          if (( LastCosTime[i].isBefore(oldestStartTime) ))
          {
            maxPump = i;
            oldestStartTime = LastCosTime[i];
          }
        }
      }
      else
      {
        if ( getMode().getOrdinal() != MODE_MANUAL)
        {
          // Because the test is strict, a tie among off-pumps goes to the lowest index.
          if (rt < minOffRuntime)
          {
            minOffRuntime = rt;
            minPump = i;
          }
        } else
        {
          if (( LastCosTime[i].isBefore(oldestStopTime) ))
          {
            minPump = i;
            oldestStopTime = LastCosTime[i];
          }
        }
      }
    }
  }

  public void doEvaluate()
  {

    // Each pass starts or stops at most one pump, except for the swap. Further steps wait for
    // status feedback, since runCount comes from the status slots.
    if (demand > runCount)
    {
      // When every pump is commanded on, minPump is -1, setOutput matches no case, and nothing
      // changes.
      setOutput(minPump,true);
    } else
        if (demand < runCount)
    {
      setOutput(maxPump,false);
    }
    else
          if ((getMode().getOrdinal() == MODE_AUTO_WITH_RUNTIME) &&
      (maxOnRuntime - minOffRuntime > minCOperiod))
    {
      setOutput(maxPump,false);
      setOutput(minPump,true);
    }
    // Rescheduling replaces any waitPeriod ticket with the normal execPeriod rate.
    startRptTimer(getExecPeriod());
  }
/**
 * All five slot groups are read whatever the pump count; doCalculate looks only at the first
 * numberOutputs entries.
 */
private void readio()
{
      runtime[0]= getRuntimeA()
          .getSeconds();
      runtime[1] = getRuntimeB().getSeconds();
      runtime[2] = getRuntimeC()
          .getSeconds();
      runtime[3] = getRuntimeD()
          .getSeconds();
      runtime[4] = getRuntimeE()
          .getSeconds();
      running[0]=getStatusA()
          .getValue();
      running[1]=getStatusB()
          .getValue();
      running[2]=getStatusC()
          .getValue();
      running[3]=getStatusD()
          .getValue();
      running[4]=getStatusE()
          .getValue();
      output[0]=getOutA()
          .getValue();
      output[1]=getOutB()
          .getValue();

      output[2]=getOutC()
          .getValue();

      output[3]=getOutD()
          .getValue();

      output[4]=getOutE()
          .getValue();

      // The cast truncates toward zero, and the result is capped at the pump count. For example,
      // in 2.7 with three pumps gives demand 2, and in 7 gives 3.
      demand = Math.min(getNumberOutputs(),(int)getIn().getValue());
}

  /**
   * The change stamp is set even when the value is already x. Any index outside 0 to 4, including
   * -1, changes nothing.
   */
  private void setOutput(int pumpNo, boolean x)
  {
    switch (pumpNo)
    {
      case 0:
      {
        getOutA()
            .setValue(x);
        LastCosTime[0]=BAbsTime.make();
        break;
      }
      case 1:
      {
        getOutB()
            .setValue(x);
        LastCosTime[1]=BAbsTime.make();

        break;
      }
      case 2:
      {
        getOutC()
            .setValue(x);
        LastCosTime[2]=BAbsTime.make();
        break;
      }
      case 3:
      {
        getOutD()
            .setValue(x);
        LastCosTime[3]=BAbsTime.make();
        break;
      }
      case 4:
      {
        getOutE()
            .setValue(x);
        LastCosTime[4]=BAbsTime.make();
        break;
      }
    }
  }

  // Weight of each pump: its changeover period relative to the shortest one in use
 private void oranHesap()
  {
    int o = getNumberOutputs();
    // Only pumps in use count toward the minimum; A and B are always included.
    minCOperiod = Math.min(getChangeoverPeriodA().getSeconds(),
                           getChangeoverPeriodB().getSeconds());
    if (o>2) minCOperiod=Math.min(minCOperiod,getChangeoverPeriodC().getSeconds());
    if (o>3) minCOperiod=Math.min(minCOperiod,getChangeoverPeriodD().getSeconds());
    if (o>4) minCOperiod=Math.min(minCOperiod,getChangeoverPeriodE().getSeconds());
    // Weights are computed for all five pumps, in-use or not. For example, periods of 40 h, 80 h
    // and 40 h give minCOperiod 144000 s and weights 1.0, 2.0 and 1.0.
    oran[0]=getChangeoverPeriodA().getSeconds()/(float)minCOperiod;
    oran[1]=getChangeoverPeriodB().getSeconds()/(float)minCOperiod;
    oran[2]=getChangeoverPeriodC().getSeconds()/(float)minCOperiod;
    oran[3]=getChangeoverPeriodD().getSeconds()/(float)minCOperiod;
    oran[4]=getChangeoverPeriodE().getSeconds()/(float)minCOperiod;
  }

  void startRptTimer(BRelTime period)
  {
    // Cancelling before scheduling keeps at most one ticket alive at a time.
    if (rptTimerTicket != null)
    {
      rptTimerTicket.cancel();
    }
    // The ticket invokes the rptTimerExpired action on this component every period until it is
    // cancelled or replaced.
    rptTimerTicket = Clock.schedulePeriodically(this, period, rptTimerExpired, null);
  }

  public void doRptTimerExpired()
  {
    // A disabled component only forces its outputs off and does no pump selection.
    if (checkEnabled())
    {
      doCalculate();
      doEvaluate();
    }
  }

  public final void doChangeNow()
  {
    if (checkEnabled()) {
      // AutoWithRuntime ignores this action. ManualWithRuntime chooses by weighted runtime, and
      // Manual by oldest change stamp; the swap happens regardless of demand. With no pump off,
      // minPump is -1, so only maxPump is stopped.
      if (getMode().getOrdinal() == MODE_AUTO_WITH_RUNTIME) return;
      doCalculate();
      setOutput(maxPump, false);
      setOutput(minPump, true);
    }
  }
  public BPumpRotate()
  {
    // Arrays are sized for every possible pump. The LastCosTime entries stay unset until started()
    // fills them.
    runtime=new int[MAX_OUTPUTS];
    oran=new float[MAX_OUTPUTS];
    running=new boolean[MAX_OUTPUTS];
    output=new boolean[MAX_OUTPUTS];
    LastCosTime=new BAbsTime[MAX_OUTPUTS];
  }
  /**
   * Five matches the five slot groups, A through E.
   */
  protected static final int MAX_OUTPUTS=5;
  // Hides the slots of pumps beyond numberOutputs and shows the rest
  public void initNumberOutputs()
  {
    int flags;
    int coFlags;
    for(int i=0;i<MAX_OUTPUTS;i++)
    {
      // Slots of unused pumps are hidden and lose SUMMARY. The out, runtime and status slots stay
      // TRANSIENT either way, so they are not persisted; changeover periods carry no flags when
      // shown.
      if(i>=getNumberOutputs())
      {
        flags=Flags.TRANSIENT | Flags.HIDDEN;
        coFlags=Flags.HIDDEN;
      }
      else
      {
        flags=Flags.TRANSIENT | Flags.SUMMARY;
        coFlags=0;
      }
      switch(i)
      {
        case 0:{
          // Out slots also get READONLY, because only the component itself drives them.
          initSlot("outA",(flags|Flags.READONLY));  initSlot("runtimeA",flags); initSlot("statusA",flags);initSlot("changeoverPeriodA",coFlags);
          break;
        }
        case 1:{
          initSlot("outB",(flags|Flags.READONLY)); initSlot("runtimeB",flags); initSlot("statusB",flags);initSlot("changeoverPeriodB",coFlags);
          break;
        }
        case 2:{
          initSlot("outC",(flags|Flags.READONLY)); initSlot("runtimeC",flags);initSlot("statusC",flags);initSlot("changeoverPeriodC",coFlags);
          break;
        }
        case 3:{
          initSlot("outD",(flags|Flags.READONLY));  initSlot("runtimeD",flags); initSlot("statusD",flags);initSlot("changeoverPeriodD",coFlags);
          break;
        }
        case 4:{
          initSlot("outE",(flags|Flags.READONLY));  initSlot("runtimeE",flags);initSlot("statusE",flags);initSlot("changeoverPeriodE",coFlags);
          break;
        }
      }
    }
     // Weights are recomputed because minCOperiod depends on how many pumps are in use.
     oranHesap();
  }
  void initSlot(String name,int flags)
  {
    try
    {
      // Any exception from the lookup or from setFlags is swallowed, which leaves that slot's
      // flags as they were.
      setFlags(getSlot(name),flags,null);
    }
    catch(Exception ex)
    {};
  }

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  //BPumpRotate numberOutputs property
  public static final Property numberOutputs = newProperty(0,
    3,
    BFacets.makeInt(null,2,MAX_OUTPUTS));

  /**
   * The facets limit the count to 2 through MAX_OUTPUTS, and the default is 3; a change reruns
   * initNumberOutputs.
   */
  public int getNumberOutputs() { return getInt(numberOutputs); }

  public void setNumberOutputs(int v) { setInt(numberOutputs,v,null); }

  //BPumpRotate OutFacets property
  public static final Property OutFacets = newProperty(0,
    BFacets.makeBoolean(),
    null);

  /**
   * Boolean facets by default; getSlotFacets hands these to every out slot.
   */
  public BFacets getOutFacets() { return (BFacets)get(OutFacets); }

  public void setOutFacets(BFacets v) { set(OutFacets,v,null); }

  //BPumpRotate outA property
  public static final Property outA = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY,
    new BStatusBoolean(),
    null);

  /**
   * Within this class, outA is written by setOutput and checkEnabled and read back by readio.
   */
  public BStatusBoolean getOutA() { return (BStatusBoolean)get(outA); }

  public void setOutA(BStatusBoolean v) { set(outA,v,null); }

  //BPumpRotate outB property
  public static final Property outB = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY,
    new BStatusBoolean(),
    null);

  public BStatusBoolean getOutB() { return (BStatusBoolean)get(outB); }

  public void setOutB(BStatusBoolean v) { set(outB,v,null); }

  //BPumpRotate outC property
  public static final Property outC = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY,
    new BStatusBoolean(),
    null);

  public BStatusBoolean getOutC() { return (BStatusBoolean)get(outC); }

  public void setOutC(BStatusBoolean v) { set(outC,v,null); }

  //BPumpRotate outD property
  public static final Property outD = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY,
    new BStatusBoolean(),
    null);

  public BStatusBoolean getOutD() { return (BStatusBoolean)get(outD); }

  public void setOutD(BStatusBoolean v) { set(outD,v,null); }

  //BPumpRotate outE property
  public static final Property outE = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY,
    new BStatusBoolean(),
    null);

  public BStatusBoolean getOutE() { return (BStatusBoolean)get(outE); }

  public void setOutE(BStatusBoolean v) { set(outE,v,null); }

  //BPumpRotate statusA property
  public static final Property statusA = newProperty(Flags.TRANSIENT | Flags.SUMMARY,
    new BStatusBoolean(),
    null);

  /**
   * This is run feedback: it adds to runCount, and a change reschedules the timer at waitPeriod.
   */
  public BStatusBoolean getStatusA() { return (BStatusBoolean)get(statusA); }

  public void setStatusA(BStatusBoolean v) { set(statusA,v,null); }

  //BPumpRotate statusB property
  public static final Property statusB = newProperty(Flags.TRANSIENT | Flags.SUMMARY,
    new BStatusBoolean(),
    null);

  public BStatusBoolean getStatusB() { return (BStatusBoolean)get(statusB); }

  public void setStatusB(BStatusBoolean v) { set(statusB,v,null); }

  //BPumpRotate statusC property
  public static final Property statusC = newProperty(Flags.TRANSIENT | Flags.SUMMARY,
    new BStatusBoolean(),
    null);

  public BStatusBoolean getStatusC() { return (BStatusBoolean)get(statusC); }

  public void setStatusC(BStatusBoolean v) { set(statusC,v,null); }

  //BPumpRotate statusD property
  public static final Property statusD = newProperty(Flags.TRANSIENT | Flags.SUMMARY,
    new BStatusBoolean(),
    null);

  public BStatusBoolean getStatusD() { return (BStatusBoolean)get(statusD); }

  public void setStatusD(BStatusBoolean v) { set(statusD,v,null); }

  //BPumpRotate statusE property
  public static final Property statusE = newProperty(Flags.TRANSIENT | Flags.SUMMARY,
    new BStatusBoolean(),
    null);

  public BStatusBoolean getStatusE() { return (BStatusBoolean)get(statusE); }

  public void setStatusE(BStatusBoolean v) { set(statusE,v,null); }

  //BPumpRotate runtimeA property
  public static final Property runtimeA = newProperty(Flags.TRANSIENT | Flags.SUMMARY,
    BRelTime.make(0L),
    null);

  /**
   * The accumulated runtime is read in seconds and divided by the pump's weight.
   */
  public BRelTime getRuntimeA() { return (BRelTime)get(runtimeA); }

  public void setRuntimeA(BRelTime v) { set(runtimeA,v,null); }

  //BPumpRotate runtimeB property
  public static final Property runtimeB = newProperty(Flags.TRANSIENT | Flags.SUMMARY,
    BRelTime.make(0L),
    null);

  public BRelTime getRuntimeB() { return (BRelTime)get(runtimeB); }

  public void setRuntimeB(BRelTime v) { set(runtimeB,v,null); }

  //BPumpRotate runtimeC property
  public static final Property runtimeC = newProperty(Flags.TRANSIENT | Flags.SUMMARY,
    BRelTime.make(0L),
    null);

  public BRelTime getRuntimeC() { return (BRelTime)get(runtimeC); }

  public void setRuntimeC(BRelTime v) { set(runtimeC,v,null); }

  //BPumpRotate runtimeD property
  public static final Property runtimeD = newProperty(Flags.TRANSIENT | Flags.SUMMARY,
    BRelTime.make(0L),
    null);

  public BRelTime getRuntimeD() { return (BRelTime)get(runtimeD); }

  public void setRuntimeD(BRelTime v) { set(runtimeD,v,null); }

  //BPumpRotate runtimeE property
  public static final Property runtimeE = newProperty(Flags.TRANSIENT | Flags.SUMMARY,
    BRelTime.make(0L),
    null);

  public BRelTime getRuntimeE() { return (BRelTime)get(runtimeE); }

  public void setRuntimeE(BRelTime v) { set(runtimeE,v,null); }

  //BPumpRotate enable property
  public static final Property enable = newProperty(Flags.SUMMARY,
    new BStatusBoolean(true),
    null);

  /**
   * The default is true, so a new component starts evaluating without any link to enable.
   */
  public BStatusBoolean getEnable() { return (BStatusBoolean)get(enable); }

  public void setEnable(BStatusBoolean v) { set(enable,v,null); }

  //BPumpRotate in property
  public static final Property in = newProperty(Flags.SUMMARY,
    new BStatusNumeric(1),
    null);

  /**
   * The demand value is truncated and capped by readio; the default is 1.
   */
  public BStatusNumeric getIn() { return (BStatusNumeric)get(in); }

  public void setIn(BStatusNumeric v) { set(in,v,null); }

  //BPumpRotate changeoverPeriodA property
  public static final Property changeoverPeriodA = newProperty(0,
    BRelTime.make(144000000L),
    null);

  /**
   * The default of 144000000 ms is 40 hours. Its ratio to the shortest in-use period gives the
   * weight, and the shortest is the swap threshold.
   */
  public BRelTime getChangeoverPeriodA() { return (BRelTime)get(changeoverPeriodA); }

  public void setChangeoverPeriodA(BRelTime v) { set(changeoverPeriodA,v,null); }

  //BPumpRotate changeoverPeriodB property
  public static final Property changeoverPeriodB = newProperty(0,
    BRelTime.make(144000000L),
    null);

  public BRelTime getChangeoverPeriodB() { return (BRelTime)get(changeoverPeriodB); }

  public void setChangeoverPeriodB(BRelTime v) { set(changeoverPeriodB,v,null); }

  //BPumpRotate changeoverPeriodC property
  public static final Property changeoverPeriodC = newProperty(0,
    BRelTime.make(144000000L),
    null);

  public BRelTime getChangeoverPeriodC() { return (BRelTime)get(changeoverPeriodC); }

  public void setChangeoverPeriodC(BRelTime v) { set(changeoverPeriodC,v,null); }

  //BPumpRotate changeoverPeriodD property
  public static final Property changeoverPeriodD = newProperty(0,
    BRelTime.make(144000000L),
    null);

  public BRelTime getChangeoverPeriodD() { return (BRelTime)get(changeoverPeriodD); }

  public void setChangeoverPeriodD(BRelTime v) { set(changeoverPeriodD,v,null); }

  //BPumpRotate changeoverPeriodE property
  public static final Property changeoverPeriodE = newProperty(0,
    BRelTime.make(144000000L),
    null);

  public BRelTime getChangeoverPeriodE() { return (BRelTime)get(changeoverPeriodE); }

  public void setChangeoverPeriodE(BRelTime v) { set(changeoverPeriodE,v,null); }

  //BPumpRotate mode property
  private static int[]ords={0,1,2};
  /**
   * The tag order matches ordinals 0 to 2 and the MODE_ constants.
   */
  private static String[]tags={"AutoWithRuntime","ManualWithRuntime","Manual"};
  public static final Property mode = newProperty(0,
    BDynamicEnum.make(0),
    BFacets.makeEnum(BEnumRange.make(ords,tags)));

  public BDynamicEnum getMode() { return (BDynamicEnum)get(mode); }

  public void setMode(BDynamicEnum v) { set(mode,v,null); }

  //BPumpRotate execPeriod property
  public static final Property execPeriod = newProperty(0,
    BRelTime.make(60000L),
    null);

  /**
   * The default is 60000 ms, one minute between regular evaluations.
   */
  public BRelTime getExecPeriod() { return (BRelTime)get(execPeriod); }

  public void setExecPeriod(BRelTime v) { set(execPeriod,v,null); }

  //BPumpRotate waitPeriod property
  public static final Property waitPeriod = newProperty(Flags.HIDDEN,
    BRelTime.make(5000L),
    null);

  /**
   * The default is 5000 ms; this hidden delay is used after an input or status change.
   */
  public BRelTime getWaitPeriod() { return (BRelTime)get(waitPeriod); }

  public void setWaitPeriod(BRelTime v) { set(waitPeriod,v,null); }

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  //BPumpRotate rptTimerExpired action
  public static final Action rptTimerExpired = newAction(Flags.HIDDEN,null);

  /**
   * This hidden action is fired by the clock ticket and is handled by doRptTimerExpired.
   */
  public void rptTimerExpired() { invoke(rptTimerExpired,null,null); }

  //BPumpRotate changeNow action
  public static final Action changeNow = newAction(0,null);

  /**
   * This is a user-visible action that reaches doChangeNow.
   */
  public final void changeNow() { invoke(changeNow,null); }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  Clock.Ticket rptTimerTicket;
  /**
   * Runtime per pump, in seconds, refreshed by readio on every pass.
   */
  int[] runtime;
  int demand = 0;
  /**
   * The shortest in-use changeover period, in seconds, set by oranHesap.
   */
  int minCOperiod = 0;
  int maxOnRuntime = 0;
  int minOffRuntime = Integer.MAX_VALUE;
  int runCount = 0;
  /**
   * Indexes chosen by doCalculate; -1 means no pump qualified.
   */
  int maxPump = -1;
  int minPump = -1;
  int leadPump = 0;
  /**
   * The weight of each pump's runtime, set by oranHesap.
   */
  float[] oran ;
  boolean[] running;
  boolean[] output;
  /**
   * The time each pump's output was last written by setOutput, used to choose pumps in Manual
   * mode.
   */
  BAbsTime[] LastCosTime;
  
  /**
   * These values equal the ordinals of the mode enum's tags.
   */
  protected static final int MODE_AUTO_WITH_RUNTIME = 0;
  protected static final int MODE_MANUAL_WITH_RUNTIME = 1;
  protected static final int MODE_MANUAL = 2;
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("control/control.png");

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /**
   * Registers the class with the Niagara type system.
   */
  public static final Type TYPE = Sys.loadType(BPumpRotate.class);
}
