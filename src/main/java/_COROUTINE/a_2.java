package _COROUTINE;

import gnu.mapping.SimpleSymbol;

/**
 * The app's outlined helper for the screen's static initialiser.
 */
public class a_2 {
  /**
   * Returns the interned symbol of the plain name.
   */
  public static SimpleSymbol d(String name) {
    return SimpleSymbol.valueOf(name);
  }
}
