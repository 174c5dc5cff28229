// Stands in for Lottie's ColorKeyframeAnimation, only so that StrokeContent compiles: plain.
package keyframe;

import value.ValueCallback;

public final class ColorAnimation extends KeyframeAnimation {
  public Keyframe<Integer> getCurrentKeyframe() {
    return null;
  }

  public float getInterpolatedProgress() {
    return 0f;
  }

  public int getIntValue(Keyframe<Integer> keyframe, float progress) {
    return 0;
  }

  public void setValueCallback(ValueCallback<Integer> valueCallback) {
  }
}
