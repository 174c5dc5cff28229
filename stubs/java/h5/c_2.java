// Stands in for Google Mobile Ads' AdListener (obfuscated c_2): the events of a banner or a
// native ad; each does nothing unless overridden.
package h5;

public abstract class c_2 {
    /** Clicked. */
    public void A() {
    }

    /** Closed. */
    public void b() {
    }

    /** Failed to load. */
    public void c(m loadAdError) {
    }

    /** Impression. */
    public void d() {
    }

    /** Loaded. */
    public void e() {
    }

    /** Opened. */
    public void f() {
    }
}
