/*
 * Collects one ad revenue record through setters only. Its field names match the keys in the
 * upload body that AdvertManagerTest checks, such as ip, adId and valueMicros.
 */
package com.app.superspeedy.entity;

/**
 * One ad revenue record of the upload.
 */
public class VpsBean {
    private String ip;
    private String adId;
    private String currencyCode;
    private int perType;
    /**
     * Revenue in micros as a long; the tested upload carries 1000.
     */
    private long valueMicros;
    private String acode;
    private String format;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPerType(int perType) {
        this.perType = perType;
    }

    public void setValueMicros(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
