/*
 * Runs the network speed screen, which reveals a result for its game, video and social rows one
 * after another. It then plays an animation and moves on to the finish screen. The rows update
 * from background work, so Screens.waitUntil advances the main looper in 100 ms steps until each
 * result appears. Three cases are covered: the organic path to the finish screen, leaving
 * mid-test, and a non-organic user. For that user the finish screen opens only once the connect
 * interstitial is closed.
 */
package com.app.superspeedy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ads.ConfigStore;
import app.advert.AdHolder;
import binding.NetworkBinding;

@RunWith(RobolectricTestRunner.class)
public class NetworkActivityTest {
    private ActivityController<NetworkActivity> controller;

    @Before
    public void setUp() {
        Screens.reset(Screens.NO_ADS);
        ConfigStore.putBoolean("is_organic_user", true);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        Screens.restore();
    }

    /**
     * A finished row hides its spinner and shows its word.
     */
    private static void assertResult(String word, TextView speedText, View loading) {
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(word, speedText.getText().toString());
    }

    @Test
    public void threeRowsThenTheAnimationThenTheFinishPage() throws Exception {
        controller = Robolectric.buildActivity(NetworkActivity.class).setup();
        NetworkActivity activity = controller.get();
        NetworkBinding binding = activity.binding;
        assertEquals(View.VISIBLE, binding.gameLoading.getVisibility());

        Screens.waitUntil(() -> binding.gameSpeedText.getVisibility() == View.VISIBLE);
        assertResult("Speed", binding.gameSpeedText, binding.gameLoading);
        Screens.waitUntil(() -> binding.videoSpeedText.getVisibility() == View.VISIBLE);
        assertResult("Speed", binding.videoSpeedText, binding.videoLoading);
        Screens.waitUntil(() -> binding.socialSpeedText.getVisibility() == View.VISIBLE);
        // The social row ends with "Low", while the game and video rows show "Speed".
        assertResult("Low", binding.socialSpeedText, binding.socialLoading);
        // The animation starts only after all three rows have a result.
        assertEquals(View.VISIBLE, binding.lottieView.getVisibility());

        // The screen finishes itself after the animation and queues the finish screen.
        Screens.waitUntil(activity::isFinishing);
        assertEquals(FinishActivity.class.getName(), Screens.next(activity));
    }

    @Test
    public void leavingDuringTheTestKeepsTheAnimationOff() throws Exception {
        controller = Robolectric.buildActivity(NetworkActivity.class).setup();
        NetworkActivity activity = controller.get();

        // Back finishes the screen at once. The rows still complete afterwards, but the animation
        // stays hidden and no next screen is queued.
        activity.binding.imgBack.performClick();
        assertTrue(activity.isFinishing());

        Screens.waitUntil(() -> activity.binding.socialSpeedText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.lottieView.getVisibility());
        assertEquals(null, Screens.next(activity));
    }

    @Test
    public void forOtherUsersTheFinishPageOpensWhenTheConnectAdvertIsClosed() throws Exception {
        ConfigStore.putBoolean("is_organic_user", false);
        Screens.reset(Screens.CONNECT_AD);
        Screens.loadAd(AdHolder.CONNECT);
        controller = Robolectric.buildActivity(NetworkActivity.class).setup();
        NetworkActivity activity = controller.get();

        // connectAd is set once the interstitial shows; the screen stays open while it is up.
        Screens.waitUntil(() -> activity.connectAd != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        Screens.closeAd();
        assertTrue(activity.isFinishing());
        assertEquals(FinishActivity.class.getName(), Screens.next(activity));
    }
}
