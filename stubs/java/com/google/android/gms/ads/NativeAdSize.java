// Stands in for Google Mobile Ads' internal ad size (width and height in dp, -1 full width, -2 auto height).
package com.google.android.gms.ads;

public final class NativeAdSize {
    public final int width;
    public final int height;
    public final String description;

    public NativeAdSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.description = (width == -1 ? "FULL" : String.valueOf(width)) + "x"
                + (height == -2 ? "AUTO" : String.valueOf(height));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NativeAdSize)) {
            return false;
        }
        NativeAdSize other = (NativeAdSize) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}
