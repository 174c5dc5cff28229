// Stands in for Google Mobile Ads' OnPaidEventListener (obfuscated o).
package h5;

import adsdk.AdValue;

public interface o {
    void b(AdValue value);
}
