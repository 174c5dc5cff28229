// Stands in for Lottie's ShapeStroke model.
package model;

import androidx.annotation.Nullable;

import keyframe.ColorAnimation;

public final class StrokeModel {
  public enum CapType { BUTT, ROUND, SQUARE }

  public enum JoinType { MITER, ROUND, BEVEL }

  public String name;
  public boolean hidden;
  public CapType capType;
  public JoinType joinType;
  public float miterLimit;
  /** In percent. */
  public int opacity;
  /**
   * Fixed here; Lottie's ShapeStroke animates width, opacity and dashes.
   */
  public float width;
  @Nullable public float[] dashPattern;
  public float dashOffset;
  public AnimatableValue<ColorAnimation> color;
}
