/*
 * The constructor creates the shape animation, registers it with the layer and listens to it.
 * setContents then sorts the contents that come before this one: trim paths of type 1 join a
 * shared trim group, and other shape modifiers go to the shape animation. A change to the shape or
 * to any grouped trim path clears the cache flag and asks the drawable to redraw. getPath rebuilds
 * the reused Path only when that flag is clear, so callers must treat the returned Path as owned
 * here.
 */
package app.animation.shape;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import keyframe.KeyframeAnimation;
import keyframe.ShapeAnimation;
import layer.BaseLayer;
import model.ShapeModel;
import player.CompositionDrawable;
import trim.TrimPathGroup;

/**
 * Builds the path of a shape with its trim paths applied and keeps it until the shape or one of
 * its trim paths changes.
 */
public final class ShapePathContent implements PathContent, KeyframeAnimation.UpdateListener {
  public final boolean hidden;
  public final CompositionDrawable drawable;
  public final ShapeAnimation shape;

  /**
   * This is the cache flag: onValueChanged sets it false, and getPath sets it true after a
   * finished rebuild.
   */
  public boolean valid;
  public final Path path = new Path();
  public final TrimPathGroup trimPaths = new TrimPathGroup();

  public ShapePathContent(CompositionDrawable drawable, BaseLayer layer, ShapeModel shape) {
    this.hidden = shape.hidden;
    this.drawable = drawable;
    this.shape = shape.shapePath.createAnimation();

    layer.addAnimation(this.shape);
    this.shape.addUpdateListener(this);
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    ArrayList<ShapeModifier> modifiers = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        // A trim path of any other type is dropped, because TrimPathContent is not a ShapeModifier
        // and so also fails the next check.
        if (trimPath.type == 1) {
          trimPaths.add(trimPath);
          trimPath.addListener(this);
          continue;
        }
      }

      if (content instanceof ShapeModifier) {
        // The list is created lazily, so shape.modifiers is set to null when no modifier comes
        // before this content.
        if (modifiers == null) {
          modifiers = new ArrayList<>();
        }
        modifiers.add((ShapeModifier) content);
      }
    }
    // This replaces any list left from an earlier call.
    shape.modifiers = modifiers;
  }

  @Override public void onValueChanged() {
    valid = false;
    drawable.invalidateSelf();
  }

  @Override public Path getPath() {
    if (valid) {
      return path;
    }

    path.reset();

    // A hidden shape yields the reset, empty path and is cached as valid.
    if (hidden) {
      valid = true;
      return path;
    }

    Path shapePath =  shape.getValue();
    // When there is no shape value, the empty path is returned without setting valid, so the next
    // call tries again.
    if (shapePath == null) {
      return path;
    }
    path.set(shapePath);
    // The fill type is set before trimming, since set() copies the source path's fill type.
    path.setFillType(Path.FillType.EVEN_ODD);
    trimPaths.apply(path);
    valid = true;
    return path;

  }
}
