// Stand-in for App Inventor's option list of the animation extension's animations, whose text is
// the animation's name.
package com.google.appinventor.components.common;

public enum Animation {
  FadeInUp,
  Flash,
  FadeOutDown
}
