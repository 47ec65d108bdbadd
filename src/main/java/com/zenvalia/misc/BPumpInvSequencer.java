/*
 * Stages up to five pumps behind one VFD: it raises or lowers how many pumps run according to the
 * VFD speed, and picks pumps by runtime divided by a per-pump weight. Property changes and a
 * single rescheduled Clock ticket drive everything. changed() routes speed and enable changes into
 * doMain and ready changes into doChangeInReadyInput, and each timer expiry runs doTimerExpired
 * according to timerMode. Every change to the running set goes through the same cycle: vfdEnable
 * is dropped, doMain waits for the speed to read zero and starts one pump, then after pmpPulseOff
 * the rest are added one at a time.
 */
package com.zenvalia.misc;

import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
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
import javax.baja.units.UnitDatabase;

/*
  Sequences up to five pumps driven by one VFD. Pumps are added or removed
  depending on the VFD speed, and the pump with the lowest runtime, weighted by
  its changeover period, is preferred when starting.
*/

public class BPumpInvSequencer
        extends BComponent
{


  /**
   * Shared facets for the speed input and both speed thresholds, served through getSlotFacets:
   * hertz, one decimal place, range 0 to 50.
   */
  public static final Property SpeedFacets = newProperty(0, BFacets.makeNumeric(UnitDatabase.getUnit("hertz"), 1,0,50), null );

  public BFacets getSpeedFacets() { return (BFacets) get(SpeedFacets); }

  public void setSpeedFacets(BFacets v) { set(SpeedFacets, v, null); }
  //*************************************************************************************************

  public static final Property OutFacets = newProperty(0, BFacets.makeBoolean(), null );

  /**
   * Boolean facets reported for all five pump outputs through getSlotFacets.
   */
  public BFacets getOutFacets() { return (BFacets) get(OutFacets); }

  public void setOutFacets(BFacets v) { set(OutFacets, v, null); }
  //*************************************************************************************************

  protected static final int MAX_OUTPUTS = 5;

  /**
   * Number of pumps in use, from 2 to 5, in the order A, B, C and so on. initNumberOutputs hides
   * the slots of later letters. getMinMaxEtc only loops over this many pumps, and oranHesap only
   * takes its shortest changeover period from them.
   */
  public static final Property numberOutputs = newProperty(0, 3, BFacets.makeInt(null,2,MAX_OUTPUTS));

  public int getNumberOutputs() { return getInt(numberOutputs); }

  public void setNumberOutputs(int i) { setInt(numberOutputs, i, null); }
//*************************************************************************************************
//*************************************************************************************************

  public static final Property enable = newProperty(Flags.SUMMARY, new BStatusBoolean(true), null);

  /**
   * When false, doMain cancels the timer and switches every pump output and vfdEnable off.
   */
  public BStatusBoolean getEnable() { return (BStatusBoolean) get(enable); }

  public void setEnable(BStatusBoolean v) { set(enable, v, null); }
//*************************************************************************************************

  public static final Property speed = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusNumeric(0), null);

  /**
   * VFD speed feedback, where each change runs doMain. Only a reading of exactly 0 lets a pending
   * restart proceed after vfdEnable has been dropped.
   */
  public BStatusNumeric getSpeed() { return (BStatusNumeric) get(speed); }

  public void setSpeed(BStatusNumeric v) { set(speed, v, null); }
//*************************************************************************************************

  public static final Property readyA = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(true), null);

  /**
   * A pump that is not ready is never chosen to start, and a running pump that turns not ready
   * forces a restart of the running set.
   */
  public BStatusBoolean getReadyA() { return (BStatusBoolean) get(readyA); }

  public void setReadyA(BStatusBoolean v) { set(readyA, v, null); }
//*************************************************************************************************

  public static final Property readyB = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(true), null);

  public BStatusBoolean getReadyB() { return (BStatusBoolean) get(readyB); }

  public void setReadyB(BStatusBoolean v) { set(readyB, v, null); }
//*************************************************************************************************

  public static final Property readyC = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(true), null);

  public BStatusBoolean getReadyC() { return (BStatusBoolean) get(readyC); }

  public void setReadyC(BStatusBoolean v) { set(readyC, v, null); }
