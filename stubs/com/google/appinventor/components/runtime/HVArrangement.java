// Stand-in for App Inventor's HVArrangement: a container that lines its components up in a row or
// a column.
package com.google.appinventor.components.runtime;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class HVArrangement extends AndroidViewComponent implements ComponentContainer {
  /** AlignHorizontal 1 left, 2 right, 3 centre. */
  static final int[] HORIZONTAL_GRAVITY = {0, Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL};
  /** AlignVertical 1 top, 2 centre, 3 bottom. */
  static final int[] VERTICAL_GRAVITY = {0, Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM};

  private final LinearLayout layout;
  private int horizontal = Gravity.LEFT;
  private int vertical = Gravity.TOP;

  protected HVArrangement(ComponentContainer container, int orientation) {
    super(container);
    layout = new LinearLayout(form);
    layout.setOrientation(orientation);
    container.$add(this);
  }

  @Override
  public View getView() {
    return layout;
  }

  @Override
  public Form $form() {
    return form;
  }

  @Override
  public void $add(AndroidViewComponent component) {
    layout.addView(component.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  public void AlignHorizontal(int alignment) {
    // An alignment outside 0 to 3 throws ArrayIndexOutOfBoundsException here, and 0 clears that
    // axis's gravity bits, whereas App Inventor's arrangement reports a bad alignment through an
    // ErrorOccurred event.
    horizontal = HORIZONTAL_GRAVITY[alignment];
    layout.setGravity(horizontal | vertical);
  }

  public void AlignVertical(int alignment) {
    vertical = VERTICAL_GRAVITY[alignment];
    layout.setGravity(horizontal | vertical);
  }
}
