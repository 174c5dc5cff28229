// Stands in for Lottie's LottieProperty: the properties a value callback can drive.
package player;

public enum AnimationProperty {
  COLOR,
  COLOR_FILTER
}
