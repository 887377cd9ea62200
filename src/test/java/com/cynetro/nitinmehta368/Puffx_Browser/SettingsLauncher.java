/*
 * Opens the settings activity under Robolectric with native graphics and prints its package, its
 * title and its view tree. It then tries to save the drawn decor view as a PNG at
 * target/settings.png. The print method walks the content view depth first, indenting two spaces
 * per level. For each view it prints the size, any solid background colour, and any TextView text
 * with its colour.
 */
package com.cynetro.nitinmehta368.Puffx_Browser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the settings screen in its host, Robolectric, and prints what it shows. It clicks nothing
 * and checks nothing: run it with
 * mvn -q test -Dtest=SettingsLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsLauncher {
  @Test
  public void launch() throws Exception {
    settings screen = Robolectric.buildActivity(settings.class).setup().get();
    View root = screen.getWindow().getDecorView();
    System.out.println("package " + screen.getPackageName() + ", title \"" + screen.getTitle() + "\"");
    print(screen.findViewById(android.R.id.content), "");
    // Throwable is caught so that a failed screenshot still leaves the view dump as a passing run.
    // A decor view with zero width or height, for example, makes createBitmap throw.
    try {
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream("target/settings.png")) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("screenshot: target/settings.png");
    } catch (Throwable e) {
      System.out.println("no screenshot: " + e);
    }
  }

  private static void print(View view, String indent) {
    StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName())
        .append(String.format(" %dx%d", view.getWidth(), view.getHeight()));
    // Only ColorDrawable backgrounds are printed. The colour is shown as eight hex digits of ARGB,
    // so opaque white prints as #FFFFFFFF.
    if (view.getBackground() instanceof ColorDrawable) {
      line.append(String.format(" background #%08X", ((ColorDrawable) view.getBackground()).getColor()));
    }
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      line.append(String.format(" \"%s\" colour #%08X", text.getText(), text.getCurrentTextColor()));
    }
    System.out.println(line);
    // Each child is printed one level deeper through recursion, so the output mirrors the view
    // hierarchy.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }
}
