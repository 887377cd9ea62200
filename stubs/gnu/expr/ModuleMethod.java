// Stand-in for the Kawa runtime's gnu.expr.ModuleMethod: a procedure of a ModuleBody, known there
// by its selector. A call is first matched by the body, which checks the arguments and stores them
// in the CallContext, and then applied to the stored values.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

import java.util.HashMap;

public class ModuleMethod extends Procedure {
  /** Match results from -786431 (argument 1) up name the argument of the wrong type. */
  private static final int NO_MATCH_BAD_TYPE = -786432;

  public final ModuleBody module;
  public final int selector;
  public final Object name;
  private final HashMap<String, Object> properties = new HashMap<>();

  /**
   * numArgs is dropped in this stub, whereas Kawa's ModuleMethod keeps it as the procedure's
   * arity.
   */
  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  public void setProperty(String key, Object value) {
    properties.put(key, value);
  }

  @Override
  public Object apply0() throws Throwable {
    CallContext context = CallContext.getInstance();
    check(module.match0(this, context), new Object[0]);
    return module.apply0(this);
  }

  @Override
  public Object apply1(Object arg1) throws Throwable {
    CallContext context = CallContext.getInstance();
    check(module.match1(this, arg1, context), new Object[] {arg1});
    return module.apply1(this, context.value1);
  }

  @Override
  public Object apply2(Object arg1, Object arg2) throws Throwable {
    CallContext context = CallContext.getInstance();
    check(module.match2(this, arg1, arg2, context), new Object[] {arg1, arg2});
    return module.apply2(this, context.value1, context.value2);
  }

  @Override
  public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    CallContext context = CallContext.getInstance();
    check(module.match4(this, arg1, arg2, arg3, arg4, context), new Object[] {arg1, arg2, arg3, arg4});
    return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
  }

  @Override
  public Object applyN(Object[] args) throws Throwable {
    switch (args.length) {
    case 0:
      return apply0();
    case 1:
      return apply1(args[0]);
    case 2:
      return apply2(args[0], args[1]);
    case 4:
      return apply4(args[0], args[1], args[2], args[3]);
    // Three arguments, or more than four, end here with the wrong-count error because this stub
    // has no other apply path, whereas Kawa's ModuleMethod hands calls with any number of
    // arguments to its module.
    default:
      throw wrongCount(this, args.length);
    }
  }

  private void check(int match, Object[] args) {
    int argument = match - NO_MATCH_BAD_TYPE;
    if (argument >= 1 && argument <= args.length) {
      throw new WrongType(new ClassCastException(), String.valueOf(name), argument, args[argument - 1]);
    }
    if (match < 0) {
      throw wrongCount(this, args.length);
    }
  }

  static IllegalArgumentException wrongCount(ModuleMethod method, int count) {
    return new IllegalArgumentException("call to '" + method.name + "' with " + count + " arguments");
  }

  @Override
  public String toString() {
    return "#<procedure " + (name == null ? selector : name) + ">";
  }
}
