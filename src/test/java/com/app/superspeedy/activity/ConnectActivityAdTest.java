/*
 * Tests how ads behave on the connect screen, using the backend, VPN binding and server list from
 * the base class. The first test configures a connect ad with closeSwitch on, connects to a local
 * TCP listener, and checks that the finish page is held back until the ad is closed. The second
 * configures a home ad of format ban and checks which frame shows it: the centre frame at the
 * default screen size, the top frame on a 1000dp-high screen.
 */
package com.app.superspeedy.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.time.Duration;

import app.ads.ConfigStore;
import app.advert.AdHolder;

public class ConnectActivityAdTest extends ConnectActivityBaseTest {

    @Test
    public void theFinishPageOpensWhenTheConnectAdIsClosed() throws Exception {
        // A single strategy of typeStrategy 1, the TCP attempt (UDP_THEN_TCP in the base class
        // lists 2 first as UDP), plus one connect ad placement with weight 1.
        Screens.reset("{\"overDeploy\":30,\"supremeTime\":60,\"connectStrategy\":[{\"tactics\":1,\"tacticsConn\":[{\"typeStrategy\":1}]}],"
                + "\"adCfgs\":[{\"advLocation\":\"connect\",\"closeSwitch\":true,"
                + "\"typeInfo\":[{\"advPlace\":\"ca-app-pub-1/3\",\"adFormat\":\"int\",\"weight\":1}]}]}");
        // Unlike the base setup, the user is non-organic while the connect ad is loaded.
        ConfigStore.putBoolean("is_organic_user", false);
        Screens.loadAd(AdHolder.CONNECT);
        // Port 0 asks for any free port, bound to loopback with a backlog of 5; try-with-resources
        // closes the listener when the test ends.
        try (ServerSocket tcp = new ServerSocket(0, 5, loopback)) {
            servers("tcp:" + tcp.getLocalPort());
            ConnectActivity activity = launch();
            activity.binding.headerLayout.performClick();

            // Once the ad object is set, one more second of main-looper time passes. The ad dialog
            // must then be up and no activity started yet, so success waits for the ad.
            Screens.waitUntil(() -> activity.connectAd != null);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(dialog().isShowing());
            assertNull(shadowOf(activity).peekNextStartedActivity());
            // its display is tracked as the connect ad's
            assertTrue(ShadowLog.getLogsForTag("Adjust").stream().anyMatch(log -> log.msg.startsWith("event token=4i0klm")));

            // Closing the ad is what releases the Success page and clears the activity's reference
            // to the ad.
            Screens.closeAd();
            assertFinishPage(activity, "Success");
            assertNull(activity.connectAd);
        }
    }

    @Test
    public void anInsetAdFillsTheScreensFrameByItsHeight() {
        Screens.reset("{\"overDeploy\":30,\"adCfgs\":[{\"advLocation\":\"home\",\"closeSwitch\":true,"
                + "\"typeInfo\":[{\"advPlace\":\"ca-app-pub-1/4\",\"adFormat\":\"ban\",\"weight\":1}]}]}");
        // Port 1 is a placeholder endpoint; this test never connects, it only needs a server list
        // for the screen.
        servers("tcp:1");
        assertEquals("Ad", insetAdText(launch().binding.centerFrame));

        // The new qualifiers only affect activities launched afterwards, so the second launch lays
        // out for a taller screen and uses its top frame.
        RuntimeEnvironment.setQualifiers("h1000dp");
        assertEquals("Ad", insetAdText(launch().binding.topFrame));
    }

    private static String insetAdText(FrameLayout frame) {
        // The ad is asked for half a second after the screen shows, and loads on a later turn.
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(View.VISIBLE, frame.getVisibility());
        // The ad view is the frame's first child, a ViewGroup whose first child is the TextView
        // holding the ad's text.
        return ((TextView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0)).getText().toString();
    }
}
