// Stands in for Lottie's BaseStrokeContent: strokes the paths of the contents after it with one paint.
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import keyframe.KeyframeAnimation;
import layer.BaseLayer;
import player.CompositionDrawable;
import value.ValueCallback;

public abstract class BaseStrokeContent implements Content, KeyframeAnimation.UpdateListener {
  protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final CompositionDrawable drawable;
  /** Opacity in percent. */
  private final int opacity;
  private final List<PathContent> pathContents = new ArrayList<>();
  private final Path path = new Path();

  public BaseStrokeContent(CompositionDrawable drawable, BaseLayer layer, Paint.Cap cap, Paint.Join join,
          float miterLimit, int opacity, float width, @Nullable float[] dashPattern, float dashOffset) {
    this.drawable = drawable;
    this.opacity = opacity;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(cap);
    paint.setStrokeJoin(join);
    paint.setStrokeMiter(miterLimit);
    paint.setStrokeWidth(width);
    if (dashPattern != null) {
      paint.setPathEffect(new DashPathEffect(dashPattern, dashOffset));
    }
  }

  @Override public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (Content content : contentsAfter) {
      if (content instanceof PathContent) {
        pathContents.add((PathContent) content);
      }
    }
  }

  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    paint.setAlpha(parentAlpha * opacity / 100);
    for (PathContent pathContent : pathContents) {
      path.set(pathContent.getPath());
      path.transform(parentMatrix);
      canvas.drawPath(path, paint);
    }
  }

  /**
   * Width and opacity are fixed here, so no property of this class takes a callback.
   */
  public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
  }

  public abstract String getName();
}
