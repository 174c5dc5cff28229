// Stands in for Lottie's ShapeData, only so that ShapeModifier compiles: plain.
package model;

public final class ShapeData {
}
