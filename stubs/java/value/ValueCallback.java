// Stands in for Lottie's LottieValueCallback: gives the value of an animation property.
package value;

public interface ValueCallback<T> {
  T getValue();
}
