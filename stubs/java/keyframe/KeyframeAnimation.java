// Stands in for Lottie's BaseKeyframeAnimation: an animated value with listeners for its changes.
package keyframe;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeAnimation {
  public interface UpdateListener {
    void onValueChanged();
  }

  protected final List<UpdateListener> listeners = new ArrayList<>();

  public void addUpdateListener(UpdateListener listener) {
    listeners.add(listener);
  }
}
