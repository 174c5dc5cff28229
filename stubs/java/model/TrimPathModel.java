// Stands in for Lottie's ShapeTrimPath model: start and end in percent, offset in degrees.
package model;

import keyframe.FloatAnimation;

public final class TrimPathModel {
  public boolean hidden;
  /** 1 trims the shapes together, 2 each on its own. */
  public int type;
  public AnimatableValue<FloatAnimation> start;
  public AnimatableValue<FloatAnimation> end;
  public AnimatableValue<FloatAnimation> offset;
}
