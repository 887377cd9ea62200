// Stand-in for the screen's animation extension: plays a named animation on a component's view
// with Android's animators.
package com.google.appinventor.components.runtime;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class NiotronAnimations implements Component {
  private final Form form;

  public NiotronAnimations(ComponentContainer container) {
    form = container.$form();
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return form;
  }

  public void ShowAnimation(AndroidViewComponent component, int duration, int delay, String repeat, String animation) {
    View view = component.getView();
    float height = view.getHeight();
    PropertyValuesHolder[] values;
    switch (animation) {
    case "FadeInUp":
      values = new PropertyValuesHolder[] {PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, height, 0f)};
      break;
    case "Flash":
      values = new PropertyValuesHolder[] {PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f, 1f, 0f, 1f)};
      break;
    case "FadeOutDown":
      values = new PropertyValuesHolder[] {PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, height)};
      break;
    default:
      return;
    }
    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, values);
    animator.setDuration(duration);
    animator.setStartDelay(delay);
    animator.setRepeatCount(Integer.parseInt(repeat));
    animator.start();
  }
}
