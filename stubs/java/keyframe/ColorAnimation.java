// Stands in for Lottie's ColorKeyframeAnimation: a color between the two values of a keyframe.
package keyframe;

import android.animation.ArgbEvaluator;

import value.ValueCallback;

public final class ColorAnimation extends KeyframeAnimation {
  private final Keyframe<Integer> keyframe;
  private final float progress;
  private ValueCallback<Integer> valueCallback;

  public ColorAnimation(Keyframe<Integer> keyframe, float progress) {
    this.keyframe = keyframe;
    this.progress = progress;
  }

  public Keyframe<Integer> getCurrentKeyframe() {
    return keyframe;
  }

  public float getInterpolatedProgress() {
    return progress;
  }

  /**
   * The callback's color when one is set, else the keyframe's colors blended at progress.
   */
  public int getIntValue(Keyframe<Integer> keyframe, float progress) {
    if (valueCallback != null) {
      return valueCallback.getValue();
    }
    return (Integer) new ArgbEvaluator().evaluate(progress, keyframe.startValue, keyframe.endValue);
  }

  public void setValueCallback(ValueCallback<Integer> valueCallback) {
    this.valueCallback = valueCallback;
  }
}
