/*
 * Connects the Scheme runtime to the settings screen: each ModuleMethod carries a selector number,
 * and this class switches on it to decide what the call does. The matchN methods check argument
 * count and types and store the arguments in a CallContext. The applyN methods cast the same
 * arguments and either call into the screen held in `screen` or push fixed property values into
 * named components through runtime.setAndCoerceProperty$Ex. Zero-argument selectors 18–54 define
 * and initialize the form, lay out its components and run button click handlers, while the one-,
 * two- and four-argument selectors forward to the screen's environment, event, logging and error
 * methods. Any selector a method does not list goes to the ModuleBody superclass.
 */
package com.cynetro.nitinmehta368.Puffx_Browser;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;
import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class settings$frame extends ModuleBody {
  /**
   * The screen instance that every delegating case calls, such as 19, 21, 36 and the whole of
   * apply1, apply2 and apply4. The property-setting cases in apply0 read only static fields of
   * settings and never touch this field, so they run even while it is unset, but the delegating
   * cases need it assigned first.
   */
  public settings screen;

  /**
   * Handles the zero-argument selectors 18 through 54 in one switch. Each case returns directly,
   * so only a selector outside that range reaches super.apply0 at the end.
   */
  @Override
  public Object apply0(ModuleMethod method) throws Throwable {
    switch (method.selector) {
    // Selector 18 has no effect and gives null as its result.
    case 18:
      return null;
    // Runs the screen's $define and then returns Values.empty, Kawa's "no values" result, rather
    // than anything $define produces.
    case 19:
      this.screen.$define();
      return Values.empty;
    // Sets the screen-level properties of the form named by settingsFormNameSymbol. Each call
    // takes a component name, a property symbol, a value and a type symbol (number, boolean or
    // text) that tells the runtime how to coerce the value. Only the result of the final call,
    // titleVisible, is returned.
    case 20:
      runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.accentColorSymbol, settings.accentColor, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.actionBarSymbol, Boolean.TRUE, settings.booleanSymbol);
      runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.alignVerticalSymbol, settings.alignVerticalValue, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.appNameSymbol, "Puffx_Browser", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.backgroundColorSymbol, settings.backgroundColor, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.closeScreenAnimationSymbol, "fade", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.navigationBarColorSymbol, settings.navigationBarColor, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.screenOrientationSymbol, "unspecified", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.showAboutInMenuSymbol, Boolean.FALSE, settings.booleanSymbol);
      runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.showListsAsJsonSymbol, Boolean.TRUE, settings.booleanSymbol);
      runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.showOptionsMenuSymbol, Boolean.FALSE, settings.booleanSymbol);
      runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.sizingSymbol, "Responsive", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.statusBarColorSymbol, settings.statusBarColor, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.titleSymbol, "settings", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.settingsFormNameSymbol, settings.titleVisibleSymbol, Boolean.FALSE, settings.booleanSymbol);
    // Returns whatever the screen's Initialize handler returns, unchanged.
    case 21:
      return this.screen.settings$Initialize();
    // Selectors 22 and 23 have the same body, as do each later pair up to 53 and 54, so calling
    // either one of a pair writes identical values to the same component. Here
    // verticalArrangement1 fills its parent in both height and width.
    case 22:
      runtime.setAndCoerceProperty$Ex(settings.verticalArrangement1Name, settings.alignHorizontalSymbol, settings.alignHorizontalValue, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.verticalArrangement1Name, settings.alignVerticalSymbol, settings.alignVerticalValue, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.verticalArrangement1Name, settings.heightSymbol, settings.fillParentLength, settings.numberSymbol);
      // Margin and padding are passed as text in the form of four comma-separated numbers, here
      // all zero, and coerced with textSymbol rather than numberSymbol.
      runtime.setAndCoerceProperty$Ex(settings.verticalArrangement1Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.verticalArrangement1Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.verticalArrangement1Name, settings.widthSymbol, settings.fillParentLength, settings.numberSymbol);
    case 23:
      runtime.setAndCoerceProperty$Ex(settings.verticalArrangement1Name, settings.alignHorizontalSymbol, settings.alignHorizontalValue, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.verticalArrangement1Name, settings.alignVerticalSymbol, settings.alignVerticalValue, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.verticalArrangement1Name, settings.heightSymbol, settings.fillParentLength, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.verticalArrangement1Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.verticalArrangement1Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.verticalArrangement1Name, settings.widthSymbol, settings.fillParentLength, settings.numberSymbol);
    // spacer6 gets only a fill-parent height plus zero margin and padding. No width is set, unlike
    // spacers 1 through 4.
    case 24:
      runtime.setAndCoerceProperty$Ex(settings.spacer6Name, settings.heightSymbol, settings.fillParentLength, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer6Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.spacer6Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
    case 25:
      runtime.setAndCoerceProperty$Ex(settings.spacer6Name, settings.heightSymbol, settings.fillParentLength, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer6Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.spacer6Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
    // horizontalArrangement1 gets alignment, margin and padding only. Its height and width are not
    // set here.
    case 26:
      runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement1Name, settings.alignHorizontalSymbol, settings.alignHorizontalValue, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement1Name, settings.alignVerticalSymbol, settings.alignVerticalValue, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement1Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement1Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
    case 27:
      runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement1Name, settings.alignHorizontalSymbol, settings.alignHorizontalValue, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement1Name, settings.alignVerticalSymbol, settings.alignVerticalValue, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement1Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement1Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
    // spacer2 fills its parent in height and takes its width from spacer2Length, a separate static
    // value from the fill-parent length.
    case 28:
      runtime.setAndCoerceProperty$Ex(settings.spacer2Name, settings.heightSymbol, settings.fillParentLength, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer2Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer2Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.spacer2Name, settings.widthSymbol, settings.spacer2Length, settings.numberSymbol);
    case 29:
      runtime.setAndCoerceProperty$Ex(settings.spacer2Name, settings.heightSymbol, settings.fillParentLength, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer2Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer2Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.spacer2Name, settings.widthSymbol, settings.spacer2Length, settings.numberSymbol);
    // label1 gets a font size, a typeface given as a font file name, zero margin and padding, and
    // the text "Theme".
    case 30:
      runtime.setAndCoerceProperty$Ex(settings.label1Name, settings.fontSizeSymbol, settings.label1FontSize, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.label1Name, settings.fontTypefaceSymbol, "Montserrat-SemiBold.ttf", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.label1Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.label1Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.label1Name, settings.textPropertySymbol, "Theme", settings.textSymbol);
    case 31:
      runtime.setAndCoerceProperty$Ex(settings.label1Name, settings.fontSizeSymbol, settings.label1FontSize, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.label1Name, settings.fontTypefaceSymbol, "Montserrat-SemiBold.ttf", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.label1Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.label1Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.label1Name, settings.textPropertySymbol, "Theme", settings.textSymbol);
    // spacer1 follows the same pattern as spacer2: fill-parent height and its own width value,
    // spacer1Length.
    case 32:
      runtime.setAndCoerceProperty$Ex(settings.spacer1Name, settings.heightSymbol, settings.fillParentLength, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer1Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer1Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.spacer1Name, settings.widthSymbol, settings.spacer1Length, settings.numberSymbol);
    case 33:
      runtime.setAndCoerceProperty$Ex(settings.spacer1Name, settings.heightSymbol, settings.fillParentLength, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer1Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer1Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.spacer1Name, settings.widthSymbol, settings.spacer1Length, settings.numberSymbol);
    // button1 gets a background and text color, bold font, a font size and the text "Light". It
    // sets a margin but, unlike the labels, no padding.
    case 34:
      runtime.setAndCoerceProperty$Ex(settings.button1Name, settings.backgroundColorSymbol, settings.button1Orange, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button1Name, settings.fontBoldSymbol, Boolean.TRUE, settings.booleanSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button1Name, settings.fontSizeSymbol, settings.button1FontSize, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button1Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button1Name, settings.textPropertySymbol, "Light", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.button1Name, settings.textColorSymbol, settings.button1White, settings.numberSymbol);
    case 35:
      runtime.setAndCoerceProperty$Ex(settings.button1Name, settings.backgroundColorSymbol, settings.button1Orange, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button1Name, settings.fontBoldSymbol, Boolean.TRUE, settings.booleanSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button1Name, settings.fontSizeSymbol, settings.button1FontSize, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button1Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button1Name, settings.textPropertySymbol, "Light", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.button1Name, settings.textColorSymbol, settings.button1White, settings.numberSymbol);
    // Runs button1's click handler on the screen and returns its result.
    case 36:
      return this.screen.Button1$Click();
    // horizontalArrangement2 gets the same four properties and values as horizontalArrangement1.
    case 37:
      runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement2Name, settings.alignHorizontalSymbol, settings.alignHorizontalValue, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement2Name, settings.alignVerticalSymbol, settings.alignVerticalValue, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement2Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement2Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
    case 38:
      runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement2Name, settings.alignHorizontalSymbol, settings.alignHorizontalValue, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement2Name, settings.alignVerticalSymbol, settings.alignVerticalValue, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement2Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.horizontalArrangement2Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
    // spacer3 gets a fill-parent height and the width spacer3Length.
    case 39:
      runtime.setAndCoerceProperty$Ex(settings.spacer3Name, settings.heightSymbol, settings.fillParentLength, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer3Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer3Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.spacer3Name, settings.widthSymbol, settings.spacer3Length, settings.numberSymbol);
    case 40:
      runtime.setAndCoerceProperty$Ex(settings.spacer3Name, settings.heightSymbol, settings.fillParentLength, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer3Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer3Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.spacer3Name, settings.widthSymbol, settings.spacer3Length, settings.numberSymbol);
    // label2 reuses label1FontSize, so changing that static value resizes both labels. Its text is
    // "Proxy".
    case 41:
      runtime.setAndCoerceProperty$Ex(settings.label2Name, settings.fontSizeSymbol, settings.label1FontSize, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.label2Name, settings.fontTypefaceSymbol, "Montserrat-SemiBold.ttf", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.label2Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.label2Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.label2Name, settings.textPropertySymbol, "Proxy", settings.textSymbol);
    case 42:
      runtime.setAndCoerceProperty$Ex(settings.label2Name, settings.fontSizeSymbol, settings.label1FontSize, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.label2Name, settings.fontTypefaceSymbol, "Montserrat-SemiBold.ttf", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.label2Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.label2Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.label2Name, settings.textPropertySymbol, "Proxy", settings.textSymbol);
    // spacer4 gets a fill-parent height and the width spacer4Length.
    case 43:
      runtime.setAndCoerceProperty$Ex(settings.spacer4Name, settings.heightSymbol, settings.fillParentLength, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer4Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer4Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.spacer4Name, settings.widthSymbol, settings.spacer4Length, settings.numberSymbol);
    case 44:
      runtime.setAndCoerceProperty$Ex(settings.spacer4Name, settings.heightSymbol, settings.fillParentLength, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer4Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer4Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.spacer4Name, settings.widthSymbol, settings.spacer4Length, settings.numberSymbol);
    // button2 takes its font size from button1FontSize but has its own color fields. Its text is
    // "Turn off".
    case 45:
      runtime.setAndCoerceProperty$Ex(settings.button2Name, settings.backgroundColorSymbol, settings.button2Orange, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button2Name, settings.fontBoldSymbol, Boolean.TRUE, settings.booleanSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button2Name, settings.fontSizeSymbol, settings.button1FontSize, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button2Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button2Name, settings.textPropertySymbol, "Turn off", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.button2Name, settings.textColorSymbol, settings.button2White, settings.numberSymbol);
    case 46:
      runtime.setAndCoerceProperty$Ex(settings.button2Name, settings.backgroundColorSymbol, settings.button2Orange, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button2Name, settings.fontBoldSymbol, Boolean.TRUE, settings.booleanSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button2Name, settings.fontSizeSymbol, settings.button1FontSize, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button2Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button2Name, settings.textPropertySymbol, "Turn off", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.button2Name, settings.textColorSymbol, settings.button2White, settings.numberSymbol);
    // Runs button2's click handler and returns its result.
    case 47:
      return this.screen.Button2$Click();
    // spacer5 takes a fixed height from spacer5Length instead of filling its parent, and has no
    // width set.
    case 48:
      runtime.setAndCoerceProperty$Ex(settings.spacer5Name, settings.heightSymbol, settings.spacer5Length, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer5Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.spacer5Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
    case 49:
      runtime.setAndCoerceProperty$Ex(settings.spacer5Name, settings.heightSymbol, settings.spacer5Length, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer5Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.spacer5Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
    // button3 sets no fontBold property, unlike buttons 1 and 2, and has its own font size field.
    // Its text is "Back".
    case 50:
      runtime.setAndCoerceProperty$Ex(settings.button3Name, settings.backgroundColorSymbol, settings.button3Orange, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button3Name, settings.fontSizeSymbol, settings.button3FontSize, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button3Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button3Name, settings.textPropertySymbol, "Back", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.button3Name, settings.textColorSymbol, settings.button3White, settings.numberSymbol);
    case 51:
      runtime.setAndCoerceProperty$Ex(settings.button3Name, settings.backgroundColorSymbol, settings.button3Orange, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button3Name, settings.fontSizeSymbol, settings.button3FontSize, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button3Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      runtime.setAndCoerceProperty$Ex(settings.button3Name, settings.textPropertySymbol, "Back", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.button3Name, settings.textColorSymbol, settings.button3White, settings.numberSymbol);
    // Runs button3's click handler and returns its result.
    case 52:
      return this.screen.Button3$Click();
    // spacer7 gets only a fill-parent height plus zero margin and padding.
    case 53:
      runtime.setAndCoerceProperty$Ex(settings.spacer7Name, settings.heightSymbol, settings.fillParentLength, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer7Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.spacer7Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
    case 54:
      runtime.setAndCoerceProperty$Ex(settings.spacer7Name, settings.heightSymbol, settings.fillParentLength, settings.numberSymbol);
      runtime.setAndCoerceProperty$Ex(settings.spacer7Name, settings.heihMarginSymbol, "0,0,0,0", settings.textSymbol);
      return runtime.setAndCoerceProperty$Ex(settings.spacer7Name, settings.heihPaddingSymbol, "0,0,0,0", settings.textSymbol);
    }
    return super.apply0(method);
  }

  /**
   * Handles selectors 1, 2, 3, 5, 7, 12, 13 and 14 with one argument. Cases whose screen method
   * returns nothing give Values.empty. Cases with a typed parameter cast first and turn a
   * ClassCastException into WrongType, naming the Scheme procedure and the 1-based argument
   * position.
   */
  @Override
  public Object apply1(ModuleMethod method, Object arg) throws Throwable {
    switch (method.selector) {
    default:
      return super.apply1(method, arg);
    // Selectors 12, 13 and 14 pass the argument through uncast. For 14, match1 is the only place
    // that checks for a Throwable.
    case 12:
      this.screen.addToFormDoAfterCreation(arg);
      return Values.empty;
    case 13:
      this.screen.sendError(arg);
      return Values.empty;
    case 14:
      this.screen.processException(arg);
      return Values.empty;
    // Returns the screen's getSimpleName result for the argument.
    case 1:
      return this.screen.getSimpleName(arg);
    case 2:
      {
        Bundle bundle;
        try {
          // A null argument passes this cast, since Java casts accept null, so onCreate can
          // receive a null Bundle.
          bundle = (Bundle)arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "onCreate", 1, arg);
        }
        this.screen.onCreate(bundle);
        return Values.empty;
      }
    case 3:
      // Forwards the argument uncast to the screen's form logging method.
      this.screen.androidLogForm(arg);
      return Values.empty;
    case 5:
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg);
        }
        // The one-argument lookup. apply2 selector 5 calls an overload of the same screen method
        // with a second argument.
        return this.screen.lookupInFormEnvironment(symbol);
      }
    // Selector 7 has no body and falls out of the switch. Because every other case returns, the
    // code after the switch runs only for 7.
    case 7:
    }
    Symbol symbol;
    try {
      symbol = (Symbol)arg;
    } catch (ClassCastException e) {
      throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
    }
    // Converts the primitive boolean into the shared Boolean.TRUE or Boolean.FALSE object, because
    // the apply methods return Object.
    if (this.screen.isBoundInFormEnvironment(symbol))
      return Boolean.TRUE;
    return Boolean.FALSE;
  }

  /**
   * Decides whether a one-argument call can go ahead. On success it stores the argument in value1,
   * sets proc to the method and pc to 1, then returns 0. A failed type test returns -786431 and
   * leaves the context untouched. Selectors 1, 3, 12 and 13 accept any value.
   */
  @Override
  public int match1(ModuleMethod method, Object arg, CallContext context) {
    switch (method.selector) {
    default:
      return super.match1(method, arg, context);
    case 14:
      // instanceof is false for null, so a null argument is rejected at this point. The matching
      // apply case would have passed a null on to the screen.
      if (!(arg instanceof Throwable))
        return -786431;
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 13:
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 12:
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    // Selectors 7 and 5 require a Symbol, the same type their apply1 cases cast to.
    case 7:
      if (!(arg instanceof Symbol))
        return -786431;
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 5:
      if (!(arg instanceof Symbol))
        return -786431;
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 3:
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    // Selector 2 requires a Bundle. A null fails this instanceof test even though the cast in
    // apply1 would let it through.
    case 2:
      if (!(arg instanceof Bundle))
        return -786431;
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    // Selector 1 falls out of the switch to the shared code below, which accepts any argument.
    case 1:
    }
    context.value1 = arg;
    context.proc = method;
    context.pc = 1;
    return 0;
  }

  /**
   * Handles the two-argument selectors 4, 5, 8, 9, 11 and 17. Only the first argument is ever
   * cast; the second always goes to the screen as a plain Object.
   */
  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    switch (method.selector) {
    default:
      return super.apply2(method, arg1, arg2);
    // Returns the screen's lookupHandler result. Selectors 11 and 9 below return Values.empty
    // instead.
    case 17:
      return this.screen.lookupHandler(arg1, arg2);
    case 11:
      this.screen.addToGlobalVars(arg1, arg2);
      return Values.empty;
    case 9:
      this.screen.addToEvents(arg1, arg2);
      return Values.empty;
    // Adds a binding to the global variable environment, keyed by a Symbol. A non-Symbol first
    // argument becomes WrongType at position 1.
    case 8:
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        }
        this.screen.addToGlobalVarEnvironment(symbol, arg2);
        return Values.empty;
      }
    // The two-argument form of the form-environment lookup, with the second argument passed
    // through untouched.
    case 5:
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        return this.screen.lookupInFormEnvironment(symbol, arg2);
      }
    // Selector 4 falls out of the switch. The cast and call after it add a Symbol-keyed entry to
    // the form environment and run only for 4.
    case 4:
    }
    Symbol symbol;
    try {
      symbol = (Symbol)arg1;
    } catch (ClassCastException e) {
      throw new WrongType(e, "add-to-form-environment", 1, arg1);
    }
    this.screen.addToFormEnvironment(symbol, arg2);
    return Values.empty;
  }

  /**
   * Checks the two-argument selectors and stores both arguments with pc set to 2. Selectors 17, 11
   * and 9 accept any pair, while 8, 5 and 4 need a Symbol first; otherwise the result is -786431
   * and nothing is stored.
   */
  @Override
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context) {
    switch (method.selector) {
    default:
      return super.match2(method, arg1, arg2, context);
    case 17:
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 11:
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 9:
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 8:
      if (!(arg1 instanceof Symbol))
        return -786431;
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 5:
      if (!(arg1 instanceof Symbol))
        return -786431;
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    // Selector 4 shares the Symbol check below.
    case 4:
    }
    if (!(arg1 instanceof Symbol))
      return -786431;
    context.value1 = arg1;
    context.value2 = arg2;
    context.proc = method;
    context.pc = 2;
    return 0;
  }

  /**
   * Handles the four-argument selectors 10, 15 and 16. Casts run in argument order, so the first
   * bad argument decides which position the WrongType reports.
   */
  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    switch (method.selector) {
    default:
      return super.apply4(method, arg1, arg2, arg3, arg4);
    // Generic event dispatch: a component, an event name, a flag and an argument array.
    case 16:
      {
        Component component;
        try {
          component = (Component)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
        }
        String eventName;
        try {
          eventName = (String)arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
        }
        // Any value other than Boolean.FALSE counts as true
        boolean notAlreadyHandled = arg3 != Boolean.FALSE;
        // If a non-array gets through match4, this cast fails with WrongType at position 4. A null
        // passes the cast.
        Object[] args;
        try {
          args = (Object[])arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
        }
        this.screen.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
        return Values.empty;
      }
    // Named event dispatch: all four arguments are cast, and the screen's boolean result is turned
    // into a Boolean object.
    case 15:
      {
        Component component;
        try {
          component = (Component)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try {
          componentName = (String)arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try {
          eventName = (String)arg3;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try {
          args = (Object[])arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }
        if (this.screen.dispatchEvent(component, componentName, eventName, args))
          return Boolean.TRUE;
        return Boolean.FALSE;
      }
    // Selector 10 falls out of the switch. addToComponents receives all four arguments uncast.
    case 10:
    }
    this.screen.addToComponents(arg1, arg2, arg3, arg4);
    return Values.empty;
  }

  /**
   * Checks each argument in order and stores it in the context before testing the next one. A
   * failure returns a code that rises by one for each position: -786431 for the first argument
   * through -786428 for the fourth. For example, selector 15 with a number as its third argument
   * stores value1 and value2, then returns -786429.
   */
  @Override
  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context) {
    switch (method.selector) {
    default:
      return super.match4(method, arg1, arg2, arg3, arg4, context);
    case 16:
      if (!(arg1 instanceof Component))
        return -786431;
      context.value1 = arg1;
      if (!(arg2 instanceof String))
        return -786430;
      context.value2 = arg2;
      // For selector 16 the third argument is a flag, true unless it is #f, and the fourth is
      // stored without a type check. Its type is checked only by the cast in apply4.
      context.value3 = arg3;
      context.value4 = arg4;
      context.proc = method;
      context.pc = 4;
      return 0;
    // Selector 15 is the only four-argument case that checks every position, matching the four
    // casts in apply4.
    case 15:
      if (!(arg1 instanceof Component))
        return -786431;
      context.value1 = arg1;
      if (!(arg2 instanceof String))
        return -786430;
      context.value2 = arg2;
      if (!(arg3 instanceof String))
        return -786429;
      context.value3 = arg3;
      if (!(arg4 instanceof Object[]))
        return -786428;
      context.value4 = arg4;
      context.proc = method;
      context.pc = 4;
      return 0;
    // Selector 10 falls out to the code below, which stores all four arguments with no type
    // checks.
    case 10:
    }
    context.value1 = arg1;
    context.value2 = arg2;
    context.value3 = arg3;
    context.value4 = arg4;
    context.proc = method;
    context.pc = 4;
    return 0;
  }

  /**
   * There are no arguments to check, so each selector from 18 to 54 just records the method with
   * pc 0 and returns 0. Any other selector is handled by the superclass.
   */
  @Override
  public int match0(ModuleMethod method, CallContext context) {
    switch (method.selector) {
    default:
      return super.match0(method, context);
    case 54:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 53:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 52:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 51:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 50:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 49:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 48:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 47:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 46:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 45:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 44:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 43:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 42:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 41:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 40:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 39:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 38:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 37:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 36:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 35:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 34:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 33:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 32:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 31:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 30:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 29:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 28:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 27:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 26:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 25:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 24:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 23:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 22:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 21:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 20:
      context.proc = method;
      context.pc = 0;
      return 0;
    case 19:
      context.proc = method;
      context.pc = 0;
      return 0;
    // Selector 18 falls out of the switch into the same accepting code as the other cases.
    case 18:
    }
    context.proc = method;
    context.pc = 0;
    return 0;
  }
}
