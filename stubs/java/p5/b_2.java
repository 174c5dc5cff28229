// Stands in for Google Mobile Ads' InterstitialAdLoadCallback (obfuscated p5.b_2).
package p5;

import h5.AdLoadCallback;

public abstract class b_2 extends AdLoadCallback {
}
