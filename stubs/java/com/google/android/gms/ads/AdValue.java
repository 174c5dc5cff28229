// Stands in for Google Mobile Ads' AdValue: the money one paid event of an ad earned.
package com.google.android.gms.ads;

public final class AdValue {
    /** How exact the value is: 0 unknown, 1 estimated, 2 publisher provided, 3 precise. */
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
