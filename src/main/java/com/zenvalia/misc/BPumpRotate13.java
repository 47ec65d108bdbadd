/*
 * Rotates a bank of up to 13 pumps. It keeps the number of pumps commanded on in line with a
 * numeric demand. When demand is already met, it swaps the commanded pump with the most runtime
 * for the idle pump with the least, once their runtimes differ by more than the changeover period.
 * A clock ticket fires the hidden timer action, which runs doCalculate: readio copies each pump's
 * runtime, running status and current output into shared arrays and clamps demand, then the
 * decision changes at most one output, or one stop/start pair, per pass. Changes to enable, demand
 * or any status reschedule the ticket at the short wait period, and every pass reschedules it at
 * the execution period. The numberOutputs property bounds the pump loop and decides which per-pump
 * slots are shown.
 */
package com.zenvalia.misc;

import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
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

/**
 * Pump Rotation Control
 *
 * config parameter: 
 * changeover period: maximum runtime difference between a running and an idle pump before a rotation takes place 
 * execution period: set the execution period which determines how often the pump rotation control logic will be executed.
 * enable: base enable input (can be provided from other components to enable/disable execution)
 * in: demand input (0: no pump, 1: one pump, 2: two pumps and so on)
 * statusA-M: running status of each pump
 * runtimeA-M: accumulated runtime of each pump
 * outA-M: output of pump rotation control
 */
public class BPumpRotate13 extends BComponent {

//  Overrides

    protected static final int MAX_OUTPUTS = 13;

    /**
     * {@inheritDoc}
     * @see javax.baja.sys.BComponent
     */
    public BFacets getSlotFacets(Slot slot) {
        // Every out slot reports the facets held in the OutFacets property, so one edit there
        // changes how all 13 outputs are shown; all other slots fall back to the inherited facets.
        if ((slot == outA) || (slot == outB) || (slot == outC) || (slot == outD) || (slot == outE) ||
            (slot == outF) || (slot == outG) || (slot == outH) || (slot == outI) || (slot == outJ) ||
            (slot == outK) || (slot == outL) || (slot == outM))
            return getOutFacets();
        return super.getSlotFacets(slot);
    }

    /**
     * {@inheritDoc}
     */
    public void started() {
        // Slot flags are applied before the running check, so the visible pump slots match
        // numberOutputs even when the component is not running.
        initNumberOutputs();
        if(!isRunning())
            return;
        // From here on the control loop is driven only by this ticket, which is rescheduled by
        // changed() and by each pass.
        startRptTimer(getExecPeriod());
    }

    public void stopped() {
        // The ticket is still null if started() returned before scheduling, hence the check;
        // cancelling it stops further calculation passes.
        if(rptTimerTicket != null)
            rptTimerTicket.cancel();
    }

    /**
     * {@inheritDoc}
     * @see javax.baja.sys.BComponent
     */
    public void changed(Property property, Context context)
    {
        // Slots are re-flagged whenever the pump count changes, even when not running; the new
        // count also takes effect in the next pass as loop bound and demand cap.
        if(property == numberOutputs)
            initNumberOutputs();
        if(!isRunning())
            return;
        // Only enable, demand and the status inputs trigger an early recalculation; runtime inputs
        // and the period settings are picked up on the next scheduled pass.
        if((property.equals(enable)) ||
           (property.equals(in)) ||
           (property.equals(statusA)) ||
           (property.equals(statusB)) ||
           (property.equals(statusC)) ||
           (property.equals(statusD)) ||
           (property.equals(statusE)) ||
           (property.equals(statusF)) ||
           (property.equals(statusG)) ||
           (property.equals(statusH)) ||
           (property.equals(statusI)) ||
           (property.equals(statusJ)) ||
           (property.equals(statusK)) ||
           (property.equals(statusL)) ||
           (property.equals(statusM))) {
			// Rescheduling cancels the pending ticket, so a burst of input changes keeps pushing
			// the pass back until the inputs stay quiet for one wait period (5 s by default); that
			// pass then restores the execution period.
			startRptTimer(getWaitPeriod());
		}
    }

