/*
 * Tests the settings activity: its layout and colours on opening, the theme and proxy toggles
 * saved in the "TinyDB1" shared preferences, and the back button's intent and fade. Error alerts
 * and the form's event dispatch procedures are tested as well. Each test seeds the preferences
 * through start before the activity is built, because the screen reads Theme and Proxy while it
 * initialises. Frames are paused before each test, so alpha only changes as idle advances the main
 * looper clock, which lets tests check alpha midway through an animation. The bind method swaps
 * named handlers in the form environment for recording procedures, which is how dispatch is
 * observed.
 */
package com.cynetro.nitinmehta368.Puffx_Browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;

import gnu.lists.LList;
import gnu.mapping.ProcedureN;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  /** Animation frames come only as the test advances the clock. */
  @Before
  public void pauseFrames() {
    ShadowChoreographer.setPaused(true);
  }

  /**
   * Gives only the activity. Use start when the test needs the controller to pause, stop or
   * restart the screen.
   */
  private static settings open(String theme, String proxy) {
    return start(theme, proxy).get();
  }

  private static ActivityController<settings> start(String theme, String proxy) {
    // A null argument leaves its key unwritten, so the screen finds nothing stored for it. The
    // values are committed synchronously before setup runs the activity's lifecycle, so they exist
    // when the screen initialises.
    android.content.SharedPreferences.Editor db = RuntimeEnvironment.getApplication().getSharedPreferences("TinyDB1", Context.MODE_PRIVATE).edit();
    if (theme != null) {
      db.putString("Theme", theme);
    }
    if (proxy != null) {
      db.putString("Proxy", proxy);
    }
    db.commit();
    return Robolectric.buildActivity(settings.class).setup();
  }

  private static int background(View view) {
    // Expects a solid-colour background; any other drawable makes the cast fail.
    return ((ColorDrawable) view.getBackground()).getColor();
  }

  private static int textColor(com.google.appinventor.components.runtime.TextComponent component) {
    return ((TextView) component.getView()).getCurrentTextColor();
  }

  private static String stored(String tag) {
    // Reads the same preferences file the screen writes to. It returns null for a tag that was
    // never stored, which themeButtonWithOtherTextChangesNothingButFlashes checks.
    return RuntimeEnvironment.getApplication().getSharedPreferences("TinyDB1", Context.MODE_PRIVATE).getString(tag, null);
  }

  /** Runs the main looper for that long, a frame at a time. */
  private static void idle(int millis) {
    // Tasks that are already due run first. The clock then advances in 20 ms steps, so a millis
    // value that is not a multiple of 20 rounds up: idle(350) takes 18 steps, or 360 ms, and
    // idle(700) takes 35 steps.
    shadowOf(Looper.getMainLooper()).idle();
    for (int t = 0; t < millis; t += 20) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  /** Binds a handler under a name in the screen's environment; it records its arguments and may throw. */
  private static List<Object[]> bind(settings screen, String name, RuntimeException thrown) {
    List<Object[]> calls = new ArrayList<>();
    screen.addToFormEnvironment(SimpleSymbol.valueOf(name), new ProcedureN() {
      @Override
      public Object applyN(Object[] args) {
        // The arguments are recorded before any throw, so a call that ends in an exception is
        // still counted.
        calls.add(args);
        if (thrown != null) {
          throw thrown;
        }
        return null;
      }
    });
    return calls;
  }

  @Test
  public void opensWithItsPropertiesLayoutAndStoredTexts() {
    settings screen = open(null, null);
    assertEquals("settings", screen.getTitle().toString());
    assertEquals(0xFFFF5420, screen.getWindow().getStatusBarColor());
    assertFalse(screen.getActionBar().isShowing());
    // The root checked here is the parent of the top arrangement's view.
    ViewGroup root = (ViewGroup) screen.Vertical_Arrangement1.getView().getParent();
    assertEquals(0xFFF4F4F4, background(root));
    ViewGroup column = (ViewGroup) screen.Vertical_Arrangement1.getView();
    // All six children are checked by identity and in order, so adding or reordering a component
    // in the column fails this test.
    View[] expected = {screen.Spacer6.getView(), screen.Horizontal_Arrangement1.getView(), screen.Horizontal_Arrangement2.getView(),
        screen.Spacer5.getView(), screen.Button3.getView(), screen.Spacer7.getView()};
    assertEquals(expected.length, column.getChildCount());
    for (int i = 0; i < expected.length; i++) {
      assertSame(expected[i], column.getChildAt(i));
    }
    ViewGroup row = (ViewGroup) screen.Horizontal_Arrangement1.getView();
    // Only indexes 1 and 3 of the row are checked, leaving the other children of the row
    // unchecked.
    assertSame(screen.Label1.getView(), row.getChildAt(1));
    assertSame(screen.Button1.getView(), row.getChildAt(3));
    assertEquals("Theme", screen.Label1.Text());
    assertEquals("Proxy", screen.Label2.Text());
    assertEquals("Back", screen.Button3.Text());
    assertEquals(0xFFFF5420, background(screen.Button3.getView()));
    assertEquals(0xFFFFFFFF, textColor(screen.Button3));
    // Nothing stored: Initialize shows empty texts and keeps the design colours.
    assertEquals("", screen.Button1.Text());
    assertEquals("", screen.Button2.Text());
    // FadeInUp on Button3.
    assertTrue(screen.Button3.getView().getAlpha() < 1f);
    idle(700);
    assertEquals(1f, screen.Button3.getView().getAlpha(), 0f);
  }

  @Test
  public void opensDarkWhenDarkIsStored() {
    settings screen = open("Dark", "Turn on");
    assertEquals("Dark", screen.Button1.Text());
    assertEquals("Turn on", screen.Button2.Text());
    assertEquals(0xFF23262B, background((View) screen.Vertical_Arrangement1.getView().getParent()));
    assertEquals(0xFFF4F4F4, textColor(screen.Label1));
    assertEquals(0xFFF4F4F4, textColor(screen.Label2));
  }

  @Test
  public void themeButtonTogglesStoresRecoloursAndFlashes() {
    // The controller is kept so the same screen can be paused, stopped and restarted later in the
    // test.
    ActivityController<settings> first = start("Light", null);
    settings screen = first.get();
    View root = (View) screen.Vertical_Arrangement1.getView().getParent();
    // The opening animation is allowed to finish first, so the alpha checked after the click comes
    // only from the click's flash.
    idle(700);
    screen.Button1.getView().performClick();
    assertEquals("Dark", screen.Button1.Text());
    assertEquals("Dark", stored("Theme"));
    assertEquals(0xFF23262B, background(root));
    assertEquals(0xFFF4F4F4, textColor(screen.Label2));
    idle(350);
    assertTrue(screen.Button1.getView().getAlpha() < 1f);
    // Waiting a further 1000 ms lets the flash end before the second click.
    idle(1000);
    screen.Button1.getView().performClick();
    assertEquals("Light", screen.Button1.Text());
    assertEquals("Light", stored("Theme"));
    // Switching back to Light paints the root 0xFFFFFFFF, not the 0xFFF4F4F4 it showed on opening.
    assertEquals(0xFFFFFFFF, background(root));
    assertEquals(0xFF333333, textColor(screen.Label1));
    // TinyDB keeps the choice for a new screen.
    first.pause().stop();
    ActivityController<settings> next = Robolectric.buildActivity(settings.class).setup();
    assertEquals("Light", next.get().Button1.Text());
    // Back on the first screen, its button acts on that screen, not on the one opened last.
    next.pause().stop();
    // Restarting the first screen must leave its button acting on its own components, while the
    // second screen keeps "Light".
    first.restart().start().resume();
    screen.Button1.getView().performClick();
    assertEquals("Dark", screen.Button1.Text());
    assertEquals("Light", next.get().Button1.Text());
  }

  @Test
  public void themeButtonWithOtherTextChangesNothingButFlashes() {
    // With no Theme stored, Button1's text is empty. The click matches neither "Dark" nor "Light",
    // so nothing is stored or recoloured.
    settings screen = open(null, null);
    View root = (View) screen.Vertical_Arrangement1.getView().getParent();
    idle(700);
    screen.Button1.getView().performClick();
    assertEquals("", screen.Button1.Text());
    assertNull(stored("Theme"));
    assertEquals(0xFFF4F4F4, background(root));
    idle(350);
    assertTrue(screen.Button1.getView().getAlpha() < 1f);
  }

  @Test
  public void proxyButtonTogglesStoresAndRecolours() {
    // Stored "Turn off" toggles to "Turn on", giving a 0xFF33CC00 background with black text. The
    // second click restores 0xFFFF5420 with white text.
    settings screen = open(null, "Turn off");
    screen.Button2.getView().performClick();
    assertEquals("Turn on", screen.Button2.Text());
    assertEquals("Turn on", stored("Proxy"));
    assertEquals(0xFF33CC00, background(screen.Button2.getView()));
    assertEquals(0xFF000000, textColor(screen.Button2));
    screen.Button2.getView().performClick();
    assertEquals("Turn off", screen.Button2.Text());
    assertEquals("Turn off", stored("Proxy"));
    assertEquals(0xFFFF5420, background(screen.Button2.getView()));
    assertEquals(0xFFFFFFFF, textColor(screen.Button2));
  }

  @Test
  public void backFadesOutAndOpensHome() {
    settings screen = open(null, null);
    idle(700);
    screen.Button3.getView().performClick();
    // This is the intent the click recorded: a component named home, in the screen's own package.
    Intent next = shadowOf(screen).getNextStartedActivity();
    assertEquals("com.cynetro.nitinmehta368.Puffx_Browser.home", next.getComponent().getClassName());
    assertEquals(screen.getPackageName(), next.getComponent().getPackageName());
    // After another 700 ms the fade out has reached an alpha of exactly 0.
    idle(700);
    assertEquals(0f, screen.Button3.getView().getAlpha(), 0f);
  }

  @Test
  public void throwingHandlerShowsTheRuntimeErrorAlert() {
    settings screen = open(null, null);
    // The bound procedure replaces the screen's own Button1 click handling with one that throws.
    bind(screen, "Button1$Click", new RuntimeException("boom"));
    screen.Button1.getView().performClick();
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
    assertEquals("boom", shadowOf(alert).getMessage().toString());
    assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // The short idle lets the finish requested by "End Application" take effect before isFinishing
    // is checked.
    idle(100);
    assertTrue(screen.isFinishing());
    // A YailRuntimeError titles the alert with its own type.
    bind(screen, "Button2$Click", new YailRuntimeError("bad", "Bad Type"));
    screen.Button2.getView().performClick();
    assertEquals("Bad Type", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
  }

  @Test
  public void stopBlocksIsQuietAndPermissionFailuresBecomePermissionDenied() {
    settings screen = open(null, null);
    bind(screen, "Button1$Click", new StopBlocksExecution());
    // StopBlocksExecution is expected to make dispatchEvent return false without showing any
    // alert, even though a handler is bound.
    assertFalse(screen.dispatchEvent(screen.Button1, "Button1", "Click", new Object[0]));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    // PermissionDenied is registered for delegation on the form's own name, so the handler bound
    // as "settings$PermissionDenied" receives the failure.
    EventDispatcher.registerEventForDelegation(screen, "settings", "PermissionDenied");
    List<Object[]> denied = bind(screen, "settings$PermissionDenied", null);
    bind(screen, "Button2$Click", new PermissionException("CAMERA"));
    screen.Button2.getView().performClick();
    // The denied handler receives the component, the event name, and the permission named in the
    // exception, in that order. No alert is shown.
    assertEquals(Arrays.asList(screen.Button2, "Click", "CAMERA"), Arrays.asList(denied.get(0)));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void eventsReachOnlyTheBoundComponentAndUnboundNamesAreDropped() {
    settings screen = open(null, "Turn off");
    // Button2 fires under Button1's name: Button1's handler is not for it.
    assertFalse(screen.dispatchEvent(screen.Button2, "Button1", "Click", new Object[0]));
    assertEquals("", screen.Button1.Text());
    // A name not bound on the form loses its delegation.
    EventDispatcher.registerEventForDelegation(screen, "Ghost", "Click");
    // Ghost is clicked while registered for delegation but not yet bound in the form environment.
    // After that, binding Ghost to Button2 together with a Ghost$Click handler is expected to
    // receive nothing.
    screen.Button2.getView().performClick();
    screen.addToFormEnvironment(SimpleSymbol.valueOf("Ghost"), screen.Button2);
    List<Object[]> ghost = bind(screen, "Ghost$Click", null);
    screen.Button2.getView().performClick();
    assertTrue(ghost.isEmpty());
    // A generic handler hears every Button's click, after the specific handler.
    List<Object[]> any = bind(screen, "any$Button$Click", null);
    screen.Button2.getView().performClick();
    assertEquals(Arrays.asList(screen.Button2, Boolean.FALSE), Arrays.asList(any.get(0)));
  }

  @Test
  public void sendErrorGoesToTheCompanionChannel() throws Throwable {
    settings screen = open(null, null);
    // The message is expected in the log under the tag "RetValManager".
    screen.send$Mnerror.apply1("lost");
    assertTrue(ShadowLog.getLogsForTag("RetValManager").stream().anyMatch(log -> log.msg.equals("lost")));
  }

  @Test
  public void replRunAppliesPropertiesAndAddsComponentsAtOnce() {
    settings screen = open(null, null);
    Object oldButton = screen.Button1;
    screen.setTitle("changed");
    // The runtime's global REPL flag is turned on only around run and reset in finally, so other
    // tests see FALSE. In REPL mode, run restores the title to "settings", replaces Button1 with a
    // new object in the same row showing "Light", and that new button still toggles.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try {
      screen.run();
    } finally {
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
    assertEquals("settings", screen.getTitle().toString());
    assertNotSame(oldButton, screen.Button1);
    assertSame(screen.Horizontal_Arrangement1.getView(), screen.Button1.getView().getParent());
    assertEquals("Light", screen.Button1.Text());
    screen.Button1.getView().performClick();
    assertEquals("Dark", screen.Button1.Text());
  }

  @Test
  public void wrongTypedArgumentEndsInWrongTypeNamingIt() throws Throwable {
    settings screen = open(null, null);
    try {
      screen.lookup$Mnin$Mnform$Mnenvironment.apply1("Button1");
      fail();
    } catch (WrongType e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("Argument #1 (Button1) to 'lookup-in-form-environment'"));
    }
    try {
      screen.dispatchEvent.apply4(screen.Button1, "Button1", "Click", "none");
      fail();
    } catch (WrongType e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("Argument #4 (none) to 'dispatchEvent'"));
    }
    assertSame(screen.Button2, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(SimpleSymbol.valueOf("Button2")));
  }

  @Test
  public void formProceduresTakeTheArgumentsTheirMethodsDo() throws Throwable {
    settings screen = open(null, null);
    List<Object[]> clicks = bind(screen, "Button1$Click", null);
    List<Object[]> any = bind(screen, "any$Button$Click", null);
    // The procedure form of dispatchEvent returns Boolean.TRUE when a handler is bound.
    assertSame(Boolean.TRUE, screen.dispatchEvent.apply4(screen.Button1, "Button1", "Click", new Object[0]));
    screen.dispatchGenericEvent.apply4(screen.Button1, "Click", Boolean.TRUE, new Object[0]);
    // The generic dispatch reaches only the any$Button$Click handler, so the specific handler's
    // count stays at 1.
    assertEquals(1, clicks.size());
    assertEquals(Arrays.asList(screen.Button1, Boolean.TRUE), Arrays.asList(any.get(0)));
    screen.process$Mnexception.apply1(new RuntimeException("boom"));
    assertEquals("boom", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    // The activity is built without setup, so calling the onCreate procedure directly with a
    // Bundle is what creates the components checked next.
    settings created = Robolectric.buildActivity(settings.class).get();
    created.onCreate.apply1(new Bundle());
    assertEquals("Back", created.Button3.Text());
  }
}
