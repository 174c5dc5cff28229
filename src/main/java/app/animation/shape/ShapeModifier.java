/*
 * Declares a content that takes shape data and returns a modified copy or replacement.
 */
package app.animation.shape;

import model.ShapeData;

public interface ShapeModifier extends Content {
  /**
   * ShapePathContent hands a list of these to its shape animation in setContents.
   */
  ShapeData modify(ShapeData shapeData);
}
