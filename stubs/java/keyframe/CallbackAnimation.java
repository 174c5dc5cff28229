// Stands in for Lottie's ValueCallbackKeyframeAnimation: a value that a callback gives.
package keyframe;

import value.ValueCallback;

public final class CallbackAnimation<A> extends KeyframeAnimation {
  private final ValueCallback<A> callback;
  private final A valueWhenNull;

  public CallbackAnimation(ValueCallback<A> callback, A valueWhenNull) {
    this.callback = callback;
    this.valueWhenNull = valueWhenNull;
  }

  public A getValue() {
    A value = callback.getValue();
    return value != null ? value : valueWhenNull;
  }
}