    /**
     * the control logic, runs the stop start sequence of the pumps
     * first it reads all statuses, runtimes and outputs
     * based on the enable and demand inputs the output is switched on or off
     * @see javax.baja.sys.BComponent
     * @see readio
     * @see setOutput
     */
    public void doCalculate() {

    	// Highest runtime among pumps whose output is on, i.e. the pump to stop; with no output on
    	// it stays 0 and maxRuntimePumpNumber stays -1.
    	int maxRuntime = 0;		// running pump - max one is stopped
    	// Lowest runtime among pumps whose output is off; it stays Integer.MAX_VALUE when every
    	// pump in use is commanded on, which makes the changeover difference negative so no
    	// rotation happens.
    	int minRuntime = Integer.MAX_VALUE;		// not-running pump - min rt is started
 		// Pumps are counted by their status feedback, not by their outputs, so a pump that is
 		// commanded on but not yet reporting running is not counted.
 		int nrPumps = 0;					// count the number of pumps running
 		// -1 marks "no candidate" for both indices; setOutput ignores it.
 		int maxRuntimePumpNumber = -1;
 		int minRuntimePumpNumber = -1;

        // Must run first: the loop and decision below read only the arrays and demand that readio
        // fills.
        readio();
		// evaluate pump runtimes, find the candidates for the COP action
		for(int i=0; i<getNumberOutputs(); i++) {
			// Only indices below numberOutputs are examined, so hidden pumps are never chosen even
			// though readio fills all 13 entries.
			int act = runtime[i];
			if(running[i]) nrPumps++;
			// Candidates are picked from the commanded outputs, while the count above uses status
			// feedback.
			if(output[i]) {						// select max runtime of all running pumps
				// >= lets a later pump win a tie, so among equal runtimes the highest-index
				// running pump is the one stopped.
				if( act >= maxRuntime ) {
					maxRuntime = act;				// save runtime
					maxRuntimePumpNumber = i;
				}
			} else {
				// Strict < keeps the first pump on a tie, so among equal runtimes the lowest-index
				// idle pump is started. Example: idle runtimes B=10, C=4, D=4 pick C.
				if(act < minRuntime) {
					minRuntime = act;
					minRuntimePumpNumber = i;
				}
			}
		}
		// Only the boolean value of enable is used; its status is not checked.
		if(getEnable().getValue()) {
			// Each pass starts or stops at most one pump, so a gap of several pumps closes over
			// several passes; e.g. demand 3 with none running needs three passes.
			if(demand > nrPumps) {		// if not enough pumps are running start one
				// If every pump in use is already commanded on, the index is -1 and nothing
				// changes.
				setOutput(minRuntimePumpNumber, true);
			} else if(demand < nrPumps) {
				// Stops the commanded pump with the most runtime; with no output on the index is
				// -1 and nothing changes.
				setOutput(maxRuntimePumpNumber, false);
			} else {
				// Runtimes are compared in seconds. Example with the default 40 h (144000 s):
				// running A at 150000 s and idle C at 5000 s differ by 145000 s, so A is stopped
				// and C started; with A at 140000 s nothing changes.
				if((maxRuntime - minRuntime) > getChangeoverPeriod().getSeconds()) {
					setOutput(maxRuntimePumpNumber, false);
					setOutput(minRuntimePumpNumber, true);
				}
			}
		} else {	// if no enable switch all off
            // Disabling clears all 13 outputs, including those of hidden pumps, not only the first
            // numberOutputs.
            getOutA().setValue(false);
			getOutB().setValue(false);
			getOutC().setValue(false);
			getOutD().setValue(false);
			getOutE().setValue(false);
			getOutF().setValue(false);
			getOutG().setValue(false);
			getOutH().setValue(false);
			getOutI().setValue(false);
			getOutJ().setValue(false);
			getOutK().setValue(false);
			getOutL().setValue(false);
			getOutM().setValue(false);
		}
        // Rescheduling here replaces any short wait-period ticket set by changed() with the normal
        // execution period.
        startRptTimer(getExecPeriod());
    }

