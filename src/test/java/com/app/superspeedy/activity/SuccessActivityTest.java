/*
 * Opens SuccessActivity for a server passed as the "node" extra and checks the result screen. It
 * shows the server's area, its alias and a flag bitmap from the icon. Its timer advances
 * elapsedTime by one second per second of main-looper time and shows it as hh:mm:ss. Two links
 * open NetworkActivity and LocationActivity, and back finishes the screen.
 */
package com.app.superspeedy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.app.superspeedy.entity.ServerArrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.util.JsonUtil;

@RunWith(RobolectricTestRunner.class)
public class SuccessActivityTest {
    private ActivityController<SuccessActivity> controller;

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
    public void reportsTheServerCountsTheTimeAndOffersTheNextSteps() {
        // Only area, alias and icon are set; the icon "de" is what the flag image is drawn from.
        ServerArrays server = JsonUtil.fromJson("{\"serverArea\":\"Germany\",\"alissServer\":\"DE 1\",\"icon\":\"de\"}", ServerArrays.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class).putExtra("node", server);
        controller = Robolectric.buildActivity(SuccessActivity.class, intent).setup();
        SuccessActivity activity = controller.get();

        assertEquals("Germany", activity.binding.countryText.getText().toString());
        assertEquals("DE 1", activity.binding.locationText.getText().toString());
        assertNotNull(((BitmapDrawable) activity.binding.flagImage.getDrawable()).getBitmap());
        // elapsedTime may already be above zero once setup returns, so the later checks are
        // relative to this value.
        long start = activity.elapsedTime;
        for (int second = 0; second < 61; second++) {
            // Advancing one second at a time lets each scheduled tick run. After 61 steps
            // elapsedTime is exactly start + 61000.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(start + 61000L, activity.elapsedTime);
        // Worked example: if start is 0, the shown time is 61 s, giving "00:01:01". If start is
        // 2000, it is 63 s, giving "00:01:03".
        assertEquals("00:01:0" + (1 + start / 1000), activity.binding.timeText.getText().toString());

        activity.binding.getNowText.performClick();
        assertEquals(NetworkActivity.class.getName(), Screens.next(activity));
        activity.binding.getNowLocationText.performClick();
        assertEquals(LocationActivity.class.getName(), Screens.next(activity));
        activity.binding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
