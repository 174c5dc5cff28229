// Stands in for Lottie's AnimatableValue: a model value that makes its animation.
package model;

import keyframe.KeyframeAnimation;

public interface AnimatableValue<A extends KeyframeAnimation> {
  A createAnimation();
}