    /**
     * read runtime, running status and output value for all points and store them in local arrays,
     * the demand is limited to the number of outputs
     * @see doCalculate
     */
    private void readio()
    {
        // All 13 entries are read regardless of numberOutputs; index 0 is pump A through index 12
        // for pump M, the same mapping setOutput uses.
        runtime[0] = getRuntimeA().getSeconds();
        runtime[1] = getRuntimeB().getSeconds();
        runtime[2] = getRuntimeC().getSeconds();
        runtime[3] = getRuntimeD().getSeconds();
        runtime[4] = getRuntimeE().getSeconds();
        runtime[5] = getRuntimeF().getSeconds();
        runtime[6] = getRuntimeG().getSeconds();
        runtime[7] = getRuntimeH().getSeconds();
        runtime[8] = getRuntimeI().getSeconds();
        runtime[9] = getRuntimeJ().getSeconds();
        runtime[10] = getRuntimeK().getSeconds();
        runtime[11] = getRuntimeL().getSeconds();
        runtime[12] = getRuntimeM().getSeconds();
        // Running status is the pump feedback used only for counting running pumps.
        running[0] = getStatusA().getValue();
        running[1] = getStatusB().getValue();
        running[2] = getStatusC().getValue();
        running[3] = getStatusD().getValue();
        running[4] = getStatusE().getValue();
        running[5] = getStatusF().getValue();
        running[6] = getStatusG().getValue();
        running[7] = getStatusH().getValue();
        running[8] = getStatusI().getValue();
        running[9] = getStatusJ().getValue();
        running[10] = getStatusK().getValue();
        running[11] = getStatusL().getValue();
        running[12] = getStatusM().getValue();
        // Current output values are read back so each decision builds on the commands already
        // given in earlier passes.
        output[0] = getOutA().getValue();
        output[1] = getOutB().getValue();
        output[2] = getOutC().getValue();
        output[3] = getOutD().getValue();
        output[4] = getOutE().getValue();
        output[5] = getOutF().getValue();
        output[6] = getOutG().getValue();
        output[7] = getOutH().getValue();
        output[8] = getOutI().getValue();
        output[9] = getOutJ().getValue();
        output[10] = getOutK().getValue();
        output[11] = getOutL().getValue();
        output[12] = getOutM().getValue();
        // Demand is truncated toward zero and capped at the pump count. Example: with 4 pumps, in
        // = 6.0 gives 4 and in = 2.9 gives 2. No lower bound is applied.
        demand = Math.min(getNumberOutputs(),(int)getIn().getValue());
    }

    /**
    * single method to set output port values through the number of the output port 0...12 -> outA...outM
    */
    private void setOutput(int pumpNo, boolean x)
    {
		// Index 0 maps to outA through 12 to outM; any other value, including the -1 no-candidate
		// marker, falls into default and changes nothing.
		switch(pumpNo) {
			case 0: getOutA().setValue(x); break;
			case 1: getOutB().setValue(x); break;
			case 2: getOutC().setValue(x); break;
			case 3: getOutD().setValue(x); break;
			case 4: getOutE().setValue(x); break;
			case 5: getOutF().setValue(x); break;
			case 6: getOutG().setValue(x); break;
			case 7: getOutH().setValue(x); break;
			case 8: getOutI().setValue(x); break;
			case 9: getOutJ().setValue(x); break;
			case 10: getOutK().setValue(x); break;
			case 11: getOutL().setValue(x); break;
			case 12: getOutM().setValue(x); break;
			default:
		}
    }

    /**
     * (re)start the counter timer with the passed period
     * @param period new period
     */
    void startRptTimer(BRelTime period)
    {
        // Cancelling first keeps a single ticket per component, so wait-period and
        // execution-period schedules never run side by side.
        if(rptTimerTicket != null)
            rptTimerTicket.cancel();
        // The ticket fires the rptTimerExpired action on this component every period until it is
        // cancelled or replaced.
        rptTimerTicket = Clock.schedulePeriodically(this, period, rptTimerExpired, null);
    }

    /**
     * @see rptTimerExpired
     */
    public void rptTimerExpired()
    {
        // Invoking through the action, instead of calling doCalculate directly, routes the call
        // through the framework's action dispatch to doRptTimerExpired.
        invoke(rptTimerExpired, null, null);
    }

