// Stands in for Lottie's ValueCallbackKeyframeAnimation, only so that StrokeContent compiles: plain.
package keyframe;

import value.ValueCallback;

public final class CallbackAnimation<A> extends KeyframeAnimation {
  public CallbackAnimation(ValueCallback<A> callback, A valueWhenNull) {
  }

  public A getValue() {
    return null;
  }
}
