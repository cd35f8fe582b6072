/*
 * Holds final references to one Lottie animation view and two text views. The constructor fills
 * them once from views the caller has already found, so nothing is inflated or looked up here.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Each argument is stored as given, so whatever view the caller passes in a slot becomes that
   * field for the object's whole life.
   */
  public AnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView titleText,
      @NonNull TextView messageText) {
    this.animationView = animationView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

}
