// Stand-in for the Kawa runtime's gnu.lists.PairWithPosition: a cons cell read from a source file.
// The file and position serve Kawa's error reports only, which this stand-in does not make.
package gnu.lists;

public class PairWithPosition extends Pair {
  private PairWithPosition(Object car, Object cdr) {
    super(car, cdr);
  }

  public static PairWithPosition make(Object car, Object cdr, String fileName, int position) {
    return new PairWithPosition(car, cdr);
  }
}
