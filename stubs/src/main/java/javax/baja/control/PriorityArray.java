// Stand-in for the Niagara API (javax.baja.control), written for this module; not Niagara itself.
package javax.baja.control;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;

/** The priority inputs in1…in16 of the writable points, and the rule that picks out. */
final class PriorityArray
{
  static final int FALLBACK_LEVEL = 17;

  /** Adds in1…in16, each a copy of the value with null status. */
  static void add(BComponent point, BStatusValue value)
  {
    for (int level = 1; level < FALLBACK_LEVEL; level++)
    {
      BStatusValue in = (BStatusValue)value.newCopy();
      in.setStatusNull(true);
      point.add("in" + level, in);
    }
  }

  /** out takes the first input that is not null, else the fallback; its activeLevel facet says which. */
  static void execute(BComponent point, BStatusValue fallback, BStatusValue out)
  {
    BStatusValue active = fallback;
    int activeLevel = FALLBACK_LEVEL;
    for (int level = 1; level < FALLBACK_LEVEL; level++)
    {
      BStatusValue in = (BStatusValue)point.get("in" + level);
      if (!in.getStatus().isNull())
      {
        active = in;
        activeLevel = level;
        break;
      }
    }
    out.setValueValue(active.getValueValue());
    out.setStatus(BStatus.make(active.getStatus().getBits(), BFacets.make("activeLevel", BInteger.make(activeLevel))));
  }

  private PriorityArray() {}
}
