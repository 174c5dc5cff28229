// Stands in for Lottie's Keyframe, only so that StrokeContent compiles: plain.
package keyframe;

public final class Keyframe<T> {
}
