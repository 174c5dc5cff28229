// Stands in for Lottie's BaseLayer: a layer holding the animations of its contents.
package layer;

import java.util.ArrayList;
import java.util.List;

import keyframe.KeyframeAnimation;

public class BaseLayer {
  public final List<KeyframeAnimation> animations = new ArrayList<>();

  public void addAnimation(KeyframeAnimation animation) {
    animations.add(animation);
  }

  public void removeAnimation(KeyframeAnimation animation) {
    animations.remove(animation);
  }
}
