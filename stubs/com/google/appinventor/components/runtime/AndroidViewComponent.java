// Stand-in for App Inventor's AndroidViewComponent: a visible component, shown by an Android view
// inside its container, with the sizes and spacing the screen sets.
package com.google.appinventor.components.runtime;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class AndroidViewComponent implements Component {
  protected final Form form;

  protected AndroidViewComponent(ComponentContainer container) {
    form = container.$form();
  }

  public abstract View getView();

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return form;
  }

  public void Width(int width) {
    setLength(width, true);
  }

  public void Height(int height) {
    setLength(height, false);
  }

  /**
   * -1 is automatic, -2 fills the parent (along a row or column, sharing the room that is left),
   * -1000 - N is N percent of the screen, other values are pixels.
   */
  private void setLength(int length, boolean horizontal) {
    View view = getView();
    ViewGroup.LayoutParams params = view.getLayoutParams();
    DisplayMetrics screen = view.getResources().getDisplayMetrics();
    int pixels = length == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT
        : length == -2 ? ViewGroup.LayoutParams.MATCH_PARENT
        : length <= -1000 ? (horizontal ? screen.widthPixels : screen.heightPixels) * (-1000 - length) / 100 : length;
    if (length == -2 && view.getParent() instanceof LinearLayout
        && (((LinearLayout) view.getParent()).getOrientation() == LinearLayout.HORIZONTAL) == horizontal) {
      pixels = 0;
      ((LinearLayout.LayoutParams) params).weight = 1;
    }
    if (horizontal) {
      params.width = pixels;
    } else {
      params.height = pixels;
    }
    view.setLayoutParams(params);
  }

  /** Margins as "left,top,right,bottom". */
  public void HeihMargin(String sides) {
    int[] s = sides(sides);
    ((ViewGroup.MarginLayoutParams) getView().getLayoutParams()).setMargins(s[0], s[1], s[2], s[3]);
    getView().requestLayout();
  }

  /** Padding as "left,top,right,bottom". */
  public void HeihPadding(String sides) {
    int[] s = sides(sides);
    getView().setPadding(s[0], s[1], s[2], s[3]);
  }

  private static int[] sides(String sides) {
    String[] parts = sides.split(",");
    int[] values = new int[4];
    for (int i = 0; i < 4; i++) {
      values[i] = Integer.parseInt(parts[i].trim());
    }
    return values;
  }
}
