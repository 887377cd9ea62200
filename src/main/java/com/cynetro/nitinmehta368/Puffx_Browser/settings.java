/*
 * Defines one screen of the app that lets the user switch a stored theme between Light and Dark,
 * toggle a stored Proxy setting, and go back to the "home" screen. Building the screen happens in
 * two steps. First, run(CallContext) sets up the form and global environments and queues
 * components, events and deferred property setters. Then $define replays those queues in a fixed
 * order: it registers events, creates components inside their containers, makes the global
 * variables, runs setup thunks, and calls each component's Initialize. Afterwards, dispatchEvent
 * and dispatchGenericEvent find handlers by symbol in the form environment and call them.
 */
package com.cynetro.nitinmehta368.Puffx_Browser;

import android.graphics.Color;
import android.os.Bundle;

import com.google.appinventor.components.common.Animation;
import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.NiotronAnimations;
import com.google.appinventor.components.runtime.Spacer;
import com.google.appinventor.components.runtime.TinyDB;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * A screen that is also a Runnable. Its state lives in the instance environments and queue lists,
 * while the static fields hold interned symbols, colors, type lists, and the ModuleMethod handles
 * that the constructor fills in.
 */
public class settings extends Form implements Runnable {
  /**
   * The constructor assigns these static ModuleMethod handles, so they stay null until one
   * settings instance has been built. run(CallContext) chooses the Repl or the Setup variant of
   * each one depending on the runtime's REPL flag.
   */
  public static ModuleMethod button3SetupMethod = null;
  public static ModuleMethod deferredFormSetupMethod = null;
  public static ModuleMethod horizontalArrangement1ReplMethod = null;
  public static ModuleMethod horizontalArrangement2ReplMethod = null;
  public static ModuleMethod horizontalArrangement1SetupMethod = null;
  public static ModuleMethod horizontalArrangement2SetupMethod = null;
  public static ModuleMethod spacer7ReplMethod = null;
  public static ModuleMethod spacer2ReplMethod = null;
  public static ModuleMethod spacer3ReplMethod = null;
  public static ModuleMethod spacer7SetupMethod = null;
  public static ModuleMethod spacer2SetupMethod = null;
  public static ModuleMethod spacer3SetupMethod = null;
  public static ModuleMethod label1ReplMethod = null;
  public static ModuleMethod label2ReplMethod = null;
  public static ModuleMethod label2SetupMethod = null;
  public static ModuleMethod label1SetupMethod = null;
  public static ModuleMethod spacer4ReplMethod = null;
  public static ModuleMethod spacer1ReplMethod = null;
  public static ModuleMethod spacer4SetupMethod = null;
  public static ModuleMethod button2ReplMethod = null;
  public static ModuleMethod spacer1SetupMethod = null;
  public static ModuleMethod button1ReplMethod = null;
  public static ModuleMethod button2SetupMethod = null;
  public static ModuleMethod defaultGlobalValueMethod = null;
  public static ModuleMethod button1SetupMethod = null;
  public static ModuleMethod verticalArrangement1ReplMethod = null;
  public static ModuleMethod spacer5ReplMethod = null;
  /**
   * Holds the current screen instance. run sets it to null, and $define sets it to this only after
   * run has finished, so it is null while components are still being queued.
   */
  public static settings settings;
  public static ModuleMethod spacer5SetupMethod = null;
  public static ModuleMethod verticalArrangement1SetupMethod = null;
  public static ModuleMethod button3ReplMethod = null;
  public static ModuleMethod spacer6ReplMethod = null;
  public static ModuleMethod spacer6SetupMethod = null;
  /**
   * Interned Scheme symbols that name this screen's own procedures. The constructor passes them as
   * names to its ModuleMethod handles.
   */
  public static final SimpleSymbol lookupHandlerSymbol;
  public static final SimpleSymbol dispatchGenericEventSymbol;
  public static final SimpleSymbol dispatchEventSymbol;
  public static final SimpleSymbol sendErrorSymbol;
  public static final SimpleSymbol addToFormDoAfterCreationSymbol;
  public static final SimpleSymbol addToGlobalVarsSymbol;
  public static final SimpleSymbol addToComponentsSymbol;
  public static final SimpleSymbol addToEventsSymbol;
  public static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
  public static final SimpleSymbol isBoundInFormEnvironmentSymbol;
  public static final SimpleSymbol lookupInFormEnvironmentSymbol;
  public static final SimpleSymbol addToFormEnvironmentSymbol;
  public static final SimpleSymbol androidLogFormSymbol;
  public static final SimpleSymbol getSimpleNameSymbol;
  /**
   * Fully qualified component class names. $define passes the Setup variants to Invoke.make to
   * create each component, and the runtime receives the Repl variants when components are added
   * inside the REPL.
   */
  public static final FString animations1SetupType;
  public static final FString animations1ReplType;
  public static final FString tinyDb1SetupType;
  public static final FString tinyDb1ReplType;
  public static final FString spacer7SetupType;
  public static final SimpleSymbol spacer7Name;
  public static final FString spacer7ReplType;
  public static final SimpleSymbol button3ClickSymbol;
  public static final SimpleSymbol textSymbol;
  /**
   * Lists of type symbols, one for each argument of a runtime call, which the runtime uses to
   * coerce the call's arguments. The PairWithPosition cells also carry position data that is used
   * when reporting errors.
   */
  public static final PairWithPosition openScreenPosition;
  public static final SimpleSymbol numberSymbol;
  public static final PairWithPosition button3AnimationPosition;
  public static final FString button3SetupType;
  public static final IntNum button3White;
  public static final IntNum button3FontSize;
  public static final IntNum button3Orange;
  public static final FString button3ReplType;
  public static final FString spacer5SetupType;
  public static final IntNum spacer5Length;
  public static final SimpleSymbol spacer5Name;
  public static final FString spacer5ReplType;
  public static final SimpleSymbol button2ClickSymbol;
  public static final PairWithPosition button2AnimationPosition;
  public static final PairWithPosition button2BackgroundColorPosition;
  public static final PairWithPosition button2BackgroundListPosition;
  public static final IntNum proxyOffBlue;
  public static final IntNum proxyOffGreen;
  public static final IntNum proxyOffRed;
  public static final PairWithPosition button2StoreOffPosition;
  public static final PairWithPosition button2TextOnPosition;
  public static final IntNum blackColor;
  public static final IntNum greenColor;
  public static final PairWithPosition button2StoreOnPosition;
  public static final PairWithPosition button2TextOffPosition;
  public static final FString button2SetupType;
  public static final IntNum button2White;
  public static final IntNum button2Orange;
  public static final FString button2ReplType;
  public static final FString spacer4SetupType;
  public static final IntNum spacer4Length;
  public static final SimpleSymbol spacer4Name;
  public static final FString spacer4ReplType;
  public static final FString label2SetupType;
  public static final FString label2ReplType;
  public static final FString spacer3SetupType;
  public static final IntNum spacer3Length;
  public static final SimpleSymbol spacer3Name;
  public static final FString spacer3ReplType;
  public static final FString horizontalArrangement2SetupType;
  public static final SimpleSymbol horizontalArrangement2Name;
  public static final FString horizontalArrangement2ReplType;
  public static final SimpleSymbol clickSymbol;
  public static final SimpleSymbol button1ClickSymbol;
  public static final PairWithPosition button1AnimationPosition;
  public static final IntNum button1LightLabel2Color;
  public static final IntNum button1LightLabel1Color;
  public static final PairWithPosition button1LightCheckPosition;
  public static final PairWithPosition button1LightThemePosition;
  public static final PairWithPosition button1Label2ColorPosition;
  public static final PairWithPosition button1Label2ListPosition;
  public static final PairWithPosition button1Label1ColorPosition;
  public static final PairWithPosition button1Label1ListPosition;
  public static final PairWithPosition button1BackgroundColorPosition;
  public static final PairWithPosition button1BackgroundListPosition;
  public static final PairWithPosition button1DarkCheckPosition;
  public static final PairWithPosition button1DarkThemePosition;
  public static final PairWithPosition button1StoreLightPosition;
  public static final PairWithPosition button1TextDarkPosition;
  public static final PairWithPosition button1StoreDarkPosition;
  public static final SimpleSymbol storeValueSymbol;
  public static final PairWithPosition button1TextLightPosition;
  public static final FString button1SetupType;
  public static final IntNum button1White;
  public static final IntNum button1FontSize;
  public static final SimpleSymbol fontBoldSymbol;
  public static final IntNum button1Orange;
  public static final FString button1ReplType;
  public static final FString spacer1SetupType;
  public static final IntNum spacer1Length;
  public static final SimpleSymbol spacer1Name;
  public static final FString spacer1ReplType;
  public static final FString label1SetupType;
  public static final SimpleSymbol fontTypefaceSymbol;
  public static final IntNum label1FontSize;
  public static final SimpleSymbol fontSizeSymbol;
  public static final FString label1ReplType;
  public static final FString spacer2SetupType;
  public static final IntNum spacer2Length;
  public static final SimpleSymbol spacer2Name;
  public static final FString spacer2ReplType;
  public static final FString horizontalArrangement1SetupType;
  public static final SimpleSymbol horizontalArrangement1Name;
  public static final FString horizontalArrangement1ReplType;
  public static final FString spacer6SetupType;
  public static final SimpleSymbol spacer6Name;
  public static final FString spacer6ReplType;
  public static final FString verticalArrangement1SetupType;
  public static final SimpleSymbol widthSymbol;
  public static final SimpleSymbol heihPaddingSymbol;
  public static final SimpleSymbol heihMarginSymbol;
  public static final IntNum fillParentLength;
  public static final SimpleSymbol heightSymbol;
  public static final IntNum alignHorizontalValue;
  public static final SimpleSymbol alignHorizontalSymbol;
  public static final SimpleSymbol verticalArrangement1Name;
  public static final FString verticalArrangement1ReplType;
  public static final SimpleSymbol initializeSymbol;
  public static final SimpleSymbol settingsInitializeSymbol;
  public static final PairWithPosition initAnimationPosition;
  public static final SimpleSymbol button3Name;
  public static final SimpleSymbol showAnimationSymbol;
  public static final SimpleSymbol animations1Name;
  public static final IntNum initLightLabel2Color;
  public static final IntNum initLightLabel1Color;
  public static final IntNum whiteColor;
  public static final PairWithPosition initLightCheckPosition;
  public static final PairWithPosition initLightThemePosition;
  public static final PairWithPosition initLabel2ColorPosition;
  public static final PairWithPosition initLabel2ListPosition;
  public static final SimpleSymbol label2Name;
  public static final PairWithPosition initLabel1ColorPosition;
  public static final PairWithPosition initLabel1ListPosition;
  public static final IntNum lightGrayLevel;
  public static final SimpleSymbol textColorSymbol;
  public static final SimpleSymbol label1Name;
  public static final PairWithPosition initBackgroundColorPosition;
  public static final PairWithPosition initBackgroundListPosition;
  public static final IntNum darkBlue;
  public static final IntNum darkGreen;
  public static final IntNum darkRed;
  public static final PairWithPosition initDarkCheckPosition;
  public static final PairWithPosition initDarkThemePosition;
  public static final PairWithPosition initProxyPosition;
  public static final SimpleSymbol button2Name;
  public static final PairWithPosition initThemePosition;
  public static final SimpleSymbol getValueSymbol;
  public static final SimpleSymbol tinyDb1Name;
  public static final SimpleSymbol textPropertySymbol;
  public static final SimpleSymbol button1Name;
  public static final SimpleSymbol titleVisibleSymbol;
  public static final SimpleSymbol titleSymbol;
  public static final IntNum statusBarColor;
  public static final SimpleSymbol statusBarColorSymbol;
  public static final SimpleSymbol sizingSymbol;
  public static final SimpleSymbol showOptionsMenuSymbol;
  public static final SimpleSymbol showListsAsJsonSymbol;
  public static final SimpleSymbol showAboutInMenuSymbol;
  public static final SimpleSymbol screenOrientationSymbol;
  public static final IntNum navigationBarColor;
  public static final SimpleSymbol navigationBarColorSymbol;
  public static final SimpleSymbol closeScreenAnimationSymbol;
  public static final IntNum backgroundColor;
  public static final SimpleSymbol backgroundColorSymbol;
  public static final SimpleSymbol appNameSymbol;
  public static final IntNum alignVerticalValue;
  public static final SimpleSymbol alignVerticalSymbol;
  public static final SimpleSymbol booleanSymbol;
  public static final SimpleSymbol actionBarSymbol;
  public static final IntNum accentColor;
  public static final SimpleSymbol accentColorSymbol;
  public static final SimpleSymbol nullValueSymbol;
  public static final SimpleSymbol getMessageSymbol;
  public static final SimpleSymbol settingsFormNameSymbol;
  /**
   * The form's debug flag; run sets it to FALSE.
   */
  public Boolean $Stdebug$Mnform$St;
  public NiotronAnimations Animations1;
  public Button Button1;
  public Button Button2;
  public Button Button3;
  public HorizontalArrangement Horizontal_Arrangement1;
  public HorizontalArrangement Horizontal_Arrangement2;
  public Label Label1;
  public Label Label2;
  public Spacer Spacer1;
  public Spacer Spacer2;
  public Spacer Spacer3;
  public Spacer Spacer4;
  public Spacer Spacer5;
  public Spacer Spacer6;
  public Spacer Spacer7;
  public TinyDB Tiny_DB1;
  public VerticalArrangement Vertical_Arrangement1;
  /**
   * Queue of four-element entries (container, type, name, setup thunk). addToComponents prepends
   * to it, and $define reverses it to get back the order in which components were declared.
   */
  public LList components$Mnto$Mncreate;
  public LList events$Mnto$Mnregister;
  /**
   * Queue of promises to force once the form exists, such as the deferred form-property setter.
   * Entries are prepended and later reversed.
   */
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Maps symbols to components, event handlers and the form itself. run creates it, and both event
   * dispatch and container lookup read from it.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * A separate environment for global variables, filled by $define from
   * global$Mnvars$Mnto$Mncreate.
   */
  public Environment global$Mnvar$Mnenvironment;
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Per-instance ModuleMethod handles for this screen's procedures and event handlers. The
   * constructor builds them, and run binds the handler ones into the form environment under
   * symbols such as Button1$Click.
   */
  public final ModuleMethod get$Mnsimple$Mnname;
  public final ModuleMethod onCreate;
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod dispatchGenericEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  public final ModuleMethod settings$Initialize;
  public final ModuleMethod Button1$Click;
  public final ModuleMethod Button2$Click;
  public final ModuleMethod Button3$Click;

