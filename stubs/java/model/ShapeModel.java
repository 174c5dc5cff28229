// Stands in for Lottie's ShapePath model.
package model;

import keyframe.ShapeAnimation;

public final class ShapeModel {
  public boolean hidden;
  public AnimatableValue<ShapeAnimation> shapePath;
}
