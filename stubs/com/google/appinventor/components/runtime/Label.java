// Stand-in for App Inventor's Label: text on the screen, in a font from the app's assets.
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;
import android.widget.TextView;

public class Label extends TextComponent {
  public Label(ComponentContainer container) {
    super(container, new TextView(container.$form()));
  }

  public void FontTypeface(String assetName) {
    view.setTypeface(Typeface.createFromAsset(form.getAssets(), assetName));
  }
}
