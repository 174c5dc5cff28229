// Stands in for Google Mobile Ads' LoadAdError (obfuscated m): the error of a failed load.
package h5;

public final class m extends a_2 {
    public m(int code, String message, String domain) {
        super(code, message, domain);
    }
}
