// Stands in for Google Mobile Ads' internal banner client (obfuscated m6.lq): i is the loaded
// ad, null until a load succeeds.
package m6;

public final class lq {
    public wo i;
}
