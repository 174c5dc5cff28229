// Stands in for Google Mobile Ads' AdValue: the money one paid event of an ad earned.
package adsdk;

public final class AdValue {
    /** How exact the value is: 0 unknown, 1 estimated, 2 publisher provided, 3 precise. */
    public final int perType;
    public final String currencyCode;
    public final long valueMicros;

    public AdValue(int perType, String currencyCode, long valueMicros) {
        this.perType = perType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }
}
