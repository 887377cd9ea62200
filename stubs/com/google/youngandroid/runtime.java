// Stand-in for App Inventor's YAIL runtime module, com.google.youngandroid.runtime: the current
// form, its environment, and setting properties and calling methods of components by name, with
// each value coerced to the type that the blocks declare.
package com.google.youngandroid;

import android.content.Intent;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.ProcedureN;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import kawa.standard.Scheme;

public class runtime implements Runnable {
  public static final runtime $instance = new runtime();

  /** True while the companion runs the blocks; an app runs with false. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  public static Object $Stthis$Mnform$St;

  /** The module's globals are the statics above, set when the class loads; nothing is left to run. */
  @Override
  public void run() {
  }

  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  public static void initRuntime() {
    setThisForm();
  }

  private static Object invoke(Object target, String name, Object... args) throws Throwable {
    return ((Procedure) GetNamedPart.getNamedPart.apply2(target, name)).applyN(args);
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
    invoke($Stthis$Mnform$St, "addToFormEnvironment", name, value);
  }

  /** The current form answers to its own name, which its environment may not bind yet in the REPL. */
  public static Object lookupInCurrentFormEnvironment(Symbol name) throws Throwable {
    if (name.getName().equals($Stthis$Mnform$St.getClass().getSimpleName())) {
      return $Stthis$Mnform$St;
    }
    return invoke($Stthis$Mnform$St, "lookupInFormEnvironment", name, Boolean.FALSE);
  }

  private static Object component(Object nameOrComponent) throws Throwable {
    return nameOrComponent instanceof Symbol ? lookupInCurrentFormEnvironment((Symbol) nameOrComponent) : nameOrComponent;
  }

  /** Creates a component in the current form at once, as the REPL does, and runs its setup. */
  public static Object addComponentWithinRepl(Object containerName, Object type, Object name, Object init) throws Throwable {
    Object component = Invoke.make.apply2(type, lookupInCurrentFormEnvironment((Symbol) containerName));
    SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, name, component);
    addToCurrentFormEnvironment((Symbol) name, component);
    if (init != Boolean.FALSE) {
      Scheme.applyToArgs.apply1(init);
    }
    return component;
  }

  public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
    invoke(component(component), property.toString(), coerce(value, type, property));
    return Values.empty;
  }

  public static final Procedure get$Mnproperty = new ProcedureN() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      return invoke(component(args[0]), args[1].toString());
    }
  };

  public static Object callComponentMethod(Object componentName, Object method, LList args, LList types) throws Throwable {
    return invoke(component(componentName), method.toString(), coerceAll(args, types, method));
  }

  public static Object callYailPrimitive(Procedure primitive, LList args, LList types, String name) throws Throwable {
    return primitive.applyN(coerceAll(args, types, name));
  }

  private static Object[] coerceAll(LList args, LList types, Object operation) throws Throwable {
    ArrayList<Object> coerced = new ArrayList<>();
    Iterator<Object> type = types.iterator();
    for (Object arg : args) {
      coerced.add(coerce(arg, type.next(), operation));
    }
    return coerced.toArray();
  }

  /** The value as the type symbol asks: number, text, boolean, component, list or any. */
  private static Object coerce(Object value, Object type, Object operation) throws Throwable {
    switch (type.toString()) {
    case "number":
      if (value instanceof Number) {
        return value;
      }
      if (value instanceof CharSequence) {
        try {
          return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
          break;
        }
      }
      break;
    case "text":
      if (value != null) {
        return value.toString();
      }
      break;
    case "boolean":
      if (value instanceof Boolean) {
        return value;
      }
      break;
    case "component":
      Object component = component(value instanceof CharSequence ? SimpleSymbol.valueOf(value.toString()) : value);
      if (component instanceof Component) {
        return component;
      }
      break;
    case "list":
      if (value instanceof LList) {
        return value;
      }
      break;
    default:
      return value;
    }
    throw new YailRuntimeError("The operation " + operation + " cannot accept the argument " + value + " as " + type, "Bad arguments to " + operation);
  }

  public static final Procedure yail$Mnequal$Qu = new ProcedureN() {
    @Override
    public Object applyN(Object[] args) {
      if (args[0] instanceof Number && args[1] instanceof Number) {
        return ((Number) args[0]).doubleValue() == ((Number) args[1]).doubleValue();
      }
      return IsEqual.apply(args[0], args[1]);
    }
  };

  public static final Procedure make$Mnyail$Mnlist = new ProcedureN() {
    @Override
    public Object applyN(Object[] args) {
      return LList.makeList(args, 0);
    }
  };

  /** A list of red, green, blue and an optional alpha gives the ARGB colour. */
  public static final Procedure make$Mncolor = new ProcedureN() {
    @Override
    public Object applyN(Object[] args) {
      int[] channels = {0, 0, 0, 255};
      int i = 0;
      for (Object channel : (LList) args[0]) {
        channels[i++] = ((Number) channel).intValue() & 0xFF;
      }
      return channels[3] << 24 | channels[0] << 16 | channels[1] << 8 | channels[2];
    }
  };

  /** Starts the screen of that name: the activity of that class in the app's package. */
  public static final Procedure open$Mnanother$Mnscreen = new ProcedureN() {
    @Override
    public Object applyN(Object[] args) {
      Form form = (Form) $Stthis$Mnform$St;
      form.startActivity(new Intent().setClassName(form, form.getPackageName() + "." + args[0]));
      return Values.empty;
    }
  };
}
