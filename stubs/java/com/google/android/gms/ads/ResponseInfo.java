// Stands in for Google Mobile Ads' ResponseInfo: which mediation adapter served the ad.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String adapterClassName;

    public ResponseInfo(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    /** The adapter's class name. */
    public String getMediationAdapterClassName() {
        return adapterClassName;
    }
}
