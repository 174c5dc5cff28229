// Stands in for Lottie's FloatKeyframeAnimation: a number value.
package keyframe;

public final class FloatAnimation extends KeyframeAnimation {
  private final float value;

  public FloatAnimation(float value) {
    this.value = value;
  }

  public float getValue() {
    return value;
  }
}
