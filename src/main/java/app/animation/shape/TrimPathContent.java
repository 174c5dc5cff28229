/*
 * Holds the animated start, end and offset of a trim path. Each of the three is registered with
 * the layer and observed by this object. Whenever any of them changes, the change is passed to
 * every listener added through addListener, such as ShapePathContent.
 */
package app.animation.shape;

import java.util.ArrayList;
import java.util.List;

import keyframe.FloatAnimation;
import keyframe.KeyframeAnimation;
import layer.BaseLayer;
import model.TrimPathModel;

public final class TrimPathContent implements Content, KeyframeAnimation.UpdateListener {
  /**
   * Listeners are kept in the order they were added. No duplicate check is made, so a listener
   * added twice is notified twice.
   */
  public final ArrayList<KeyframeAnimation.UpdateListener> listeners = new ArrayList<>();

  public final boolean hidden;
  public final int type;
  public final FloatAnimation start;
  public final FloatAnimation end;
  public final FloatAnimation offset;

  public TrimPathContent(BaseLayer layer, TrimPathModel trimPath) {
    this.hidden = trimPath.hidden;
    this.type = trimPath.type;
    this.start = (FloatAnimation) trimPath.start.createAnimation();
    this.end = (FloatAnimation) trimPath.end.createAnimation();
    this.offset = (FloatAnimation) trimPath.offset.createAnimation();

    layer.addAnimation(this.start);
    layer.addAnimation(this.end);
    layer.addAnimation(this.offset);
    this.start.addUpdateListener(this);
    this.end.addUpdateListener(this);
    this.offset.addUpdateListener(this);
  }

  /**
   * The same fan-out runs whichever of start, end or offset changed.
   */
  @Override public void onValueChanged() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  /**
   * This does nothing: a trim path does not depend on its neighbouring contents.
   */
  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
  }

  public void addListener(KeyframeAnimation.UpdateListener listener) {
    listeners.add(listener);
  }
}
