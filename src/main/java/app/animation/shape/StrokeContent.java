/*
 * Draws a stroke whose color is animated and can be overridden through value callbacks. The
 * constructor passes the cap, join, miter limit, opacity, width and dash settings up to
 * BaseStrokeContent. It then creates the color animation, listens to it and adds it to the layer.
 * On each draw this class sets the paint color, and the color filter if one exists, before the
 * base class draws. addValueCallback lets callers replace the color or attach or detach a color
 * filter animation.
 */
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import keyframe.CallbackAnimation;
import keyframe.ColorAnimation;
import layer.BaseLayer;
import model.StrokeModel;
import player.AnimationProperty;
import player.CompositionDrawable;
import stroke.JoinTypes;
import value.ValueCallback;

public final class StrokeContent extends BaseStrokeContent {

  public final ColorAnimation colorAnimation;
  public final BaseLayer layer;

  @Nullable public CallbackAnimation colorFilterAnimation;

  public final String name;
  public final boolean hidden;

  public StrokeContent(CompositionDrawable drawable, BaseLayer layer, StrokeModel stroke) {
    super(drawable, layer, toPaintCap(stroke.capType.ordinal()),
            JoinTypes.toPaintJoin(stroke.joinType), stroke.miterLimit, stroke.opacity, stroke.width, stroke.dashPattern,
            stroke.dashOffset);
    this.layer = layer;
    this.name = stroke.name;
    this.hidden = stroke.hidden;

    colorAnimation = (ColorAnimation) stroke.color.createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);
  }

  // Maps the ordinal of the stroke's cap type to the matching paint cap.
  private static Paint.Cap toPaintCap(int capOrdinal) {
    // For example, ordinal 0 gives BUTT, 1 gives ROUND, and any other value, such as 2, gives
    // SQUARE.
    return capOrdinal != 0 ? capOrdinal != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT;
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }

    // The color is read fresh on every draw, from the current keyframe at the interpolated
    // progress.
    paint.setColor((colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(), colorAnimation.getInterpolatedProgress())));

    // With no filter animation the paint's filter is left as it is.
    if (colorFilterAnimation != null) {
      paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
    }

    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
    // The base class gets the callback first, so the properties it handles keep working alongside
    // the two handled here.
    super.addValueCallback(property, callback);
    if (property == AnimationProperty.COLOR) {
      colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
    } else if (property == AnimationProperty.COLOR_FILTER) {
      // The old filter animation leaves the layer before it is replaced, so at most one is
      // registered at a time.
      if (colorFilterAnimation != null) {
        layer.removeAnimation(colorFilterAnimation);
      }

      // A null callback detaches the color filter animation entirely.
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new CallbackAnimation((ValueCallback<ColorFilter>) callback, null);
        colorFilterAnimation.addUpdateListener(this);
        layer.addAnimation(colorFilterAnimation);
      }
    }
  }

  @Override
  public String getName() {
    return name;
  }
}
