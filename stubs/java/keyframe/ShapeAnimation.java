// Stands in for Lottie's ShapeKeyframeAnimation: a shape's path after its modifiers.
package keyframe;

import android.graphics.Path;

import java.util.List;

import app.animation.shape.ShapeModifier;
import model.ShapeData;

public final class ShapeAnimation extends KeyframeAnimation {
  private final ShapeData shapeData;
  /** Applied in order to the shape; null for none. */
  public List<ShapeModifier> modifiers;

  public ShapeAnimation(ShapeData shapeData) {
    this.shapeData = shapeData;
  }

  public Path getValue() {
    ShapeData data = shapeData;
    if (modifiers != null) {
      for (ShapeModifier modifier : modifiers) {
        data = modifier.modify(data);
      }
    }
    return data.path;
  }
}
