// Stand-in for App Inventor's AppInventorCompatActivity, the base activity of its screens.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public class AppInventorCompatActivity extends Activity {
  /** Whether the screen uses the classic look; the manifest's theme gives it here. */
  protected static boolean classicMode;

  public static void setClassicModeFromYail(boolean classic) {
    classicMode = classic;
  }
}
