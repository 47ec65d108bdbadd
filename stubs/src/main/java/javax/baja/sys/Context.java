// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

/** The context of a call; the stand-in passes it on and reads nothing from it. */
public interface Context
{
}
