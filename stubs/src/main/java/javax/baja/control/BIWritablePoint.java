// Stand-in for the Niagara API (javax.baja.control), written for this module; not Niagara itself.
package javax.baja.control;

/** Marks the writable points: out follows the highest priority input that is set, else the fallback. */
public interface BIWritablePoint
{
}
