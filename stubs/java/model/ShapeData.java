// Stands in for Lottie's ShapeData: the outline of a shape.
package model;

import android.graphics.Path;

public final class ShapeData {
  public final Path path;

  public ShapeData(Path path) {
    this.path = path;
  }
}
