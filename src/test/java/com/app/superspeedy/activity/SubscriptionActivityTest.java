/*
 * Checks on Robolectric, with the ad-free Screens setup, that tapping subscribe shows the
 * unavailable text in tv_state. It also checks that AppState's subscribed flag stays false and
 * that the back image finishes the screen.
 */
package com.app.superspeedy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.superspeedy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.AppState;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    private ActivityController<SubscriptionActivity> controller;

    @Before
    public void setUp() {
        Screens.reset(Screens.NO_ADS);
    }

    @After
    public void tearDown() {
        // controller is assigned only inside the test, so tearDown relies on the test having built
        // the activity.
        controller.pause().stop().destroy();
        Screens.restore();
    }

    @Test
    public void withoutABillingServiceTheSubscriptionStaysUnpaid() {
        controller = Robolectric.buildActivity(SubscriptionActivity.class).setup();
        SubscriptionActivity activity = controller.get();

        activity.findViewById(R.id.tv_subscribe).performClick();

        assertEquals(activity.getString(R.string.screens_subscription_unavailable),
                ((TextView) activity.findViewById(R.id.tv_state)).getText().toString());
        assertFalse(AppState.AppStateHolder.instance.subscribed);
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
