// Stands in for Lottie's BaseLayer, only so that the shape contents compile: plain.
package layer;

import keyframe.KeyframeAnimation;

public class BaseLayer {
  public void addAnimation(KeyframeAnimation animation) {
  }

  public void removeAnimation(KeyframeAnimation animation) {
  }
}
