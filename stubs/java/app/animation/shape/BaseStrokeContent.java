// Stands in for Lottie's BaseStrokeContent, only so that StrokeContent compiles: plain, draws nothing.
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import java.util.List;

import keyframe.KeyframeAnimation;
import layer.BaseLayer;
import player.CompositionDrawable;
import value.ValueCallback;

public abstract class BaseStrokeContent implements Content, KeyframeAnimation.UpdateListener {
  protected final Paint paint = new Paint();

  public BaseStrokeContent(CompositionDrawable drawable, BaseLayer layer, Paint.Cap cap, Paint.Join join,
          float miterLimit, int opacity, float width, @Nullable float[] dashPattern, float dashOffset) {
  }

  @Override public void onValueChanged() {
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
  }

  /**
   * Draws nothing here, unlike Lottie's BaseStrokeContent, which strokes its paths with this
   * paint.
   */
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
  }

  public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
  }

  public abstract String getName();
}
