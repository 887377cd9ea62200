// Stand-in for the Kawa runtime's gnu.mapping.ProcedureN: a procedure taking any number of
// arguments through applyN.
package gnu.mapping;

public abstract class ProcedureN extends Procedure {
}
