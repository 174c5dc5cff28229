// Stands in for Lottie's FloatKeyframeAnimation, only so that TrimPathContent compiles: plain.
package keyframe;

public final class FloatAnimation extends KeyframeAnimation {
}