    /**
     * timer action will call do calculate to execute calculation
     * @see rptTimerExpired
     */
    public void doRptTimerExpired()
    {
        // Runs one control pass; doCalculate reschedules the ticket itself at its end.
        doCalculate();
    }

    /**
     * Constructor, only variables are initialised
     */
    public BPumpRotate13()
    {
        // Arrays are sized to the maximum of 13 so readio can fill every entry whatever
        // numberOutputs is.
        runtime = new int[MAX_OUTPUTS];
        running = new boolean[MAX_OUTPUTS];
        output = new boolean[MAX_OUTPUTS];
    }

    /**
     * initialise the slot flags depending on the set-value of the number of outputs property,
     * the slots of unused pumps are hidden
     */
	public void initNumberOutputs()
	{
        // All 13 pump slots are walked so that lowering numberOutputs also hides the slots above
        // the new count.
        for(int i = 0; i < MAX_OUTPUTS; i++)
        {
            // Pumps below the count get TRANSIENT and SUMMARY, the rest TRANSIENT and HIDDEN,
            // replacing the slot's current flags. Example: with numberOutputs 3, pumps A to C are
            // shown and D to M hidden.
            int flags = i >= getNumberOutputs() ? Flags.TRANSIENT | Flags.HIDDEN : Flags.TRANSIENT | Flags.SUMMARY;
            switch(i) {
				case 0:
					// Outputs also get READONLY so users cannot write them; only the control logic
					// sets them through their setters.
					initSlot("outA", Flags.READONLY | flags);
					initSlot("runtimeA", flags);
					initSlot("statusA", flags);
					break;
				case 1:
					initSlot("outB", Flags.READONLY | flags);
					initSlot("runtimeB", flags);
					initSlot("statusB", flags);
					break;
				case 2:
					initSlot("outC", Flags.READONLY | flags);
					initSlot("runtimeC", flags);
					initSlot("statusC", flags);
					break;
				case 3:
					initSlot("outD", Flags.READONLY | flags);
					initSlot("runtimeD", flags);
					initSlot("statusD", flags);
					break;
				case 4:
					initSlot("outE", Flags.READONLY | flags);
					initSlot("runtimeE", flags);
					initSlot("statusE", flags);
					break;
				case 5:
					initSlot("outF", Flags.READONLY | flags);
					initSlot("runtimeF", flags);
					initSlot("statusF", flags);
					break;
				case 6:
					initSlot("outG", Flags.READONLY | flags);
					initSlot("runtimeG", flags);
					initSlot("statusG", flags);
					break;
				case 7:
					initSlot("outH", Flags.READONLY | flags);
					initSlot("runtimeH", flags);
					initSlot("statusH", flags);
					break;
				case 8:
					initSlot("outI", Flags.READONLY | flags);
					initSlot("runtimeI", flags);
					initSlot("statusI", flags);
					break;
				case 9:
					initSlot("outJ", Flags.READONLY | flags);
					initSlot("runtimeJ", flags);
					initSlot("statusJ", flags);
					break;
				case 10:
					initSlot("outK", Flags.READONLY | flags);
					initSlot("runtimeK", flags);
					initSlot("statusK", flags);
					break;
				case 11:
					initSlot("outL", Flags.READONLY | flags);
					initSlot("runtimeL", flags);
					initSlot("statusL", flags);
					break;
				case 12:
					initSlot("outM", Flags.READONLY | flags);
					initSlot("runtimeM", flags);
					initSlot("statusM", flags);
					break;
				default:
 					break;
            }
		}
	}

    /**
     * initialise a passed slot with the set flags
     * @param name slot Name
     * @param flags set of flags
     * @see setFlags
     */
    void initSlot(String name, int flags) {
		// Any exception from the slot lookup or flag change is discarded, so one failing slot does
		// not stop the remaining slots from being flagged.
		try { setFlags(getSlot(name), flags, null); } catch (Exception e) { }
    }


//  Properties

