/*
 * Tests the screen shown after a connect or disconnect, which is opened with a "status" extra. Its
 * buttons either start the network or location screen, or post EventBus messages that Bus records
 * by code. A rate dialog appears on the second success unless it was already shown today or
 * already rated, with the counters kept in ConfigStore. For non-organic users with the over-ad
 * config, leaving waits until an extra interstitial is closed. setUp registers Bus with ads off,
 * and tearDown unregisters it before destroying every opened screen.
 */
package com.app.superspeedy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.app.superspeedy.R;
import com.app.superspeedy.entity.Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdUtils;
import app.ads.AppState;
import app.ads.ConfigStore;
import app.advert.AdHolder;

@RunWith(RobolectricTestRunner.class)
public class FinishActivityTest {
    /**
     * Subscriber for one test instance; codes keeps each posted Message's code in arrival order,
     * so a test can compare the whole sequence at once.
     */
    public static final class Bus {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(Message message) {
            codes.add(message.getMessage());
        }
    }

    /**
     * Several screens are opened per test, and all are kept so tearDown can destroy them.
     */
    private final List<ActivityController<FinishActivity>> controllers = new ArrayList<>();
    private final Bus bus = new Bus();

    @Before
    public void setUp() {
        Screens.reset(Screens.NO_ADS);
        ConfigStore.putBoolean("is_organic_user", true);
        EventBus.getDefault().register(bus);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(bus);
        for (ActivityController<FinishActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
        Screens.restore();
    }

    private FinishActivity open(String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishActivity.class).putExtra("status", status);
        ActivityController<FinishActivity> controller = Robolectric.buildActivity(FinishActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * True only for a dialog that is showing and holds the rate button, so an earlier dismissed or
     * unrelated dialog does not count.
     */
    private static boolean rateDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_rate) != null;
    }

    @Test
    public void actionsOpenTheNextStepAndClose() {
        FinishActivity finish = open("Disconnect");
        finish.binding.tvGetNow.performClick();
        assertEquals(NetworkActivity.class.getName(), Screens.next(finish));
        assertTrue(finish.isFinishing());

        finish = open("Disconnect");
        finish.binding.tvGetNowLocation.performClick();
        assertEquals(LocationActivity.class.getName(), Screens.next(finish));

        // connect asks the connect screen to connect when idle, and to switch when connected
        open("Disconnect").binding.tvGetNowConnect.performClick();
        AppState.AppStateHolder.instance.connectState = 2;
        finish = open("Success");
        finish.binding.tvGetNowConnect.performClick();
        assertEquals(List.of(12, 4), bus.codes);
        assertTrue(finish.isFinishing());
    }

    @Test
    public void theRateDialogComesAtTheSecondSuccess() {
        // The first success only counts; the disconnect in between does not count, so the next
        // success is the second and brings the dialog.
        open("Success");
        assertFalse(rateDialogShown());
        open("Disconnect");
        assertFalse(rateDialogShown());

        open("Success");
        assertTrue(rateDialogShown());
        // Today's date string is stored as the show date, which
        // theRateDialogStaysAwayOnceShownTodayOrRated uses to block a repeat.
        assertEquals(AdUtils.getDateString(), ConfigStore.getString("show_rate_date"));

        // rating remembers it and closes the dialog
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_rate).performClick();
        assertTrue(ConfigStore.getBoolean("is_click_rate"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theRateDialogStaysAwayOnceShownTodayOrRated() {
        // A count of 1 makes the next success the second, so only the show date can be what keeps
        // the dialog away.
        ConfigStore.getPrefs().edit().putInt("success_connect_time", 1).apply();
        ConfigStore.putString("show_rate_date", AdUtils.getDateString());
        open("Success");
        assertFalse(rateDialogShown());

        ConfigStore.getPrefs().edit().putInt("success_connect_time", 1).apply();
        // The date is cleared here, so only the rated flag blocks this open.
        ConfigStore.putString("show_rate_date", "");
        ConfigStore.putBoolean("is_click_rate", true);
        open("Success");
        assertFalse(rateDialogShown());
    }

    @Test
    public void theExtraAdvertHoldsTheLeavingScreenUntilItIsClosed() throws Exception {
        // Non-organic user, over-ad config and an interstitial already loaded for the connect
        // holder, so back has an advert to show.
        ConfigStore.putBoolean("is_organic_user", false);
        Screens.reset(Screens.CONNECT_AD);
        Screens.loadAd(AdHolder.CONNECT);
        FinishActivity finish = open("Disconnect");

        finish.binding.imgBack.performClick();
        assertNotNull(finish.extraAd);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Running the main looper for 100 ms does not finish the screen; only closing the advert
        // does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(finish.isFinishing());

        Screens.closeAd();
        assertTrue(finish.isFinishing());
        // Closing the advert also clears extraAd.
        assertNull(finish.extraAd);
    }

    @Test
    public void withoutAnExtraAdvertTheScreenLeavesAtOnce() {
        // organic users never wait
        FinishActivity finish = open("Disconnect");
        finish.onBackPressed();
        assertTrue(finish.isFinishing());

        // nor do others when no advert can be shown
        ConfigStore.putBoolean("is_organic_user", false);
        // Over-ad is on but no ad units are configured, so nothing can load and back finishes at
        // once.
        Screens.reset("{\"overDeploy\":30,\"overAd\":true,\"adCfgs\":[]}");
        finish = open("Disconnect");
        finish.onBackPressed();
        assertTrue(finish.isFinishing());
        assertNull(finish.extraAd);
    }
}
