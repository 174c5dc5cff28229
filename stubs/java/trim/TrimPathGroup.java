// Stands in for Lottie's CompoundTrimPathContent, only so that ShapePathContent compiles: plain,
// leaves the path as it is.
package trim;

import android.graphics.Path;

import app.animation.shape.TrimPathContent;

public final class TrimPathGroup {
  public void add(TrimPathContent trimPath) {
  }

  public void apply(Path path) {
  }
}
