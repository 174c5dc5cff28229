// Stands in for Lottie's CompoundTrimPathContent: the trim paths applied to one path.
package trim;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.List;

import app.animation.shape.TrimPathContent;

public final class TrimPathGroup {
  private final List<TrimPathContent> trimPaths = new ArrayList<>();

  public void add(TrimPathContent trimPath) {
    trimPaths.add(trimPath);
  }

  /**
   * Keeps of the path's first contour only the part between start and end percent, moved by the
   * offset (degrees, 360 = one length), wrapping round the end.
   */
  public void apply(Path path) {
    for (TrimPathContent trimPath : trimPaths) {
      if (trimPath.hidden) {
        continue;
      }
      PathMeasure measure = new PathMeasure(path, false);
      float length = measure.getLength();
      float from = (trimPath.start.getValue() / 100f + trimPath.offset.getValue() / 360f) % 1f;
      if (from < 0) {
        from += 1f;
      }
      from *= length;
      float to = from + (trimPath.end.getValue() - trimPath.start.getValue()) / 100f * length;
      Path trimmed = new Path();
      measure.getSegment(from, Math.min(to, length), trimmed, true);
      if (to > length) {
        measure.getSegment(0, to - length, trimmed, true);
      }
      path.set(trimmed);
    }
  }
}
