/*
 * Drives the disconnect screen with ads switched off through Screens.reset. It checks that the
 * screen shows the stored place and a zeroed timer, and that its two action rows start the network
 * and location screens. It also checks that back finishes the screen with a result. The place is
 * put into the shared AppState before the activity is built, because setup() runs onCreate and the
 * labels read it there. tearDown takes the single controller through pause, stop and destroy, then
 * clears the config with Screens.restore.
 */
package com.app.superspeedy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.app.superspeedy.entity.LocationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.AppState;
import app.util.JsonUtil;

@RunWith(RobolectricTestRunner.class)
public class DisconnectActivityTest {
    /**
     * Assigned only inside the test method, so every test must build an activity before tearDown
     * dereferences it.
     */
    private ActivityController<DisconnectActivity> controller;

    @Before
    public void setUp() {
        Screens.reset(Screens.NO_ADS);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        Screens.restore();
    }

    @Test
    public void showsThePlaceAndOffersTheNextSteps() {
        // Must be set before setup(), since the country and city labels are filled while the
        // activity is created.
        AppState.AppStateHolder.instance.locationInfo = JsonUtil.fromJson("{\"country\":\"FR\",\"city\":\"Paris\"}", LocationInfo.class);
        controller = Robolectric.buildActivity(DisconnectActivity.class).setup();
        DisconnectActivity activity = controller.get();

        assertEquals("FR", activity.binding.tvCountry.getText().toString());
        assertEquals("Paris", activity.binding.tvCity.getText().toString());
        assertEquals("00:00:00", activity.binding.tvTime.getText().toString());
        assertEquals(View.GONE, activity.binding.hiddenPanel.getVisibility());

        activity.binding.tvGetNow.performClick();
        // Screens.next consumes the queued start, so the location check below sees only the second
        // click's intent.
        assertEquals(NetworkActivity.class.getName(), Screens.next(activity));
        activity.binding.tvGetNowLocation.performClick();
        assertEquals(LocationActivity.class.getName(), Screens.next(activity));
        // Starting the other screens leaves this one open.
        assertFalse(activity.isFinishing());

        // back hands the over-ad setting to the caller
        activity.binding.imgBack.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("extraAd", true));
    }
}
