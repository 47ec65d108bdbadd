// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

/** Marks what stands for an enum value: the enums themselves and the enum points. */
public interface BIEnum
{
}
