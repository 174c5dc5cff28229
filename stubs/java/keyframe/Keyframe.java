// Stands in for Lottie's Keyframe: the values at the start and end of one keyframe.
package keyframe;

public final class Keyframe<T> {
  public final T startValue;
  public final T endValue;

  public Keyframe(T startValue, T endValue) {
    this.startValue = startValue;
    this.endValue = endValue;
  }
}