  static {
    // Type symbols that appear only inside the argument-type lists built below, so they stay local
    // to this initializer.
    SimpleSymbol listSymbol = SimpleSymbol.valueOf("list");
    SimpleSymbol anySymbol = SimpleSymbol.valueOf("any");
    SimpleSymbol componentSymbol = SimpleSymbol.valueOf("component");
    lookupHandlerSymbol = SimpleSymbol.valueOf("lookup-handler");
    dispatchGenericEventSymbol = SimpleSymbol.valueOf("dispatchGenericEvent");
    dispatchEventSymbol = SimpleSymbol.valueOf("dispatchEvent");
    sendErrorSymbol = SimpleSymbol.valueOf("send-error");
    addToFormDoAfterCreationSymbol = SimpleSymbol.valueOf("add-to-form-do-after-creation");
    addToGlobalVarsSymbol = SimpleSymbol.valueOf("add-to-global-vars");
    addToComponentsSymbol = SimpleSymbol.valueOf("add-to-components");
    addToEventsSymbol = SimpleSymbol.valueOf("add-to-events");
    addToGlobalVarEnvironmentSymbol = SimpleSymbol.valueOf("add-to-global-var-environment");
    isBoundInFormEnvironmentSymbol = SimpleSymbol.valueOf("is-bound-in-form-environment");
    lookupInFormEnvironmentSymbol = SimpleSymbol.valueOf("lookup-in-form-environment");
    addToFormEnvironmentSymbol = SimpleSymbol.valueOf("add-to-form-environment");
    androidLogFormSymbol = SimpleSymbol.valueOf("android-log-form");
    getSimpleNameSymbol = SimpleSymbol.valueOf("get-simple-name");
    // The Setup and Repl type strings hold the same class name, and each is a separate FString.
    animations1SetupType = new FString("com.google.appinventor.components.runtime.NiotronAnimations");
    animations1ReplType = new FString("com.google.appinventor.components.runtime.NiotronAnimations");
    tinyDb1SetupType = new FString("com.google.appinventor.components.runtime.TinyDB");
    tinyDb1ReplType = new FString("com.google.appinventor.components.runtime.TinyDB");
    spacer7SetupType = new FString("com.google.appinventor.components.runtime.Spacer");
    spacer7Name = SimpleSymbol.valueOf("Spacer7");
    spacer7ReplType = new FString("com.google.appinventor.components.runtime.Spacer");
    button3ClickSymbol = SimpleSymbol.valueOf("Button3$Click");
    textSymbol = SimpleSymbol.valueOf("text");
    LList empty = LList.Empty;
    // The type list for the one text argument of the "open another screen" call in Button3$Click.
    openScreenPosition = PairWithPosition.make(textSymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 942386);
    numberSymbol = SimpleSymbol.valueOf("number");
    // Five type symbols: component, number, number, text, text. They match the five-element
    // argument list that Button3$Click builds for ShowAnimation.
    button3AnimationPosition = PairWithPosition.make(componentSymbol, PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 942310), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 942305), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 942298), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 942291), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 942280);
    button3SetupType = new FString("com.google.appinventor.components.runtime.Button");
    button3White = IntNum.make(new int[] {-1, 0});
    button3FontSize = IntNum.make(18);
    button3Orange = IntNum.make(new int[] {-44000, 0});
    button3ReplType = new FString("com.google.appinventor.components.runtime.Button");
    spacer5SetupType = new FString("com.google.appinventor.components.runtime.Spacer");
    spacer5Length = IntNum.make(-1010);
    spacer5Name = SimpleSymbol.valueOf("Spacer5");
    spacer5ReplType = new FString("com.google.appinventor.components.runtime.Spacer");
    button2ClickSymbol = SimpleSymbol.valueOf("Button2$Click");
    button2AnimationPosition = PairWithPosition.make(componentSymbol, PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 828612), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 828607), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 828600), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 828593), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 828582);
    // The single-list type for make-color, next to the three-"any" type list for the "make a list"
    // call whose result is passed to it.
    button2BackgroundColorPosition = PairWithPosition.make(listSymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 828302);
    button2BackgroundListPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 828279), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 828275), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 828270);
    // The red, green and blue channels 255, 84 and 32. Button2$Click passes them to make-color
    // when it turns the proxy off.
    proxyOffBlue = IntNum.make(32);
    proxyOffGreen = IntNum.make(84);
    proxyOffRed = IntNum.make(255);
    button2StoreOffPosition = PairWithPosition.make(textSymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 828092), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 828086);
    button2TextOnPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 827922), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 827917);
    // Color.BLACK as an IntNum. Button2$Click sets it as Button2's text color when the proxy is
    // turned on.
    blackColor = IntNum.make(Color.BLACK);
    greenColor = IntNum.make(-13382656);
    button2StoreOnPosition = PairWithPosition.make(textSymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 827670), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 827664);
    button2TextOffPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 827502), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 827497);
    button2SetupType = new FString("com.google.appinventor.components.runtime.Button");
    button2White = IntNum.make(new int[] {-1, 0});
    button2Orange = IntNum.make(new int[] {-44000, 0});
    button2ReplType = new FString("com.google.appinventor.components.runtime.Button");
    spacer4SetupType = new FString("com.google.appinventor.components.runtime.Spacer");
    spacer4Length = IntNum.make(-1010);
    spacer4Name = SimpleSymbol.valueOf("Spacer4");
    spacer4ReplType = new FString("com.google.appinventor.components.runtime.Spacer");
    label2SetupType = new FString("com.google.appinventor.components.runtime.Label");
    label2ReplType = new FString("com.google.appinventor.components.runtime.Label");
    spacer3SetupType = new FString("com.google.appinventor.components.runtime.Spacer");
    spacer3Length = IntNum.make(-1003);
    spacer3Name = SimpleSymbol.valueOf("Spacer3");
    spacer3ReplType = new FString("com.google.appinventor.components.runtime.Spacer");
    horizontalArrangement2SetupType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
    horizontalArrangement2Name = SimpleSymbol.valueOf("Horizontal_Arrangement2");
    horizontalArrangement2ReplType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
    clickSymbol = SimpleSymbol.valueOf("Click");
    button1ClickSymbol = SimpleSymbol.valueOf("Button1$Click");
    button1AnimationPosition = PairWithPosition.make(componentSymbol, PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 530415), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 530410), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 530403), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 530396), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 530385);
    button1LightLabel2Color = IntNum.make(-13421773);
    button1LightLabel1Color = IntNum.make(-13421773);
    button1LightCheckPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529982), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529977);
    button1LightThemePosition = PairWithPosition.make(textSymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529969), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529963);
    button1Label2ColorPosition = PairWithPosition.make(listSymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529783);
    button1Label2ListPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529760), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529756), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529751);
    button1Label1ColorPosition = PairWithPosition.make(listSymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529554);
    button1Label1ListPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529531), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529527), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529522);
    button1BackgroundColorPosition = PairWithPosition.make(listSymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529325);
    button1BackgroundListPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529302), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529298), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529293);
    button1DarkCheckPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529101), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529096);
    button1DarkThemePosition = PairWithPosition.make(textSymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529088), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 529082);
    button1StoreLightPosition = PairWithPosition.make(textSymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 528932), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 528926);
    button1TextDarkPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 528768), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 528763);
    button1StoreDarkPosition = PairWithPosition.make(textSymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 528653), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 528647);
    // The TinyDB method name used by the click handlers to save the Theme and Proxy values.
    storeValueSymbol = SimpleSymbol.valueOf("StoreValue");
    button1TextLightPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 528491), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 528486);
    button1SetupType = new FString("com.google.appinventor.components.runtime.Button");
    button1White = IntNum.make(new int[] {-1, 0});
    button1FontSize = IntNum.make(17);
    fontBoldSymbol = SimpleSymbol.valueOf("FontBold");
    button1Orange = IntNum.make(new int[] {-44000, 0});
    button1ReplType = new FString("com.google.appinventor.components.runtime.Button");
    spacer1SetupType = new FString("com.google.appinventor.components.runtime.Spacer");
    spacer1Length = IntNum.make(-1010);
    spacer1Name = SimpleSymbol.valueOf("Spacer1");
    spacer1ReplType = new FString("com.google.appinventor.components.runtime.Spacer");
    label1SetupType = new FString("com.google.appinventor.components.runtime.Label");
    fontTypefaceSymbol = SimpleSymbol.valueOf("FontTypeface");
    label1FontSize = IntNum.make(20);
    fontSizeSymbol = SimpleSymbol.valueOf("FontSize");
    label1ReplType = new FString("com.google.appinventor.components.runtime.Label");
    spacer2SetupType = new FString("com.google.appinventor.components.runtime.Spacer");
    spacer2Length = IntNum.make(-1003);
    spacer2Name = SimpleSymbol.valueOf("Spacer2");
    spacer2ReplType = new FString("com.google.appinventor.components.runtime.Spacer");
    horizontalArrangement1SetupType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
    horizontalArrangement1Name = SimpleSymbol.valueOf("Horizontal_Arrangement1");
    horizontalArrangement1ReplType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
    spacer6SetupType = new FString("com.google.appinventor.components.runtime.Spacer");
    spacer6Name = SimpleSymbol.valueOf("Spacer6");
    spacer6ReplType = new FString("com.google.appinventor.components.runtime.Spacer");
    verticalArrangement1SetupType = new FString("com.google.appinventor.components.runtime.VerticalArrangement");
    widthSymbol = SimpleSymbol.valueOf("Width");
    heihPaddingSymbol = SimpleSymbol.valueOf("HeihPadding");
    heihMarginSymbol = SimpleSymbol.valueOf("HeihMargin");
    fillParentLength = IntNum.make(-2);
    heightSymbol = SimpleSymbol.valueOf("Height");
    alignHorizontalValue = IntNum.make(3);
    alignHorizontalSymbol = SimpleSymbol.valueOf("AlignHorizontal");
    verticalArrangement1Name = SimpleSymbol.valueOf("Vertical_Arrangement1");
    verticalArrangement1ReplType = new FString("com.google.appinventor.components.runtime.VerticalArrangement");
    initializeSymbol = SimpleSymbol.valueOf("Initialize");
    settingsInitializeSymbol = SimpleSymbol.valueOf("settings$Initialize");
    initAnimationPosition = PairWithPosition.make(componentSymbol, PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 116441), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 116436), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 116429), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 116422), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 116411);
    button3Name = SimpleSymbol.valueOf("Button3");
    showAnimationSymbol = SimpleSymbol.valueOf("ShowAnimation");
    animations1Name = SimpleSymbol.valueOf("Animations1");
    initLightLabel2Color = IntNum.make(-13421773);
    initLightLabel1Color = IntNum.make(-13421773);
    // Color.WHITE is -1, opaque white as a signed int, 0xFFFFFFFF.
    whiteColor = IntNum.make(Color.WHITE);
    initLightCheckPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 116006), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 116001);
    initLightThemePosition = PairWithPosition.make(textSymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115993), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115987);
    initLabel2ColorPosition = PairWithPosition.make(listSymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115807);
    initLabel2ListPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115784), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115780), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115775);
    label2Name = SimpleSymbol.valueOf("Label2");
    initLabel1ColorPosition = PairWithPosition.make(listSymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115578);
    initLabel1ListPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115555), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115551), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115546);
    // Used for all three channels, so make-color receives 244, 244, 244. This becomes the label
    // text color under the Dark theme.
    lightGrayLevel = IntNum.make(244);
    textColorSymbol = SimpleSymbol.valueOf("TextColor");
    label1Name = SimpleSymbol.valueOf("Label1");
    initBackgroundColorPosition = PairWithPosition.make(listSymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115349);
    initBackgroundListPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115326), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115322), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115317);
    // The channels passed to make-color in the order red 35, green 38, blue 43. This becomes the
    // screen background under the Dark theme.
    darkBlue = IntNum.make(43);
    darkGreen = IntNum.make(38);
    darkRed = IntNum.make(35);
    initDarkCheckPosition = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115125), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115120);
    initDarkThemePosition = PairWithPosition.make(textSymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115112), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 115106);
    initProxyPosition = PairWithPosition.make(textSymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 114953), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 114947);
    button2Name = SimpleSymbol.valueOf("Button2");
    initThemePosition = PairWithPosition.make(textSymbol, PairWithPosition.make(anySymbol, empty, "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 114817), "/tmp/1748451285612_0.481133281690001-0/youngandroidproject/../src/com/cynetro/sampleuser/Puffx_Browser/settings.yail", 114811);
    getValueSymbol = SimpleSymbol.valueOf("GetValue");
    tinyDb1Name = SimpleSymbol.valueOf("Tiny_DB1");
    textPropertySymbol = SimpleSymbol.valueOf("Text");
    button1Name = SimpleSymbol.valueOf("Button1");
    titleVisibleSymbol = SimpleSymbol.valueOf("TitleVisible");
    titleSymbol = SimpleSymbol.valueOf("Title");
    statusBarColor = IntNum.make(new int[] {-44000, 0});
    statusBarColorSymbol = SimpleSymbol.valueOf("StatusBarColor");
    sizingSymbol = SimpleSymbol.valueOf("Sizing");
    showOptionsMenuSymbol = SimpleSymbol.valueOf("ShowOptionsMenu");
    showListsAsJsonSymbol = SimpleSymbol.valueOf("ShowListsAsJson");
    showAboutInMenuSymbol = SimpleSymbol.valueOf("ShowAboutInMenu");
    screenOrientationSymbol = SimpleSymbol.valueOf("ScreenOrientation");
    navigationBarColor = IntNum.make(new int[] {-44000, 0});
    navigationBarColorSymbol = SimpleSymbol.valueOf("NavigationBarColor");
    closeScreenAnimationSymbol = SimpleSymbol.valueOf("CloseScreenAnimation");
    backgroundColor = IntNum.make(new int[] {-723724, 0});
    backgroundColorSymbol = SimpleSymbol.valueOf("BackgroundColor");
    appNameSymbol = SimpleSymbol.valueOf("AppName");
    alignVerticalValue = IntNum.make(2);
    alignVerticalSymbol = SimpleSymbol.valueOf("AlignVertical");
    booleanSymbol = SimpleSymbol.valueOf("boolean");
    actionBarSymbol = SimpleSymbol.valueOf("ActionBar");
    accentColor = IntNum.make(new int[] {-15531800, 0});
    accentColorSymbol = SimpleSymbol.valueOf("AccentColor");
    // The name of the one global variable that $define queues. Its value comes from calling
    // defaultGlobalValueMethod.
    nullValueSymbol = SimpleSymbol.valueOf("*the-null-value*");
    getMessageSymbol = SimpleSymbol.valueOf("getMessage");
    // The form's own name. It names both environments, is the target of form properties, and is
    // the container symbol for top-level components.
    settingsFormNameSymbol = SimpleSymbol.valueOf("settings");
  }

  /**
   * Builds the form's state but creates no components. In the REPL it applies properties and adds
   * components through the runtime at once. Otherwise it records everything in the queue lists for
   * $define to replay. Any value other than Boolean.FALSE in the REPL flag counts as true.
   */
  public final void run(CallContext $ctx) throws Throwable {
    Consumer $result = $ctx.consumer;
    runtime.$instance.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // The form environment is named after the form symbol, so here it is called "settings".
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(settingsFormNameSymbol));
    // Appending "-global-vars" to the form name gives "settings-global-vars" as the name of the
    // global-variable environment.
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(settingsFormNameSymbol), "-global-vars");
    this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    // Reset here and set back to this by $define once run has returned.
    settings = null;
    this.form$Mnname$Mnsymbol = settingsFormNameSymbol;
    // All four queues start empty. The add-to methods then prepend to them, which puts them in
    // reverse declaration order until $define reverses them.
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // In the REPL, properties are applied at once; otherwise they are deferred until the form is created.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, accentColorSymbol, accentColor, numberSymbol);
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, actionBarSymbol, Boolean.TRUE, booleanSymbol);
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, alignVerticalSymbol, alignVerticalValue, numberSymbol);
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, appNameSymbol, "Puffx_Browser", textSymbol);
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, backgroundColorSymbol, backgroundColor, numberSymbol);
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, closeScreenAnimationSymbol, "fade", textSymbol);
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, navigationBarColorSymbol, navigationBarColor, numberSymbol);
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, screenOrientationSymbol, "unspecified", textSymbol);
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, showAboutInMenuSymbol, Boolean.FALSE, booleanSymbol);
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, showListsAsJsonSymbol, Boolean.TRUE, booleanSymbol);
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, showOptionsMenuSymbol, Boolean.FALSE, booleanSymbol);
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, sizingSymbol, "Responsive", textSymbol);
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, statusBarColorSymbol, statusBarColor, numberSymbol);
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, titleSymbol, "settings", textSymbol);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, titleVisibleSymbol, Boolean.FALSE, booleanSymbol), $result);
    } else {
      // Outside the REPL, the form properties listed above are wrapped in a Promise. $define
      // forces that promise before it creates any component.
      addToFormDoAfterCreation(new Promise(deferredFormSetupMethod));
    }
    // Binds the Initialize handler under settings$Initialize. lookupHandler later builds that same
    // symbol from the form name "settings" and the event name "Initialize".
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(settingsInitializeSymbol, this.settings$Initialize);
    } else {
      addToFormEnvironment(settingsInitializeSymbol, this.settings$Initialize);
    }
    // In the REPL the event is registered with the dispatcher immediately. Otherwise the
    // (component . event) pair is queued, and $define registers it after run.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "settings", "Initialize");
    } else {
      addToEvents(settingsFormNameSymbol, initializeSymbol);
    }
    // The field starts null and is filled by $define through SlotSet, using a field name that must
    // match the component name symbol.
    this.Vertical_Arrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The top-level arrangement uses the form symbol as its container. It is queued first so
      // that it exists before its children look it up by name.
      Values.writeValues(runtime.addComponentWithinRepl(settingsFormNameSymbol, verticalArrangement1ReplType, verticalArrangement1Name, verticalArrangement1ReplMethod), $result);
    } else {
      addToComponents(settingsFormNameSymbol, verticalArrangement1SetupType, verticalArrangement1Name, verticalArrangement1SetupMethod);
    }
    this.Spacer6 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Children name their container by symbol. $define resolves that symbol in the form
      // environment, so each container has to be queued before anything placed inside it.
      Values.writeValues(runtime.addComponentWithinRepl(verticalArrangement1Name, spacer6ReplType, spacer6Name, spacer6ReplMethod), $result);
    } else {
      addToComponents(verticalArrangement1Name, spacer6SetupType, spacer6Name, spacer6SetupMethod);
    }
    this.Horizontal_Arrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(verticalArrangement1Name, horizontalArrangement1ReplType, horizontalArrangement1Name, horizontalArrangement1ReplMethod), $result);
    } else {
      addToComponents(verticalArrangement1Name, horizontalArrangement1SetupType, horizontalArrangement1Name, horizontalArrangement1SetupMethod);
    }
    this.Spacer2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Name, spacer2ReplType, spacer2Name, spacer2ReplMethod), $result);
    } else {
      addToComponents(horizontalArrangement1Name, spacer2SetupType, spacer2Name, spacer2SetupMethod);
    }
    this.Label1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Name, label1ReplType, label1Name, label1ReplMethod), $result);
    } else {
      addToComponents(horizontalArrangement1Name, label1SetupType, label1Name, label1SetupMethod);
    }
    this.Spacer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Name, spacer1ReplType, spacer1Name, spacer1ReplMethod), $result);
    } else {
      addToComponents(horizontalArrangement1Name, spacer1SetupType, spacer1Name, spacer1SetupMethod);
    }
    this.Button1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Name, button1ReplType, button1Name, button1ReplMethod), $result);
    } else {
      addToComponents(horizontalArrangement1Name, button1SetupType, button1Name, button1SetupMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(button1ClickSymbol, this.Button1$Click);
    } else {
      addToFormEnvironment(button1ClickSymbol, this.Button1$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1", "Click");
    } else {
      addToEvents(button1Name, clickSymbol);
    }
    this.Horizontal_Arrangement2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(verticalArrangement1Name, horizontalArrangement2ReplType, horizontalArrangement2Name, horizontalArrangement2ReplMethod), $result);
    } else {
      addToComponents(verticalArrangement1Name, horizontalArrangement2SetupType, horizontalArrangement2Name, horizontalArrangement2SetupMethod);
    }
    this.Spacer3 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement2Name, spacer3ReplType, spacer3Name, spacer3ReplMethod), $result);
    } else {
      addToComponents(horizontalArrangement2Name, spacer3SetupType, spacer3Name, spacer3SetupMethod);
    }
    this.Label2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement2Name, label2ReplType, label2Name, label2ReplMethod), $result);
    } else {
      addToComponents(horizontalArrangement2Name, label2SetupType, label2Name, label2SetupMethod);
    }
    this.Spacer4 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement2Name, spacer4ReplType, spacer4Name, spacer4ReplMethod), $result);
    } else {
      addToComponents(horizontalArrangement2Name, spacer4SetupType, spacer4Name, spacer4SetupMethod);
    }
    this.Button2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement2Name, button2ReplType, button2Name, button2ReplMethod), $result);
    } else {
      addToComponents(horizontalArrangement2Name, button2SetupType, button2Name, button2SetupMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(button2ClickSymbol, this.Button2$Click);
    } else {
      addToFormEnvironment(button2ClickSymbol, this.Button2$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button2", "Click");
    } else {
      addToEvents(button2Name, clickSymbol);
    }
    this.Spacer5 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(verticalArrangement1Name, spacer5ReplType, spacer5Name, spacer5ReplMethod), $result);
    } else {
      addToComponents(verticalArrangement1Name, spacer5SetupType, spacer5Name, spacer5SetupMethod);
    }
    this.Button3 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(verticalArrangement1Name, button3ReplType, button3Name, button3ReplMethod), $result);
    } else {
      addToComponents(verticalArrangement1Name, button3SetupType, button3Name, button3SetupMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(button3ClickSymbol, this.Button3$Click);
    } else {
      addToFormEnvironment(button3ClickSymbol, this.Button3$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button3", "Click");
    } else {
      addToEvents(button3Name, clickSymbol);
    }
    this.Spacer7 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(verticalArrangement1Name, spacer7ReplType, spacer7Name, spacer7ReplMethod), $result);
    } else {
      addToComponents(verticalArrangement1Name, spacer7SetupType, spacer7Name, spacer7SetupMethod);
    }
    this.Tiny_DB1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // A setup value of Boolean.FALSE means no setup thunk is run. The setup loop in $define
      // skips such entries, although the component is still created and initialized.
      Values.writeValues(runtime.addComponentWithinRepl(settingsFormNameSymbol, tinyDb1ReplType, tinyDb1Name, Boolean.FALSE), $result);
    } else {
      addToComponents(settingsFormNameSymbol, tinyDb1SetupType, tinyDb1Name, Boolean.FALSE);
    }
    this.Animations1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(settingsFormNameSymbol, animations1ReplType, animations1Name, Boolean.FALSE), $result);
    } else {
      addToComponents(settingsFormNameSymbol, animations1SetupType, animations1Name, Boolean.FALSE);
    }
    // Called once every component and event has been queued or added.
    runtime.initRuntime();
  }

  /**
   * Brings the screen in line with what TinyDB holds. The stored Theme and Proxy values become the
   * texts of Button1 and Button2, and the Theme then picks the colors. Finally Button3 is
   * animated. On a first run, when neither key has a value, both texts become "" and no color
   * branch runs.
   */
  public Object settings$Initialize() throws Throwable {
    runtime.setThisForm();
    // Reads "Theme" with "" as the default when the key is absent. The value is placed as-is in
    // Button1's Text, which Button1$Click then compares against "Light" and "Dark".
    Object theme = runtime.callComponentMethod(tinyDb1Name, getValueSymbol, LList.list2("Theme", ""), initThemePosition);
    runtime.setAndCoerceProperty$Ex(button1Name, textPropertySymbol, theme, textSymbol);
    // Only Button2's text is restored from "Proxy". Its background and text colors are left as
    // they are until Button2$Click sets them.
    Object proxy = runtime.callComponentMethod(tinyDb1Name, getValueSymbol, LList.list2("Proxy", ""), initProxyPosition);
    runtime.setAndCoerceProperty$Ex(button2Name, textPropertySymbol, proxy, textSymbol);
    // Theme is read from TinyDB again for this check rather than taken from the variable above.
    // yail-equal compares "Dark" with the stored value.
    if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2("Dark", runtime.callComponentMethod(tinyDb1Name, getValueSymbol, LList.list2("Theme", ""), initDarkThemePosition)), initDarkCheckPosition, "=") != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, backgroundColorSymbol, runtime.callYailPrimitive(runtime.make$Mncolor, LList.list1(runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.list3(darkRed, darkGreen, darkBlue), initBackgroundListPosition, "make a list")), initBackgroundColorPosition, "make-color"), numberSymbol);
      runtime.setAndCoerceProperty$Ex(label1Name, textColorSymbol, runtime.callYailPrimitive(runtime.make$Mncolor, LList.list1(runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.list3(lightGrayLevel, lightGrayLevel, lightGrayLevel), initLabel1ListPosition, "make a list")), initLabel1ColorPosition, "make-color"), numberSymbol);
      runtime.setAndCoerceProperty$Ex(label2Name, textColorSymbol, runtime.callYailPrimitive(runtime.make$Mncolor, LList.list1(runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.list3(lightGrayLevel, lightGrayLevel, lightGrayLevel), initLabel2ListPosition, "make a list")), initLabel2ColorPosition, "make-color"), numberSymbol);
    } else if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2("Light", runtime.callComponentMethod(tinyDb1Name, getValueSymbol, LList.list2("Theme", ""), initLightThemePosition)), initLightCheckPosition, "=") != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, backgroundColorSymbol, whiteColor, numberSymbol);
      runtime.setAndCoerceProperty$Ex(label1Name, textColorSymbol, initLightLabel1Color, numberSymbol);
      runtime.setAndCoerceProperty$Ex(label2Name, textColorSymbol, initLightLabel2Color, numberSymbol);
    }
    // Looks up the Button3 component object, not just its name, because the first ShowAnimation
    // argument is a component.
    Pair animationArgs = LList.list1(runtime.lookupInCurrentFormEnvironment(button3Name));
    // chain4 appends four more cells after the component, giving the five-element list (Button3,
    // "500", "0", "0", FadeInUp) that matches initAnimationPosition.
    LList.chain4(animationArgs, "500", "0", "0", Animation.FadeInUp);
    return runtime.callComponentMethod(animations1Name, showAnimationSymbol, animationArgs, initAnimationPosition);
  }

  /**
   * Toggles the theme stored in Button1's text and in TinyDB, then reads the stored value back to
   * recolor the screen. For example, text "Light" becomes "Dark", "Dark" is stored under Theme,
   * and the Dark branch sets the background to 35,38,43 and both labels to 244,244,244.
   */
  public Object Button1$Click() throws Throwable {
    runtime.setThisForm();
    // The text property is read fresh for each comparison. Because the first branch sets the text
    // to "Dark", the else-if keeps the second test from flipping it straight back in the same
    // click.
    if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2("Light", runtime.get$Mnproperty.apply2(button1Name, textPropertySymbol)), button1TextLightPosition, "=") != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(button1Name, textPropertySymbol, "Dark", textSymbol);
      // This store has to come before the GetValue below, because the colors are chosen from what
      // TinyDB holds and not from the button text. If the text is neither "Light" nor "Dark",
      // nothing is stored and the old Theme decides the colors.
      runtime.callComponentMethod(tinyDb1Name, storeValueSymbol, LList.list2("Theme", "Dark"), button1StoreDarkPosition);
    } else if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2("Dark", runtime.get$Mnproperty.apply2(button1Name, textPropertySymbol)), button1TextDarkPosition, "=") != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(button1Name, textPropertySymbol, "Light", textSymbol);
      runtime.callComponentMethod(tinyDb1Name, storeValueSymbol, LList.list2("Theme", "Light"), button1StoreLightPosition);
    }
    // The same color rules as in settings$Initialize, applied right after the toggle.
    if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2("Dark", runtime.callComponentMethod(tinyDb1Name, getValueSymbol, LList.list2("Theme", ""), button1DarkThemePosition)), button1DarkCheckPosition, "=") != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, backgroundColorSymbol, runtime.callYailPrimitive(runtime.make$Mncolor, LList.list1(runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.list3(darkRed, darkGreen, darkBlue), button1BackgroundListPosition, "make a list")), button1BackgroundColorPosition, "make-color"), numberSymbol);
      runtime.setAndCoerceProperty$Ex(label1Name, textColorSymbol, runtime.callYailPrimitive(runtime.make$Mncolor, LList.list1(runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.list3(lightGrayLevel, lightGrayLevel, lightGrayLevel), button1Label1ListPosition, "make a list")), button1Label1ColorPosition, "make-color"), numberSymbol);
      runtime.setAndCoerceProperty$Ex(label2Name, textColorSymbol, runtime.callYailPrimitive(runtime.make$Mncolor, LList.list1(runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.list3(lightGrayLevel, lightGrayLevel, lightGrayLevel), button1Label2ListPosition, "make a list")), button1Label2ColorPosition, "make-color"), numberSymbol);
    } else if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2("Light", runtime.callComponentMethod(tinyDb1Name, getValueSymbol, LList.list2("Theme", ""), button1LightThemePosition)), button1LightCheckPosition, "=") != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(settingsFormNameSymbol, backgroundColorSymbol, whiteColor, numberSymbol);
      runtime.setAndCoerceProperty$Ex(label1Name, textColorSymbol, button1LightLabel1Color, numberSymbol);
      runtime.setAndCoerceProperty$Ex(label2Name, textColorSymbol, button1LightLabel2Color, numberSymbol);
    }
    // Builds (Button1, "1000", "0", "0", Flash) for ShowAnimation in the same way as Initialize
    // does for Button3.
    Pair animationArgs = LList.list1(runtime.lookupInCurrentFormEnvironment(button1Name));
    LList.chain4(animationArgs, "1000", "0", "0", Animation.Flash);
    return runtime.callComponentMethod(animations1Name, showAnimationSymbol, animationArgs, button1AnimationPosition);
  }

  /**
   * Toggles the stored Proxy value between "Turn on" and "Turn off", mirrors it in Button2's text,
   * and recolors the button. Any other text, such as "" on a first run, matches neither branch, so
   * nothing is stored and only the animation plays.
   */
  public Object Button2$Click() throws Throwable {
    runtime.setThisForm();
    // The text "Turn off" leads to the "Turn on" state. The text names the state being switched
    // to, and the same string is stored under Proxy.
    if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2("Turn off", runtime.get$Mnproperty.apply2(button2Name, textPropertySymbol)), button2TextOffPosition, "=") != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(button2Name, textPropertySymbol, "Turn on", textSymbol);
      runtime.callComponentMethod(tinyDb1Name, storeValueSymbol, LList.list2("Proxy", "Turn on"), button2StoreOnPosition);
      // The "Turn on" state uses greenColor as the background and black for the text.
      runtime.setAndCoerceProperty$Ex(button2Name, backgroundColorSymbol, greenColor, numberSymbol);
      runtime.setAndCoerceProperty$Ex(button2Name, textColorSymbol, blackColor, numberSymbol);
    } else if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2("Turn on", runtime.get$Mnproperty.apply2(button2Name, textPropertySymbol)), button2TextOnPosition, "=") != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(button2Name, textPropertySymbol, "Turn off", textSymbol);
      runtime.callComponentMethod(tinyDb1Name, storeValueSymbol, LList.list2("Proxy", "Turn off"), button2StoreOffPosition);
      // The "Turn off" state builds its background from red 255, green 84, blue 32 through
      // make-color, and sets white text.
      runtime.setAndCoerceProperty$Ex(button2Name, backgroundColorSymbol, runtime.callYailPrimitive(runtime.make$Mncolor, LList.list1(runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.list3(proxyOffRed, proxyOffGreen, proxyOffBlue), button2BackgroundListPosition, "make a list")), button2BackgroundColorPosition, "make-color"), numberSymbol);
      runtime.setAndCoerceProperty$Ex(button2Name, textColorSymbol, whiteColor, numberSymbol);
    }
    Pair animationArgs = LList.list1(runtime.lookupInCurrentFormEnvironment(button2Name));
    LList.chain4(animationArgs, "1000", "0", "0", Animation.Flash);
    return runtime.callComponentMethod(animations1Name, showAnimationSymbol, animationArgs, button2AnimationPosition);
  }

  /**
   * Plays a FadeOutDown animation on Button3 with the same argument shape as the other handlers,
   * then asks the runtime to open the screen named "home". The result of that call is what the
   * handler returns.
   */
  public Object Button3$Click() throws Throwable {
    runtime.setThisForm();
    Pair animationArgs = LList.list1(runtime.lookupInCurrentFormEnvironment(button3Name));
    LList.chain4(animationArgs, "500", "0", "0", Animation.FadeOutDown);
    runtime.callComponentMethod(animations1Name, showAnimationSymbol, animationArgs, button3AnimationPosition);
    // The screen name is passed as a one-element list whose single text argument matches
    // openScreenPosition.
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("home"), openScreenPosition, "open another screen");
  }

  /**
   * dispatchGenericEvent uses the class's simple name to build handler names such as
   * any$Button$Click. A null component throws NullPointerException.
   */
  public String getSimpleName(Object component) {
    return component.getClass().getSimpleName();
  }

  /**
   * Sets the classic-mode flag before calling super.onCreate, so the flag is already in place
   * while the base class runs its own creation.
   */
  @Override
  public void onCreate(Bundle icicle) {
    AppInventorCompatActivity.setClassicModeFromYail(true);
    super.onCreate(icicle);
  }

  /**
   * A later put under the same symbol replaces the earlier value. The log text is built before the
   * put even though androidLogForm ignores it.
   */
  public void addToFormEnvironment(Symbol symbol, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value));
    this.form$Mnenvironment.put(symbol, value);
  }

  /**
   * Returns defaultValue both when the environment has not been created yet and when the symbol is
   * unbound. Callers in this class mostly pass Boolean.FALSE, and they test for that value instead
   * of null.
   */
  public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
    Environment environment = this.form$Mnenvironment;
    if (environment != null && environment.isBound(symbol)) {
      return this.form$Mnenvironment.get(symbol);
    }
    return defaultValue;
  }

  /**
   * Unlike lookupInFormEnvironment, this does not check for a null environment. It can only be
   * used after run has created the environment, otherwise it throws NullPointerException.
   */
  public boolean isBoundInFormEnvironment(Symbol symbol) {
    return this.form$Mnenvironment.isBound(symbol);
  }

  /**
   * Writes into the global-variable environment that run created and that $define fills from its
   * queue.
   */
  public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value));
    this.global$Mnvar$Mnenvironment.put(symbol, value);
  }

  /**
   * Stores a dotted pair (component . event). $define later takes the car and cdr of each pair and
   * registers them as strings.
   */
  public void addToEvents(Object component, Object eventName) {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(component, eventName), this.events$Mnto$Mnregister);
  }

  /**
   * Prepends a four-element list, so the most recently added component comes first until $define
   * reverses the queue.
   */
  public void addToComponents(Object container, Object componentType, Object componentName, Object init) {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(container, componentType, componentName, init), this.components$Mnto$Mncreate);
  }

  /**
   * Stores (name thunk). $define calls the thunk and binds its result under name in the
   * global-variable environment.
   */
  public void addToGlobalVars(Object name, Object thunk) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(name, thunk), this.global$Mnvars$Mnto$Mncreate);
  }

  /**
   * The thunks are forced by $define in the order they were added, before any component is
   * created.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  /**
   * Passes the error's string form to RetValManager. A null error is passed on as null.
   */
  public void sendError(Object error) {
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * Fetches the exception's message through a Kawa named-part lookup of getMessage and shows it in
   * a runtime error alert, along with "End Application". A YailRuntimeError provides its own error
   * type, and any other exception is labelled "Runtime Error".
   */
  public void processException(Object ex) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
      // A null message is passed on as null, not as the string "null".
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
          ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
          "End Application");
    } catch (Throwable thrown) {
      // Failures inside the alert are rethrown unchecked, so processException declares no checked
      // exceptions.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Runs the handler only when the name is bound and the bound object is the same instance as the
   * sender. A bound name with a different object returns false without unregistering. An unbound
   * name unregisters the delegation so the dispatcher stops sending that event. Returns true only
   * if the handler finished without throwing.
   */
  @Override
  public boolean dispatchEvent(Component componentObject, String componentName, String eventName, Object[] args) {
    // Component names are turned into interned symbols so they match the symbols used when binding
    // components in $define.
    SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
    boolean handled = false;
    if (isBoundInFormEnvironment(componentSymbol)) {
      // An identity check, so a different object that happens to have the same name cannot trigger
      // this handler.
      if (lookupInFormEnvironment(componentSymbol) == componentObject) {
        // makeFullEventName joins the component and event names, so "Button1" and "Click" lead to
        // the handler bound as Button1$Click in run.
        Object handler = lookupHandler(componentName, eventName);
        try {
          // The Object[] arguments are turned into a Scheme list and applied to the handler.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          handled = true;
        } catch (StopBlocksExecution e) {
        } catch (PermissionException e) {
          // A permission failure raised by the form's own PermissionNeeded event is shown as an
          // error. Any other permission failure goes to PermissionDenied, which is given the name
          // of the permission that was needed.
          e.printStackTrace();
          if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
            processException(e);
          } else {
            PermissionDenied(componentObject, eventName, e.getPermissionNeeded());
          }
        } catch (Throwable e) {
          androidLogForm(e.getMessage());
          e.printStackTrace();
          processException(e);
        }
      }
      return handled;
    }
    // Reached only when no binding exists for the component name.
    EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
    return false;
  }

  /**
   * Calls a catch-all handler for every component of one class. It is found under a name like
   * any$Button$Click and receives the component, the notAlreadyHandled flag, and then the event's
   * own arguments. If no such handler is bound, the lookup returns Boolean.FALSE and nothing
   * happens.
   */
  @Override
  public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args) {
    // For a Button sending Click, this looks up the symbol any$Button$Click.
    Object handler = lookupInFormEnvironment(misc.string$To$Symbol(strings.stringAppend("any$", getSimpleName(componentObject), "$", eventName)));
    if (handler != Boolean.FALSE) {
      try {
        // The flag is converted to a Scheme boolean and placed second, ahead of the event
        // arguments.
        Scheme.apply.apply2(handler, lists.cons(componentObject, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (StopBlocksExecution e) {
      } catch (PermissionException e) {
        e.printStackTrace();
        if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
          processException(e);
        } else {
          PermissionDenied(componentObject, eventName, e.getPermissionNeeded());
        }
      } catch (Throwable t) {
        androidLogForm(t.getMessage());
        t.printStackTrace();
        processException(t);
      }
    }
  }

  /**
   * Either name may be null, in which case null is passed on to makeFullEventName. An unbound
   * result is Boolean.FALSE, through the one-argument lookup.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
  }

  /**
   * Completes the screen once run has queued everything. The order is: run, publish the form,
   * register events, force deferred thunks, create components, create globals, run component
   * setup, call Initialize. Each step depends on the previous one, for example creation looks up
   * containers that earlier steps bound.
   */
  @Override
  public void $define() {
    try {
      // The Kawa calls below, such as apply and the list helpers, expect Scheme to be the current
      // language.
      Language.setDefaults(Scheme.getInstance());
      try {
        // A failure here is logged and shown, but setup continues with whatever was queued before
        // the failure.
        run();
      } catch (Exception ex) {
        androidLogForm(ex.getMessage());
        processException(ex);
      }
      // Restores the static reference that run set to null.
      settings = this;
      // Binds the form under its own name, so components whose container symbol is "settings" find
      // the form during creation.
      addToFormEnvironment(settingsFormNameSymbol, this);
      Object eventsToRegister = this.events$Mnto$Mnregister;
      // Walks the event queue in the order it is stored, which is the reverse of the order in
      // which events were queued. The list is not reversed here.
      while (eventsToRegister != LList.Empty) {
        Pair pair;
        try {
          pair = (Pair) eventsToRegister;
        } catch (ClassCastException e) {
          throw new WrongType(e, "arg0", -2, eventsToRegister);
        }
        // Each element is a (component . event) pair. Both parts are turned into strings for the
        // dispatcher.
        Object event = pair.getCar();
        Object componentName = lists.car.apply1(event);
        String componentNameText = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(event);
        String eventNameText = eventName == null ? null : eventName.toString();
        EventDispatcher.registerEventForDelegation(this, componentNameText, eventNameText);
        eventsToRegister = pair.getCdr();
      }
      try {
        // The list is reversed once and the result is reused by the create, setup and Initialize
        // passes, so all three visit components in declaration order.
        Object componentsToCreate = lists.reverse(this.components$Mnto$Mncreate);
        // Queued after run has finished, so this global becomes the last entry once the global
        // queue is reversed.
        addToGlobalVars(nullValueSymbol, defaultGlobalValueMethod);
        // Forcing these promises runs the deferred form-property setters before any child
        // component exists.
        Object formDoAfterCreation = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
        while (formDoAfterCreation != LList.Empty) {
          Pair pair;
          try {
            pair = (Pair) formDoAfterCreation;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, formDoAfterCreation);
          }
          // misc.force evaluates the promise. For the form-setup promise, that runs
          // deferredFormSetupMethod.
          misc.force(pair.getCar());
          formDoAfterCreation = pair.getCdr();
        }
        // Instantiate each component inside its container and bind it to its field and name.
        Object remainingToCreate = componentsToCreate;
        while (remainingToCreate != LList.Empty) {
          Pair pair;
          try {
            pair = (Pair) remainingToCreate;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, remainingToCreate);
          }
          Object entry = pair.getCar();
          // Each entry is (container type name setup): car is the container, cadr the class name,
          // caddr the component name, cadddr the setup thunk.
          Object componentName = lists.caddr.apply1(entry);
          Object componentType = lists.cadr.apply1(entry);
          Object container = lists.car.apply1(entry);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol) container;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 0, container);
          }
          // If the container has not been bound yet, this yields Boolean.FALSE and not a
          // component, because earlier entries bind their names only as the loop reaches them.
          Object containerComponent = lookupInFormEnvironment(containerSymbol);
          // Instantiates the class named by componentType, passing the container component to its
          // constructor.
          Object componentObject = Invoke.make.apply2(componentType, containerComponent);
          // Sets the Java field whose name matches the component symbol. For example, entry
          // Button1 fills this.Button1, so field names and component names must agree.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol) componentName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }
          // Binding the name here lets later entries use this component as their container, and
          // lets dispatchEvent's identity check find it.
          addToFormEnvironment(componentSymbol, componentObject);
          remainingToCreate = pair.getCdr();
        }
        // Globals are created only after every component exists, so their value thunks can refer
        // to components.
        Object globalVarsToCreate = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
        while (globalVarsToCreate != LList.Empty) {
          Pair pair;
          try {
            pair = (Pair) globalVarsToCreate;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, globalVarsToCreate);
          }
          Object entry = pair.getCar();
          Object name = lists.car.apply1(entry);
          Object thunk = lists.cadr.apply1(entry);
          Symbol nameSymbol;
          try {
            nameSymbol = (Symbol) name;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 0, name);
          }
          // Binds the result of calling the thunk, not the thunk itself.
          addToGlobalVarEnvironment(nameSymbol, Scheme.applyToArgs.apply1(thunk));
          globalVarsToCreate = pair.getCdr();
        }
        // Setup thunks run after every component and global exists. Entries whose setup is
        // Boolean.FALSE, such as Tiny_DB1 and Animations1, are skipped.
        Object remainingToSetUp = componentsToCreate;
        while (remainingToSetUp != LList.Empty) {
          Pair pair;
          try {
            pair = (Pair) remainingToSetUp;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, remainingToSetUp);
          }
          Object entry = pair.getCar();
          // cadddr gives the fourth element, the Repl or Setup ModuleMethod chosen in run.
          Object init = lists.cadddr.apply1(entry);
          if (init != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(init);
          }
          remainingToSetUp = pair.getCdr();
        }
        // The last pass reads each component back from its field through SlotGet and hands it to
        // callInitialize.
        Object remainingToInitialize = componentsToCreate;
        while (remainingToInitialize != LList.Empty) {
          Pair pair;
          try {
            pair = (Pair) remainingToInitialize;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, remainingToInitialize);
          }
          Object entry = pair.getCar();
          Object componentName = lists.caddr.apply1(entry);
          callInitialize(SlotGet.field.apply2(this, componentName));
          remainingToInitialize = pair.getCdr();
        }
      } catch (YailRuntimeError e) {
        // Only YailRuntimeError from these phases is shown and swallowed. Any other throwable
        // reaches the outer catch and is rethrown.
        processException(e);
      }
    } catch (Throwable thrown) {
      // Lets checked exceptions from the Kawa calls escape a method that declares none.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Joins the names of any number of symbols into one interned symbol, for example Label1 and Text
   * give Label1Text. A non-symbol argument throws WrongType naming symbol->string.
   */
  public static SimpleSymbol lambda1symbolAppend$V(Object[] $rest) throws Throwable {
    Object remaining = LList.makeList($rest, 0);
    LList names = LList.Empty;
    while (remaining != LList.Empty) {
      Pair pair;
      try {
        pair = (Pair) remaining;
      } catch (ClassCastException e) {
        throw new WrongType(e, "arg0", -2, remaining);
      }
      remaining = pair.getCdr();
      Object element = pair.getCar();
      Symbol symbol;
      try {
        symbol = (Symbol) element;
      } catch (ClassCastException e) {
        throw new WrongType(e, "symbol->string", 1, element);
      }
      // Prepending builds the name list backwards. reverseInPlace below puts it back into argument
      // order before the names are joined.
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    // Applies string-append to the whole list, and the result is checked to be a CharSequence
    // before it is interned.
    Object joinedValue = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    CharSequence joined;
    try {
      joined = (CharSequence) joinedValue;
    } catch (ClassCastException e) {
      throw new WrongType(e, "string->symbol", 1, joinedValue);
    }
    return misc.string$To$Symbol(joined);
  }

  /**
   * Creates the procedure handles for this screen. Each ModuleMethod pairs one shared frame with a
   * selector number and a name. The last argument packs the argument count as maximum << 12 |
   * minimum.
   */
  public settings() {
    // Registers this module instance with Kawa's module table before any handle is created.
    ModuleInfo.register(this);
    // One frame serves every handle. Its screen field points back to this instance.
    settings$frame setting_frame = new settings$frame();
    setting_frame.screen = this;
    // 4097 is 0x1001, meaning exactly one argument.
    this.get$Mnsimple$Mnname = new ModuleMethod(setting_frame, 1, getSimpleNameSymbol, 4097);
    this.onCreate = new ModuleMethod(setting_frame, 2, "onCreate", 4097);
    this.android$Mnlog$Mnform = new ModuleMethod(setting_frame, 3, androidLogFormSymbol, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(setting_frame, 4, addToFormEnvironmentSymbol, 8194);
    // 8193 is 0x2001, meaning one or two arguments, which matches the two lookupInFormEnvironment
    // overloads.
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(setting_frame, 5, lookupInFormEnvironmentSymbol, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(setting_frame, 7, isBoundInFormEnvironmentSymbol, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(setting_frame, 8, addToGlobalVarEnvironmentSymbol, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(setting_frame, 9, addToEventsSymbol, 8194);
    // 16388 is 0x4004, meaning exactly four arguments: container, type, name and setup thunk.
    this.add$Mnto$Mncomponents = new ModuleMethod(setting_frame, 10, addToComponentsSymbol, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(setting_frame, 11, addToGlobalVarsSymbol, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(setting_frame, 12, addToFormDoAfterCreationSymbol, 4097);
    this.send$Mnerror = new ModuleMethod(setting_frame, 13, sendErrorSymbol, 4097);
    this.process$Mnexception = new ModuleMethod(setting_frame, 14, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(setting_frame, 15, dispatchEventSymbol, 16388);
    this.dispatchGenericEvent = new ModuleMethod(setting_frame, 16, dispatchGenericEventSymbol, 16388);
    this.lookup$Mnhandler = new ModuleMethod(setting_frame, 17, lookupHandlerSymbol, 8194);
    // Nameless, zero-argument thunk whose result becomes the value of *the-null-value* in $define.
    // Its source-location property is set right after.
    defaultGlobalValueMethod = new ModuleMethod(setting_frame, 18, null, 0);
    defaultGlobalValueMethod.setProperty("source-location", "/tmp/runtime1159875334680131322.scm:634");
    this.$define = new ModuleMethod(setting_frame, 19, "$define", 0);
    // The zero-argument thunk wrapped in the Promise that run queues outside the REPL.
    deferredFormSetupMethod = new ModuleMethod(setting_frame, 20, null, 0);
    // Zero-argument handles like this one are what run binds into the form environment and what
    // dispatchEvent later applies to an empty argument list.
    this.settings$Initialize = new ModuleMethod(setting_frame, 21, settingsInitializeSymbol, 0);
    verticalArrangement1ReplMethod = new ModuleMethod(setting_frame, 22, null, 0);
    verticalArrangement1SetupMethod = new ModuleMethod(setting_frame, 23, null, 0);
    spacer6ReplMethod = new ModuleMethod(setting_frame, 24, null, 0);
    spacer6SetupMethod = new ModuleMethod(setting_frame, 25, null, 0);
    horizontalArrangement1ReplMethod = new ModuleMethod(setting_frame, 26, null, 0);
    horizontalArrangement1SetupMethod = new ModuleMethod(setting_frame, 27, null, 0);
    spacer2ReplMethod = new ModuleMethod(setting_frame, 28, null, 0);
    spacer2SetupMethod = new ModuleMethod(setting_frame, 29, null, 0);
    label1ReplMethod = new ModuleMethod(setting_frame, 30, null, 0);
    label1SetupMethod = new ModuleMethod(setting_frame, 31, null, 0);
    spacer1ReplMethod = new ModuleMethod(setting_frame, 32, null, 0);
    spacer1SetupMethod = new ModuleMethod(setting_frame, 33, null, 0);
    button1ReplMethod = new ModuleMethod(setting_frame, 34, null, 0);
    button1SetupMethod = new ModuleMethod(setting_frame, 35, null, 0);
    this.Button1$Click = new ModuleMethod(setting_frame, 36, button1ClickSymbol, 0);
    horizontalArrangement2ReplMethod = new ModuleMethod(setting_frame, 37, null, 0);
    horizontalArrangement2SetupMethod = new ModuleMethod(setting_frame, 38, null, 0);
    spacer3ReplMethod = new ModuleMethod(setting_frame, 39, null, 0);
    spacer3SetupMethod = new ModuleMethod(setting_frame, 40, null, 0);
    label2ReplMethod = new ModuleMethod(setting_frame, 41, null, 0);
    label2SetupMethod = new ModuleMethod(setting_frame, 42, null, 0);
    spacer4ReplMethod = new ModuleMethod(setting_frame, 43, null, 0);
    spacer4SetupMethod = new ModuleMethod(setting_frame, 44, null, 0);
    button2ReplMethod = new ModuleMethod(setting_frame, 45, null, 0);
    button2SetupMethod = new ModuleMethod(setting_frame, 46, null, 0);
    this.Button2$Click = new ModuleMethod(setting_frame, 47, button2ClickSymbol, 0);
    spacer5ReplMethod = new ModuleMethod(setting_frame, 48, null, 0);
    spacer5SetupMethod = new ModuleMethod(setting_frame, 49, null, 0);
    button3ReplMethod = new ModuleMethod(setting_frame, 50, null, 0);
    button3SetupMethod = new ModuleMethod(setting_frame, 51, null, 0);
    this.Button3$Click = new ModuleMethod(setting_frame, 52, button3ClickSymbol, 0);
    spacer7ReplMethod = new ModuleMethod(setting_frame, 53, null, 0);
    spacer7SetupMethod = new ModuleMethod(setting_frame, 54, null, 0);
  }

  /**
   * The body is empty, so the messages built by the callers are dropped. Those callers still pay
   * for formatting the strings.
   */
  public void androidLogForm(Object message) {
  }

  /**
   * A lookup of an unbound symbol returns Boolean.FALSE. dispatchEvent and dispatchGenericEvent
   * test against that value.
   */
  public Object lookupInFormEnvironment(Symbol sym) {
    return lookupInFormEnvironment(sym, Boolean.FALSE);
  }

  /**
   * Runs run(CallContext) on the current thread's context, with output sent to VoidConsumer so
   * that the values written there are discarded.
   */
  @Override
  public void run() {
    CallContext $ctx = CallContext.getInstance();
    Consumer $result = $ctx.consumer;
    // The original consumer is kept so that runCleanup can receive it together with any failure.
    $ctx.consumer = VoidConsumer.instance;
    Throwable failure;
    try {
      run($ctx);
      failure = null;
    } catch (Throwable $ex) {
      failure = $ex;
    }
    // Gives the failure, or null after a normal finish, to Kawa's cleanup together with the saved
    // consumer.
    ModuleBody.runCleanup($ctx, failure, $result);
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // At each call site T is inferred as RuntimeException, so the compiler allows a checked
    // throwable through. The RuntimeException return type lets callers write throw
    // sneakyThrow(...), so flow analysis sees the branch end.
    throw (T) thrown;
  }
}
