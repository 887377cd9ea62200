// Stand-in for the Kawa runtime's gnu.kawa.functions.IsEqual: Scheme's equal?, under which strings
// of the same characters are equal whatever their classes.
package gnu.kawa.functions;

public class IsEqual {
  public static boolean apply(Object a, Object b) {
    if (a instanceof CharSequence && b instanceof CharSequence) {
      return a.toString().equals(b.toString());
    }
    return a == null ? b == null : a.equals(b);
  }
}
