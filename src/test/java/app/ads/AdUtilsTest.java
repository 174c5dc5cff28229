/*
 * Checks three AdUtils helpers: server picking by preferred country and ping, mapping of adapter
 * class names to network names, and the device-info map. The tests write state.config and
 * state.dataResp on the shared AppState singleton directly, so clearState resets both after each
 * test to keep one test's data out of the next.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.superspeedy.entity.AppConfig;
import com.app.superspeedy.entity.DataResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.util.JsonUtil;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {
    private final AppState state = AppState.AppStateHolder.instance;

    @After
    public void clearState() {
        state.config = null;
        state.dataResp = null;
    }

    /**
     * Sets a config with the given preferentialLand, then draws 50 picks and keeps the distinct
     * addresses, because the pick can vary between calls within the allowed set.
     */
    private Set<String> picks(String preferentialLand) {
        state.config = JsonUtil.fromJson("{\"overDeploy\":30,\"preferentialLand\":\"" + preferentialLand + "\"}", AppConfig.class);
        Set<String> picked = new HashSet<>();
        for (int i = 0; i < 50; i++) {
            picked.add(AdUtils.pickBestServer().getServerAddress());
        }
        return picked;
    }

    @Test
    public void pickBestServerPrefersCountriesAndStaysNearFastestPing() {
        // With no dataResp, and then with an empty server list, there is nothing to pick, so null
        // comes back.
        assertNull(AdUtils.pickBestServer());
        state.dataResp = JsonUtil.fromJson("{\"serverArrays\":[]}", DataResp.class);
        assertNull(AdUtils.pickBestServer());
        // With "DE,FR", the DE and FR servers remain (pings 100, 120, 121). The fastest is 100, so
        // 20% above allows up to 120: de1 and de2 stay and fr drops out. With "JP" or "" nothing
        // matches, so all five count; the limit becomes 60, and only us at 50 passes, since us2 is
        // 61.
        state.dataResp = JsonUtil.fromJson("{\"serverArrays\":["
                + "{\"serverAddress\":\"us\",\"serverCouAbbr\":\"US\",\"ping\":50},"
                + "{\"serverAddress\":\"us2\",\"serverCouAbbr\":\"US\",\"ping\":61},"
                + "{\"serverAddress\":\"de1\",\"serverCouAbbr\":\"DE\",\"ping\":100},"
                + "{\"serverAddress\":\"de2\",\"serverCouAbbr\":\"DE\",\"ping\":120},"
                + "{\"serverAddress\":\"fr\",\"serverCouAbbr\":\"FR\",\"ping\":121}]}", DataResp.class);
        // preferred countries narrow the list; within it only pings up to 20% above the fastest
        assertEquals(Set.of("de1", "de2"), picks("DE,FR"));
        // no preferred country matches: the whole list counts
        assertEquals(Set.of("us"), picks("JP"));
        assertEquals(Set.of("us"), picks(""));
    }

    @Test
    public void toNetworkNameMapsAdapterClassesInOrder() {
        assertEquals("admob", AdUtils.toNetworkName("com.google.ads.mediation.admob.AdMobAdapter"));
        assertEquals("vungle", AdUtils.toNetworkName("com.google.ads.mediation.vungle.VungleMediationAdapter"));
        assertEquals("mintegral", AdUtils.toNetworkName("com.mbridge.msdk.mtg.Adapter"));
        // the first match wins
        assertEquals("pangle", AdUtils.toNetworkName("pangle.unity.Adapter"));
        // case-sensitive; unknown names come back unchanged
        assertEquals("com.Unity.Adapter", AdUtils.toNetworkName("com.Unity.Adapter"));
    }

    @Test
    public void buildDeviceInfoCollectsTheStoredIds() {
        ConfigStore.putString("google_id", "ad-id-1");
        HashMap info = AdUtils.buildDeviceInfo();
        assertEquals("com.app.superspeedy", info.get("projectName"));
        assertEquals(1, info.get("ver"));
        assertEquals("ad-id-1", info.get("adid_fa"));
        assertEquals("en", info.get("lang"));
        // openTime must equal the stored open_time preference and be positive, so that value is
        // already stored before buildDeviceInfo runs.
        assertEquals(ConfigStore.getPrefs().getLong("open_time", 0L), info.get("openTime"));
        assertTrue((Long) info.get("openTime") > 0);
    }
}