    /**
    * Property numberOutputs - number of pumps in use (2...13)
    */
    public static final Property numberOutputs = newProperty(0, 3, BFacets.makeInt(null, 2, MAX_OUTPUTS));

    /**
     * Defaults to 3 pumps, with integer facets giving a range of 2 to 13; used as loop bound in
     * doCalculate and as demand cap in readio.
     */
    public int getNumberOutputs() { return getInt(numberOutputs); }

    public void setNumberOutputs(int value) { setInt(numberOutputs, value, null); }


    /**
     * Property OutFacets - the facets of the out slots
     */
    public static final Property OutFacets = newProperty(0, BFacets.makeBoolean(), null);

    /**
     * Facets shared by all out slots through getSlotFacets; defaults to boolean facets.
     */
    public BFacets getOutFacets() {	return (BFacets)get(OutFacets); }

    public void setOutFacets(BFacets v) { set(OutFacets, v, null); }


   /**
     * Property outA...outM - status outputs of the pump rotation algorithm
    */
    public static final Property outA = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);
 
    /**
     * Outputs are READONLY, TRANSIENT and SUMMARY by default; TRANSIENT values are not saved with
     * the component, and initNumberOutputs rewrites these flags on start.
     */
    public BStatusBoolean getOutA() { return (BStatusBoolean)get(outA); }

    public void setOutA(BStatusBoolean v) { set(outA, v, null); }

    public static final Property outB = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getOutB() { return (BStatusBoolean)get(outB); }

    public void setOutB(BStatusBoolean v) { set(outB, v, null); }

    public static final Property outC = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getOutC() { return (BStatusBoolean)get(outC); }

    public void setOutC(BStatusBoolean v) { set(outC, v, null); }

    public static final Property outD = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getOutD() { return (BStatusBoolean)get(outD); }

    public void setOutD(BStatusBoolean v) {  set(outD, v, null); }

    public static final Property outE = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getOutE() { return (BStatusBoolean)get(outE); }

    public void setOutE(BStatusBoolean v) { set(outE, v, null); }

    public static final Property outF = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getOutF() { return (BStatusBoolean)get(outF); }

    public void setOutF(BStatusBoolean v) { set(outF, v, null); }

    public static final Property outG = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getOutG() { return (BStatusBoolean)get(outG); }

    public void setOutG(BStatusBoolean v) { set(outG, v, null); }

    public static final Property outH = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getOutH() { return (BStatusBoolean)get(outH); }

    public void setOutH(BStatusBoolean v) { set(outH, v, null); }

    public static final Property outI = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getOutI() { return (BStatusBoolean)get(outI); }

    public void setOutI(BStatusBoolean v) { set(outI, v, null); }

    public static final Property outJ = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getOutJ() { return (BStatusBoolean)get(outJ); }

    public void setOutJ(BStatusBoolean v) { set(outJ, v, null); }

    public static final Property outK = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getOutK() { return (BStatusBoolean)get(outK); }

    public void setOutK(BStatusBoolean v) { set(outK, v, null); }

    public static final Property outL = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getOutL() { return (BStatusBoolean)get(outL); }

    public void setOutL(BStatusBoolean v) { set(outL, v, null); }

    public static final Property outM = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getOutM() { return (BStatusBoolean)get(outM); }

    public void setOutM(BStatusBoolean v) { set(outM, v, null); }


    /**
     * Property StatusA - the pump running status
    */
    public static final Property statusA = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    /**
     * Status inputs are the feedback of whether each pump runs; a change to any of them triggers a
     * recalculation after the wait period.
     */
    public BStatusBoolean getStatusA() { return (BStatusBoolean)get(statusA); }

    public void setStatusA(BStatusBoolean v) { set(statusA, v, null); }

    public static final Property statusB = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getStatusB() { return (BStatusBoolean)get(statusB); }

    public void setStatusB(BStatusBoolean v) { set(statusB, v, null); }

    public static final Property statusC = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getStatusC() { return (BStatusBoolean)get(statusC); }

    public void setStatusC(BStatusBoolean v) { set(statusC, v, null); }

    public static final Property statusD = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getStatusD() { return (BStatusBoolean)get(statusD); }

    public void setStatusD(BStatusBoolean v) { set(statusD, v, null); }

    public static final Property statusE = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getStatusE() {return (BStatusBoolean)get(statusE);}

    public void setStatusE(BStatusBoolean v) { set(statusE, v, null); }

    public static final Property statusF = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getStatusF() { return (BStatusBoolean)get(statusF); }

    public void setStatusF(BStatusBoolean v) { set(statusF, v, null); }

    public static final Property statusG = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getStatusG() { return (BStatusBoolean)get(statusG); }

    public void setStatusG(BStatusBoolean v) {  set(statusG, v, null); }

    public static final Property statusH = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getStatusH() { return (BStatusBoolean)get(statusH); }

    public void setStatusH(BStatusBoolean v) { set(statusH, v, null); }

    public static final Property statusI = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getStatusI() {return (BStatusBoolean)get(statusI);}

    public void setStatusI(BStatusBoolean v) { set(statusI, v, null); }

    public static final Property statusJ = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getStatusJ() { return (BStatusBoolean)get(statusJ); }

    public void setStatusJ(BStatusBoolean v) { set(statusJ, v, null); }

    public static final Property statusK = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getStatusK() { return (BStatusBoolean)get(statusK); }

    public void setStatusK(BStatusBoolean v) {  set(statusK, v, null); }

    public static final Property statusL = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getStatusL() { return (BStatusBoolean)get(statusL); }

    public void setStatusL(BStatusBoolean v) { set(statusL, v, null); }

    public static final Property statusM = newProperty(Flags.TRANSIENT | Flags.SUMMARY, new BStatusBoolean(), null);

    public BStatusBoolean getStatusM() {return (BStatusBoolean)get(statusM);}

    public void setStatusM(BStatusBoolean v) { set(statusM, v, null); }


    /**
     * Property runtimeA...runtimeM - accumulated runtime of each pump
     */
    public static final Property runtimeA = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

    /**
     * Runtime inputs are read in seconds by readio and compared against each other and the
     * changeover period; changing them does not trigger an early pass.
     */
    public BRelTime getRuntimeA() { return (BRelTime)get(runtimeA); }

    public void setRuntimeA(BRelTime value) { set(runtimeA, value, null); }

    public static final Property runtimeB = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

    public BRelTime getRuntimeB() { return (BRelTime)get(runtimeB); }

    public void setRuntimeB(BRelTime value) { set(runtimeB, value, null); }

    public static final Property runtimeC = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

    public BRelTime getRuntimeC() { return (BRelTime)get(runtimeC); }

    public void setRuntimeC(BRelTime value) { set(runtimeC, value, null); }

    public static final Property runtimeD = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

    public BRelTime getRuntimeD() { return (BRelTime)get(runtimeD); }

    public void setRuntimeD(BRelTime value) { set(runtimeD, value, null); }

    public static final Property runtimeE = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

    public BRelTime getRuntimeE() { return (BRelTime)get(runtimeE); }

    public void setRuntimeE(BRelTime value) { set(runtimeE, value, null); }

    public static final Property runtimeF = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

    public BRelTime getRuntimeF() { return (BRelTime)get(runtimeF); }

    public void setRuntimeF(BRelTime value) { set(runtimeF, value, null); }

    public static final Property runtimeG = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

    public BRelTime getRuntimeG() { return (BRelTime)get(runtimeG); }

    public void setRuntimeG(BRelTime value) { set(runtimeG, value, null); }

    public static final Property runtimeH = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

    public BRelTime getRuntimeH() { return (BRelTime)get(runtimeH); }

    public void setRuntimeH(BRelTime value) { set(runtimeH, value, null); }

    public static final Property runtimeI = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

    public BRelTime getRuntimeI() { return (BRelTime)get(runtimeI); }

    public void setRuntimeI(BRelTime value) { set(runtimeI, value, null); }

    public static final Property runtimeJ = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

    public BRelTime getRuntimeJ() { return (BRelTime)get(runtimeJ); }

    public void setRuntimeJ(BRelTime value) { set(runtimeJ, value, null); }

    public static final Property runtimeK = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

    public BRelTime getRuntimeK() { return (BRelTime)get(runtimeK); }

    public void setRuntimeK(BRelTime value) { set(runtimeK, value, null); }

    public static final Property runtimeL = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

    public BRelTime getRuntimeL() { return (BRelTime)get(runtimeL); }

    public void setRuntimeL(BRelTime value) { set(runtimeL, value, null); }

    public static final Property runtimeM = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BRelTime.make(0L), null);

    public BRelTime getRuntimeM() { return (BRelTime)get(runtimeM); }

    public void setRuntimeM(BRelTime value) { set(runtimeM, value, null); }


    /**
     * Property Enable - common enable signal for all outputs
     */
    public static final Property enable = newProperty(Flags.SUMMARY, new BStatusBoolean(true), null);

    /**
     * Enabled by default; when false, every pass switches all outputs off.
     */
    public BStatusBoolean getEnable() { return (BStatusBoolean)get(enable); }

    public void setEnable(BStatusBoolean v) { set(enable, v, null); }


    /**
     * demand input: value (0-n) is the number of pumps required
     * if it is 0 no pumps are running, if it is 1 only 1 is required and so on
     */
    public static final Property in = newProperty(Flags.SUMMARY, new BStatusNumeric(1.0), null);

    /**
     * Defaults to 1.0, so one pump is requested until the input is changed.
     */
    public BStatusNumeric getIn() { return (BStatusNumeric)get(in); }

    public void setIn(BStatusNumeric v) { set(in, v, null); }

	/**
	 * Property changeoverPeriod - maximum runtime difference between the longest running pump 
	 * and the shortest idle pump before a change of pump happens, default: 40 h
	 */
	public static final Property changeoverPeriod = newProperty(0, BRelTime.make(144000000L), null);
 
	/**
	 * Stored in milliseconds (144000000 ms = 40 h) but compared in seconds (144000 s) in
	 * doCalculate.
	 */
	public BRelTime getChangeoverPeriod() { return (BRelTime)get(changeoverPeriod); }
 
	public void setChangeoverPeriod(BRelTime value) { set(changeoverPeriod, value, null); }

    /**
     * Property ExecPeriod - the execution period for the control loop, executed periodically
     */
    public static final Property execPeriod = newProperty(0, BRelTime.make(60000L), null);

    /**
     * Default 60000 ms, one pass per minute; changing it does not restart the timer, so the new
     * period applies once the next pass reschedules.
     */
    public BRelTime getExecPeriod() { return (BRelTime)get(execPeriod); }

    public void setExecPeriod(BRelTime value) { set(execPeriod, value, null); }

    /**
    * Property waitPeriod - delay before recalculating after an input change
    */
    public static final Property waitPeriod = newProperty(Flags.HIDDEN, BRelTime.make(5000L), null);
	
    /**
     * Hidden, default 5000 ms; the quiet time after an input change before the recalculation it
     * triggers.
     */
    public BRelTime getWaitPeriod() { return (BRelTime)get(waitPeriod); }

    public void setWaitPeriod(BRelTime value) { set(waitPeriod,value,null); }
    
 
// Actions

    public static final Action rptTimerExpired = newAction(Flags.HIDDEN, null);

    // ticket of the calculation timer
    Clock.Ticket rptTimerTicket;

    // array to transfer data to generic routines for readability
    int[] runtime;
    /**
     * Clamped demand written by readio and read by doCalculate in the same pass.
     */
    int demand = 0;
    int minCOperiod = 0;
    /**
     * running and output, like runtime, hold one entry per pump from A at index 0 to M at 12 and
     * are refilled on every pass.
     */
    boolean[] running;
    boolean[] output;

	/**
	 * {@inheritDoc}
     * @see BComponent
	 */
    public BIcon getIcon() { return icon; }
    /**
     * Standard control icon, shared by all instances.
     */
    private static final BIcon icon = BIcon.std("control/control.png");

//  Type Stuff

    public static final Type TYPE = Sys.loadType(BPumpRotate13.class);

	/**
	 * {@inheritDoc}
     * @see BComponent
	 *
	 * Get Type for this class
	 */
    public Type getType() { return TYPE; }
}