//*************************************************************************************************

  public static final Property readyD = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(true), null);

  public BStatusBoolean getReadyD() { return (BStatusBoolean) get(readyD); }

  public void setReadyD(BStatusBoolean v) { set(readyD, v, null); }
//*************************************************************************************************

  public static final Property readyE = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(true), null);

  public BStatusBoolean getReadyE() { return (BStatusBoolean) get(readyE); }

  public void setReadyE(BStatusBoolean v) { set(readyE, v, null); }
//*************************************************************************************************

  public static final Property runtimeA = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

  /**
   * Runtime inputs, read in whole seconds and divided by the pump's weight in oran before pumps
   * are compared.
   */
  public BRelTime getRuntimeA() { return (BRelTime) get(runtimeA); }

  public void setRuntimeA(BRelTime v) { set(runtimeA, v, null); }
//*************************************************************************************************

  public static final Property runtimeB = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

  public BRelTime getRuntimeB() { return (BRelTime) get(runtimeB); }

  public void setRuntimeB(BRelTime v) { set(runtimeB, v, null); }
//*************************************************************************************************

  public static final Property runtimeC = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

  public BRelTime getRuntimeC() { return (BRelTime) get(runtimeC); }

  public void setRuntimeC(BRelTime v) { set(runtimeC, v, null); }
//*************************************************************************************************

  public static final Property runtimeD = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

  public BRelTime getRuntimeD() { return (BRelTime) get(runtimeD); }

  public void setRuntimeD(BRelTime v) { set(runtimeD, v, null); }
//*************************************************************************************************

  public static final Property runtimeE = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

  public BRelTime getRuntimeE() { return (BRelTime) get(runtimeE); }

  public void setRuntimeE(BRelTime v) { set(runtimeE, v, null); }
//*************************************************************************************************

  public static final Property outA = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

  /**
   * Pump run commands, written only through setOutput or stopAllButOne. Index 0 maps to A and
   * index 4 maps to E.
   */
  public BStatusBoolean getOutA() { return (BStatusBoolean) get(outA); }

  public void setOutA(BStatusBoolean v) { set(outA, v, null); }
//*************************************************************************************************

  public static final Property outB = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

  public BStatusBoolean getOutB() { return (BStatusBoolean) get(outB); }

  public void setOutB(BStatusBoolean v) { set(outB, v, null); }
//*************************************************************************************************

  public static final Property outC = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

  public BStatusBoolean getOutC() { return (BStatusBoolean) get(outC); }

  public void setOutC(BStatusBoolean v) { set(outC, v, null); }
//*************************************************************************************************

  public static final Property outD = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

  public BStatusBoolean getOutD() { return (BStatusBoolean) get(outD); }

  public void setOutD(BStatusBoolean v) { set(outD, v, null); }
//*************************************************************************************************

  public static final Property outE = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

  public BStatusBoolean getOutE() { return (BStatusBoolean) get(outE); }

  public void setOutE(BStatusBoolean v) { set(outE, v, null); }
//*************************************************************************************************

  public static final Property vfdEnable = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

  /**
   * Acts both as the VFD command and as sequencing state. False means the running set is being
   * changed, and doMain waits for speed 0 before restarting.
   */
  public BStatusBoolean getVfdEnable() { return (BStatusBoolean) get(vfdEnable); }

  public void setVfdEnable(BStatusBoolean v) { set(vfdEnable, v, null); }

//*************************************************************************************************

  public static final Property pumpSpeedOn = newProperty(0, BDouble.make(47.0), null );

  /**
   * Only a speed strictly above this value lets doMain arm the HI timer that adds a pump. The
   * default is 47.
   */
  public double getPumpSpeedOn() { return getDouble(pumpSpeedOn); }

  public void setPumpSpeedOn(double d) { setDouble(pumpSpeedOn, d); }

//*************************************************************************************************

  public static final Property pumpDelayOn = newProperty(0, BRelTime.make(60_000L), null );

  /**
   * Length of the HI timer. If a later speed change lands back inside the band, the pending HI
   * timer is replaced by RPT and the delay starts over.
   */
  public BRelTime getPumpDelayOn() { return (BRelTime) get(pumpDelayOn); }

  public void setPumpDelayOn(BRelTime v) { set(pumpDelayOn, v, null); }

