// Stands in for Lottie's ShapeKeyframeAnimation, only so that ShapePathContent compiles: plain.
package keyframe;

import android.graphics.Path;

import java.util.List;

import app.animation.shape.ShapeModifier;

public final class ShapeAnimation extends KeyframeAnimation {
  public List<ShapeModifier> modifiers;

  public Path getValue() {
    return null;
  }
}
