// Stands in for Google Mobile Ads' AdError (obfuscated a_2): code, message and domain.
package h5;

public class a_2 {
    public final int a;
    public final String b;
    public final String c;

    public a_2(int code, String message, String domain) {
        a = code;
        b = message;
        c = domain;
    }

    @Override
    public String toString() {
        return "{code=" + a + ", message=" + b + ", domain=" + c + "}";
    }
}