//*************************************************************************************************

  public static final Property waitAfterStart = newProperty(0, BRelTime.make(30_000L), null );

  /**
   * HOLD time after PULSEHI has started the pumps. While it runs, doMain makes no staging
   * decision.
   */
  public BRelTime getWaitAfterStart() { return (BRelTime) get(waitAfterStart); }

  public void setWaitAfterStart(BRelTime v) { set(waitAfterStart, v, null); }

//**********************************************************************************************

  public static final Property pumpSpeedOff = newProperty(0, BDouble.make(20), null );

  /**
   * Below this speed, with more than one pump running, doMain arms the LO timer to drop one pump.
   */
  public double getPumpSpeedOff() { return getDouble(pumpSpeedOff); }

  public void setPumpSpeedOff(double d) { setDouble(pumpSpeedOff, d); }

//*************************************************************************************************

  public static final Property pumpDelayOff = newProperty(0, BRelTime.make(60_000L), null );

  /**
   * Length of the LO timer. As with HI, a return into the speed band replaces it with RPT.
   */
  public BRelTime getPumpDelayOff() { return (BRelTime) get(pumpDelayOff); }

  public void setPumpDelayOff(BRelTime v) { set(pumpDelayOff, v, null); }

//*************************************************************************************************

  public static final Property waitAfterStop = newProperty(0, BRelTime.make(30_000L), null );

  /**
   * HOLD time used after a PULSELO expiry.
   */
  public BRelTime getWaitAfterStop() { return (BRelTime) get(waitAfterStop); }

  public void setWaitAfterStop(BRelTime v) { set(waitAfterStop, v, null); }

//*************************************************************************************************

  public static final Property maxRun = newProperty(0, 5, BFacets.makeInt(null,1,MAX_OUTPUTS));

  /**
   * Upper limit on running pumps, from 1 to 5. doMain combines it with numberOutputs and the ready
   * count before it adds a pump.
   */
  public int getMaxRun() { return getInt(maxRun); }

  public void setMaxRun(int i) { setInt(maxRun, i, null); }

//*************************************************************************************************

  public static final Property pmpPulseOff = newProperty(Flags.HIDDEN, BRelTime.make(5_000L), null );

  /**
   * Delay between starting the first pump with the VFD and adding the remaining pumps in the
   * PULSEHI step.
   */
  public BRelTime getPmpPulseOff() { return (BRelTime) get(pmpPulseOff); }

  public void setPmpPulseOff(BRelTime v) { set(pmpPulseOff, v, null); }

//*************************************************************************************************

  public static final Property rptPeriod = newProperty(Flags.HIDDEN, BRelTime.make(60_000L), null );

  /**
   * Period of the repeating RPT tick that re-runs doMain, and of the HOLD after a single pump is
   * started from a full stop. startTimer raises any period under 1 s to 1 s.
   */
  public BRelTime getRptPeriod() { return (BRelTime) get(rptPeriod); }

  public void setRptPeriod(BRelTime v) { set(rptPeriod, v, null); }

//*************************************************************************************************

  public static final Property changeoverPeriodA = newProperty(0, BRelTime.make(40*60*60*1000L), null );

  /**
   * Weight of each pump, 40 h by default. A pump with a longer period may build up proportionally
   * more runtime before it loses priority. The shortest period in use is also the weighted-runtime
   * gap that forces a changeover.
   */
  public BRelTime getChangeoverPeriodA() { return (BRelTime) get(changeoverPeriodA); }

  public void setChangeoverPeriodA(BRelTime v) { set(changeoverPeriodA, v, null); }
//*************************************************************************************************

  public static final Property changeoverPeriodB = newProperty(0, BRelTime.make(40*60*60*1000L), null );

  public BRelTime getChangeoverPeriodB() { return (BRelTime) get(changeoverPeriodB); }

  public void setChangeoverPeriodB(BRelTime v) { set(changeoverPeriodB, v, null); }
//*************************************************************************************************

  public static final Property changeoverPeriodC = newProperty(0, BRelTime.make(40*60*60*1000L), null );

  public BRelTime getChangeoverPeriodC() { return (BRelTime) get(changeoverPeriodC); }

  public void setChangeoverPeriodC(BRelTime v) { set(changeoverPeriodC, v, null); }
