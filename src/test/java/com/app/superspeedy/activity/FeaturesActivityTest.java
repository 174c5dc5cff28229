/*
 * Exercises the settings screen and the screens its rows open. Each follow-up screen is built by
 * open from the intent the previous screen queued. open also keeps every controller, so tearDown
 * can take them all down. Chooser intents are unwrapped by chosen to reach the mail or share
 * intent inside. The link rows need some activity that handles https views. The first test
 * registers a fake browser with the shadow package manager for that. The second test registers
 * none and checks that nothing is started.
 */
package com.app.superspeedy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.app.superspeedy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class FeaturesActivityTest {
    /**
     * Every controller built by open, in creation order, so screens that stay open through a test
     * are still destroyed afterwards.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        Screens.reset(Screens.NO_ADS);
        // Marks the user as organic, the case in which screens leave without waiting for an
        // advert.
        ConfigStore.putBoolean("is_organic_user", true);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        Screens.restore();
    }

    /**
     * The intent may be null, as for the settings screen itself; setup() runs create, start and
     * resume before the activity is returned.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Fails unless the intent is a chooser, then returns the wrapped intent stored under
     * EXTRA_INTENT.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    @Test
    public void settingsRowsOpenTheirPages() throws Exception {
        FeaturesActivity features = open(FeaturesActivity.class, null);
        // a browser for the links
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(features.getPackageManager()).addActivityIfNotPresent(browser);
        // The filter matches ACTION_VIEW with the DEFAULT category and the https scheme, the form
        // the privacy and terms links take. Without it those rows start nothing, as
        // linksOpenNothingWithoutABrowser shows.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(features.getPackageManager()).addIntentFilterForActivity(browser, filter);

        features.binding.rlAboutUs.performClick();
        // Built from the intent the row queued, so the about screen sees exactly what the real
        // start would carry.
        AboutUsActivity about = open(AboutUsActivity.class, shadowOf(features).getNextStartedActivity());
        // The label uses a full-width colon, so the expected string must contain that same
        // character.
        assertEquals("Version number：1.0", about.binding.tvVersion.getText().toString());
        about.binding.imgBack.performClick();
        assertTrue(about.isFinishing());

        features.binding.rlFeedback.performClick();
        FeedBackActivity feedback = open(FeedBackActivity.class, shadowOf(features).getNextStartedActivity());
        feedback.binding.rlTooManyAds.performClick();
        // Each feedback reason goes out as a mail chooser, and the reason becomes the subject
        // line.
        Intent mail = chosen(shadowOf(feedback).getNextStartedActivity());
        assertEquals("mailto:feedback@support.example", mail.getDataString());
        assertEquals("I saw too many ads", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        features.binding.rlPrivacyPolicy.performClick();
        assertEquals("https://www.speedapp.example/privacy", shadowOf(features).getNextStartedActivity().getDataString());
        features.binding.rlTermsOfService.performClick();
        assertEquals("https://www.speedapp.example/term", shadowOf(features).getNextStartedActivity().getDataString());

        features.binding.rlRate.performClick();
        // The rate row opens a dialog rather than a screen, so it is found through ShadowDialog.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_rate).isShown());

        features.binding.rlTellYourFriends.performClick();
        Intent share = chosen(shadowOf(features).getNextStartedActivity());
        assertEquals("https://play.google.com/store/apps/details?id=com.app.superspeedy", share.getStringExtra(Intent.EXTRA_TEXT));

        features.binding.imgBack.performClick();
        assertTrue(features.isFinishing());
    }

    @Test
    public void linksOpenNothingWithoutABrowser() {
        FeaturesActivity features = open(FeaturesActivity.class, null);
        features.binding.rlPrivacyPolicy.performClick();
        features.binding.rlTermsOfService.performClick();
        // With no handler registered, neither link row queues an intent.
        assertNull(shadowOf(features).getNextStartedActivity());
    }
}
