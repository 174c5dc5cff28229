// Stands in for Lottie's BaseKeyframeAnimation, only so that the shape contents compile: plain.
package keyframe;

public abstract class KeyframeAnimation {
  public interface UpdateListener {
    void onValueChanged();
  }

  public void addUpdateListener(UpdateListener listener) {
  }
}