//*************************************************************************************************

  public static final Property changeoverPeriodD = newProperty(0, BRelTime.make(40*60*60*1000L), null );

  public BRelTime getChangeoverPeriodD() { return (BRelTime) get(changeoverPeriodD); }

  public void setChangeoverPeriodD(BRelTime v) { set(changeoverPeriodD, v, null); }
//*************************************************************************************************

  public static final Property changeoverPeriodE = newProperty(0, BRelTime.make(40*60*60*1000L), null );

  public BRelTime getChangeoverPeriodE() { return (BRelTime) get(changeoverPeriodE); }

  public void setChangeoverPeriodE(BRelTime v) { set(changeoverPeriodE, v, null); }


//*************************************************************************************************


  protected static final int RPT = 0;
  /**
   * Values of timerMode. RPT is the periodic re-check, LO and HI are a pending removal or
   * addition, PULSELO and PULSEHI are restart steps, and HOLD is settling time after a start.
   */
  protected static final int LO = 1;
  protected static final int HI = 2;
  protected static final int PULSELO = 3;
  protected static final int PULSEHI = 4;
  protected static final int HOLD  = 5;

  /**
   * Selector for getMinMaxEtc. ALL lets running pumps compete for minPump, which is used to pick
   * the first pump of a restart. ALLOFF limits the choice to stopped pumps, which is used to pick
   * the next pump to add.
   */
  protected static final int ALL=0;
  protected static final int ALLOFF=1;

  /**
   * Set by oranHesap and compared by doMain against the gap between the most-worn running pump and
   * the least-worn stopped pump.
   */
  int minCOperiod=0; // in seconds
  /**
   * Raw runtimes in seconds, filled by readio.
   */
  int[] runtime=new int[MAX_OUTPUTS];

  // changeover period of each pump relative to the shortest one
  float[] oran=new float[MAX_OUTPUTS];
  /**
   * Set only by startTimer, and read by doMain's guard and by doTimerExpired's switch.
   */
  int  timerMode;

  /**
   * Outputs of getMinMaxEtc. If no pump qualifies as a candidate, minPump stays -1 and
   * minOffRuntime stays Integer.MAX_VALUE, so the changeover test in doMain cannot pass.
   */
  int maxOnRuntime;
  int minOffRuntime;
  int maxPump;
  int minPump;
  int runCount;
  int readyCount;
  /**
   * Target pump count for the next restart. It is set whenever vfdEnable is dropped and consumed
   * by the PULSEHI branch.
   */
  int pumpsToRun;
  /**
   * Speed snapshot taken by readio.
   */
  double spd;

  @Override
  public void started() {
    // The slot flags and weights must be ready before the first RPT tick, whose expiry calls
    // doMain.
    if (!isRunning()) return;
    initNumberOutputs();
    oranHesap();
    startTimer(getRptPeriod(), RPT);
  }

  @Override
  public void stopped() {
    // Cancels the pending ticket so no expiry action fires after the component stops.
    if (timerTicket!=null) timerTicket.cancel();
  }

  @Override
  public void changed(Property p, Context cx) {
    if (!isRunning()) return;
    // The weights depend on numberOutputs because the minimum changeover period is taken only over
    // the pumps in use.
    if (p==numberOutputs) {
      initNumberOutputs(); oranHesap();
    }

    if (p.equals(changeoverPeriodA) ||
        p.equals(changeoverPeriodB) ||
        p.equals(changeoverPeriodC) ||
        p.equals(changeoverPeriodD) ||
        p.equals(changeoverPeriodE) )    oranHesap();

    // A speed or enable change evaluates staging at once instead of waiting for the next RPT tick.
    if (p.equals(speed) || p.equals(enable) ) doMain();

    if (p.equals(readyA) || p.equals(readyB) || p.equals(readyC) ||
        p.equals(readyD) || p.equals(readyE)) doChangeInReadyInput();
  }

  /**
   * Reacts only when a pump that is commanded on has lost its ready signal. The current count is
   * stored and the VFD dropped, so doMain later restarts the same number of pumps drawn from the
   * ready ones, or fewer if not enough are ready.
   */
  void doChangeInReadyInput() {
    if ( (getOutA().getValue() && !getReadyA().getValue() ) ||
         (getOutB().getValue() && !getReadyB().getValue() ) ||
         (getOutC().getValue() && !getReadyC().getValue() ) ||
         (getOutD().getValue() && !getReadyD().getValue() ) ||
         (getOutE().getValue() && !getReadyE().getValue() ) ) {
      getMinMaxEtc(ALL);
      pumpsToRun = runCount;
      getVfdEnable().setValue(false);
      startTimer(getRptPeriod(), RPT);
    }
  }

  private void doMain() {


    if (getEnable().getValue()) {
      getMinMaxEtc(ALL);
      // Nothing running: start the ready pump with the lowest weighted runtime, enable the VFD at
      // once and hold for rptPeriod. If no pump is ready, minPump is -1 and every output stays
      // off.
      if (runCount==0) {
        // byd durdurugunda bir pmp açmak isteyebiliriz
        stopAllButOne(minPump);
        getVfdEnable().setValue(true);
        startTimer(getRptPeriod(), HOLD);
      }
      else {
        // A restart is pending. Nothing happens until the speed reads exactly 0. Then the best
        // ready pump starts alone, and PULSEHI adds the others after pmpPulseOff.
        if (!getVfdEnable().getValue()) {
          // bu da pmp pulse sonrası algoritması
          if (spd==0) {
            stopAllButOne(minPump);
            getVfdEnable().setValue(true);
            startTimer(getPmpPulseOff(), PULSEHI);
          }
        }
        else {
//       normal çalışma algoritması
          if (timerMode==PULSELO || timerMode==PULSEHI || timerMode==HOLD)
              // yukardaki algoritma çalışıyorken burda pas geçilecek
              return;
          // Re-read with ALLOFF so that minPump and minOffRuntime refer only to stopped ready
          // pumps.
          getMinMaxEtc(ALLOFF);
          // Adding a pump needs the running count to be below the smallest of the ready count,
          // numberOutputs and maxRun. Because an armed timer of the same mode is not restarted,
          // the delay counts from the first call. Example: speed 48, two of three ready pumps
          // running and maxRun 5 arm HI for 60 s.
          if ((spd>getPumpSpeedOn()) &&
              (runCount<Math.min(readyCount,Math.min(getNumberOutputs(),getMaxRun())))) {
            // hız yüksek: pumpDelayOn sonunda bir pompa daha eklenecek
            if (timerMode!=HI)
                startTimer(getPumpDelayOn(), HI);
          } else if ((spd<getPumpSpeedOff()) && (runCount>1)) {
            // hız düşük: pumpDelayOff sonunda bir pompa durdurulacak
            if (timerMode!=LO)
              startTimer(getPumpDelayOff(), LO);
          } else {
            // Within the band, a changeover restarts the same number of pumps once the gap exceeds
            // minCOperiod. Example: minCOperiod 72000 s, running pump weighted 216000 s, stopped
            // ready pump 108000 s; the gap of 108000 exceeds 72000, so the VFD is dropped.
            if (((maxOnRuntime - minOffRuntime)>minCOperiod) && (runCount<readyCount)) {
              pumpsToRun = runCount;
              getVfdEnable().setValue(false);
              startTimer(getRptPeriod(), RPT);
            }
            else startTimer(getRptPeriod(), RPT);
          }
        }
      }
    } else {
      // The timer is cancelled and not rescheduled, so nothing runs again until enable or speed
      // changes.
      if (timerTicket!=null) timerTicket.cancel();
      stopAllButOne(-1);
      getVfdEnable().setValue(false);
    }
  }

  /**
   * Every decision calls this first. It refreshes the snapshot and then makes one pass over the
   * pumps in use.
   */
  public void getMinMaxEtc(int whichMin) {
    maxOnRuntime = 0;
    minOffRuntime = Integer.MAX_VALUE;
    maxPump = -1;
    minPump = -1;
    runCount = 0;
    readyCount = 0;
    readio();
    for (int i=0; i<getNumberOutputs(); i++) {
      // Example: runtime 360000 s with weight 2.0 gives 180000, so a pump allowed twice the
      // changeover period counts as half as worn. The float result is truncated to int.
      int rt = (int) (runtime[i] / oran[i]);
      readyCount += ready[i] ? 1 : 0;
      if (output[i]){
        runCount++;
        // Using >= means that on ties the later pump becomes maxPump.
        if( rt >= maxOnRuntime) {
          maxOnRuntime = rt;
          maxPump=i;
        }
      }
      // Only ready pumps qualify, and the strict < keeps the earlier pump on ties.
      if ((whichMin==ALL || !output[i]) && (rt < minOffRuntime) && ready[i]) {
        minOffRuntime = rt; minPump=i;
      }
    }
  }

  boolean[] ready=new boolean[MAX_OUTPUTS];
  boolean[] output=new boolean[MAX_OUTPUTS];

  /**
   * Copies the inputs of all five pumps regardless of numberOutputs. getMinMaxEtc ignores the
   * entries beyond that count.
   */
  private void readio() {
    runtime[0] = getRuntimeA().getSeconds();
    runtime[1] = getRuntimeB().getSeconds();
    runtime[2] = getRuntimeC().getSeconds();
    runtime[3] = getRuntimeD().getSeconds();
    runtime[4] = getRuntimeE().getSeconds();

    ready[0] = getReadyA().getValue();
    ready[1] = getReadyB().getValue();
    ready[2] = getReadyC().getValue();
    ready[3] = getReadyD().getValue();
    ready[4] = getReadyE().getValue();

    output[0] = getOutA().getValue();
    output[1] = getOutB().getValue();
    output[2] = getOutC().getValue();
    output[3] = getOutD().getValue();
    output[4] = getOutE().getValue();

    spd = getSpeed().getValue();
  }

  /**
   * Indexes outside 0 to 4, including the -1 left by getMinMaxEtc when no pump qualifies, match no
   * case and change nothing.
   */
  private void setOutput(int pumpNo, boolean x) {
    switch (pumpNo) {
      case 0: getOutA().setValue(x); break;
      case 1: getOutB().setValue(x); break;
      case 2: getOutC().setValue(x); break;
      case 3: getOutD().setValue(x); break;
      case 4: getOutE().setValue(x); break;
    }
  }

  /**
   * Writes all five outputs, so pumps beyond numberOutputs are forced off too. Passing -1 turns
   * every pump off.
   */
  public void stopAllButOne(int pmpNo) {
    for (int i=0; i<MAX_OUTPUTS; i++) {
      setOutput(i, i==pmpNo);
    }
  }

  /**
   * Only one ticket is kept. The previous ticket is cancelled first, so setting a new mode always
   * discards the pending one. The new ticket is one-shot and invokes the timerExpired action on
   * this component.
   */
  void startTimer(BRelTime period, int mode) {
    if (timerTicket!=null) timerTicket.cancel();
    if (period.getMillis()<1000) period = BRelTime.make(1000);
    timerMode=mode;
    timerTicket = Clock.schedule(this, period, timerExpired, null);
  }

  /**
   * Goes through the component's action dispatch, which runs doTimerExpired.
   */
  public void timerExpired() {
    invoke(timerExpired, null, null);
  }

  public void doTimerExpired() {
    // Takes a fresh ALLOFF snapshot so runCount reflects the outputs at expiry time.
    getMinMaxEtc(ALLOFF);
    switch (timerMode) {
      // LO and HI do not switch pumps here. They store the target count and drop the VFD, and the
      // restart runs in doMain once the speed reads 0. Example: LO with three pumps running gives
      // pumpsToRun 2.
      case LO:
        // pompa durdurulacak --LO
        pumpsToRun = runCount-1;
        getVfdEnable().setValue(false);
        startTimer(getRptPeriod(), RPT);
        break;
      case HI:
        // pompa start --HI
        pumpsToRun = runCount+1;
        getVfdEnable().setValue(false);
        startTimer(getRptPeriod(), RPT);
        break;
      // Re-enables the VFD without touching any outputs, then holds for waitAfterStop.
      case PULSELO:
        // vfd start ===PULSELO
        getVfdEnable().setValue(true);
        startTimer(getWaitAfterStop(), HOLD );
        break;
      // The first pump already runs from doMain, so pumpsToRun minus one more are added. Each pass
      // re-reads the snapshot so the pump just started drops out of the candidates. Passes that
      // find no ready pump leave minPump at -1 and do nothing.
      case PULSEHI:
        // vfd start. En düşük oranlı pompalar start. ===PULSEHI
        for (int i=1; i<pumpsToRun; i++) {
          getMinMaxEtc(ALLOFF);
          setOutput(minPump, true);
        }
        getVfdEnable().setValue(true);
        startTimer(getWaitAfterStart(), HOLD);
        break;
      // RPT and HOLD both reschedule RPT before calling doMain, so the periodic tick continues
      // unless doMain replaces it.
      default:
        // devamlı durum ===RPT veya HOLD
        startTimer(getRptPeriod(), RPT);
        doMain();
    }
  }

  /**
   * Example: periods of 40 h, 20 h and 40 h with three pumps give minCOperiod 72000 s and weights
   * 2, 1 and 2. Weights for letters beyond numberOutputs are still computed but never read.
   */
  private void oranHesap() {
    int o = getNumberOutputs();
    minCOperiod = Math.min(getChangeoverPeriodA().getSeconds(), getChangeoverPeriodB().getSeconds());
    if (o>2) minCOperiod = Math.min(minCOperiod, getChangeoverPeriodC().getSeconds());
    if (o>3) minCOperiod = Math.min(minCOperiod, getChangeoverPeriodD().getSeconds());
    if (o>4) minCOperiod = Math.min(minCOperiod, getChangeoverPeriodE().getSeconds());
    oran[0] = (float) getChangeoverPeriodA().getSeconds()/minCOperiod;
    oran[1] = (float) getChangeoverPeriodB().getSeconds()/minCOperiod;
    oran[2] = (float) getChangeoverPeriodC().getSeconds()/minCOperiod;
    oran[3] = (float) getChangeoverPeriodD().getSeconds()/minCOperiod;
    oran[4] = (float) getChangeoverPeriodE().getSeconds()/minCOperiod;
  }

  /**
   * Pumps beyond numberOutputs get HIDDEN in place of SUMMARY, and their changeover periods are
   * hidden as well. Outputs keep READONLY. Only the flags change, never the values.
   */
  public void initNumberOutputs() {
    int flags;
    int coFlags;
    for (int i=0; i<MAX_OUTPUTS; i++) {
      if (i>=getNumberOutputs()) {
        flags = Flags.TRANSIENT | Flags.HIDDEN;
        coFlags = Flags.HIDDEN;
      } else {
        flags = Flags.TRANSIENT | Flags.SUMMARY;
        coFlags = 0;
      }
      switch(i) {
        case 0:
          initSlot("outA", flags | Flags.READONLY);
          initSlot("runtimeA", flags);
          initSlot("readyA", flags);
          initSlot("changeoverPeriodA", coFlags);
          break;
        case 1:
          initSlot("outB", flags | Flags.READONLY);
          initSlot("runtimeB", flags);
          initSlot("readyB", flags);
          initSlot("changeoverPeriodB", coFlags);
          break;
        case 2:
          initSlot("outC", flags | Flags.READONLY);
          initSlot("runtimeC", flags);
          initSlot("readyC", flags);
          initSlot("changeoverPeriodC", coFlags);
          break;
        case 3:
          initSlot("outD", flags | Flags.READONLY);
          initSlot("runtimeD", flags);
          initSlot("readyD", flags);
          initSlot("changeoverPeriodD", coFlags);
          break;
        case 4:
          initSlot("outE", flags | Flags.READONLY);
          initSlot("runtimeE", flags);
          initSlot("readyE", flags);
          initSlot("changeoverPeriodE", coFlags);
          break;

      }
    }
  }

  /**
   * Any exception from the lookup or the flag change is discarded, so that slot keeps its flags
   * and the remaining slots are still processed.
   */
  void initSlot(String name, int flags) {
    try {setFlags(getSlot(name), flags, null);}
    catch (Exception e) {}
  }

  @Override
  public BFacets getSlotFacets(Slot s) {
    if (s == outA || s == outB || s == outC || s == outD || s == outE) return getOutFacets();
    if (s == speed || s == pumpSpeedOn || s == pumpSpeedOff) return getSpeedFacets();
    return super.getSlotFacets(s);
  }

  //////////////////////////////////////////////////////////////////////////////////////////////
  // Action
  //////////////////////////////////////////////////////////////////////////////////////////////

  public static final Action timerExpired = newAction(Flags.HIDDEN, null);

  /**
   * The single pending ticket, which is null until startTimer first runs.
   */
  Clock.Ticket timerTicket;

  public BPumpInvSequencer() {}

  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("control/control.png");
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPumpInvSequencer.class);

}
