/*
 * Checks the location screen against a MockWebServer that answers /api/location with whatever
 * answer holds, counting each fetch. setUp points ApiClient at that server, opens the screen and
 * waits until the first answer (Paris) is shown. Every test therefore starts from that place. The
 * HTTP call completes on OkHttp's own threads, so waitFor alternates short sleeps with idling the
 * main looper. refresh swaps the answer, taps refresh and waits for a new fetch with no call still
 * running. Fields shared with the server's thread are volatile or atomic.
 */
package com.app.superspeedy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.superspeedy.entity.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import app.ads.AppState;
import app.util.JsonUtil;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
    /**
     * The loc value "lat,lng" is split into the latitude and longitude labels and also used for
     * the map URL.
     */
    private static final String PARIS = "{\"city\":\"Paris\",\"region\":\"Ile-de-France\",\"country\":\"FR\",\"loc\":\"48.85,2.35\"}";

    private final MockWebServer backend = new MockWebServer();
    private final AtomicInteger fetches = new AtomicInteger();
    /**
     * Volatile because refresh writes it on the test thread while the dispatcher reads it on the
     * server's thread.
     */
    private volatile MockResponse answer = new MockResponse().setBody(PARIS);
    private ActivityController<LocationActivity> controller;
    private LocationActivity activity;

    @Before
    public void setUp() throws Exception {
        backend.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Other paths get a 404 and are not counted, so fetches reflects location requests
                // only.
                if (!request.getPath().equals("/api/location")) {
                    return new MockResponse().setResponseCode(404);
                }
                fetches.incrementAndGet();
                return answer;
            }
        });
        backend.start();
        ApiClient.instance = new ApiClient(backend.url("/").toString());
        // Over-ad is off for this screen; tearDown sets the config back to null.
        AppState.AppStateHolder.instance.config = JsonUtil.fromJson("{\"overAd\":false}", AppConfig.class);
        controller = Robolectric.buildActivity(LocationActivity.class).setup();
        activity = controller.get();
        waitFor(() -> "Paris".equals(city()));
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        backend.shutdown();
        AppState.AppStateHolder.instance.config = null;
    }

    /** Lets the main looper run until the condition holds, then once more. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 10 ms, about three seconds, before the final assertion fails the
        // test.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
        // The extra idle drains work queued together with the state that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String city() {
        return activity.binding.tvCity.getText().toString();
    }

    /** Refreshes with this answer and waits until the screen has had it. */
    private void refresh(MockResponse next) throws InterruptedException {
        answer = next;
        // The count is taken before the click. Waiting for it to rise and for no running calls
        // means the response has reached the client's callback, not only the server.
        int before = fetches.get();
        activity.binding.imgRefresh.performClick();
        waitFor(() -> fetches.get() > before && ApiClient.client.dispatcher().runningCallsCount() == 0);
    }

    @Test
    public void showsFetchedPlaceAndMapAndRefreshFetchesAgain() throws Exception {
        assertEquals("Ile-de-France", activity.binding.tvRegion.getText().toString());
        assertEquals("FR", activity.binding.tvCountry.getText().toString());
        assertEquals("48.85", activity.binding.tvLatitude.getText().toString());
        assertEquals("2.35", activity.binding.tvLongitude.getText().toString());
        // The web view's URL is built from the loc pair with a zoom of 12z.
        assertEquals("https://www.google.com/maps/@48.85,2.35,12z", shadowOf(activity.binding.webView).getLastLoadedUrl());
        // The fetched place is also written to the shared AppState, where the disconnect screen
        // reads it.
        assertEquals("FR", AppState.AppStateHolder.instance.locationInfo.getCountry());

        refresh(new MockResponse().setBody("{\"city\":\"Osaka\",\"region\":\"Kansai\",\"country\":\"JP\",\"loc\":\"34.69,135.50\"}"));
        assertEquals("Osaka", city());
        assertEquals("https://www.google.com/maps/@34.69,135.50,12z", shadowOf(activity.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void unusableAnswersKeepThePlaceAndBackLeaves() throws Exception {
        // An answer with an empty country and then a 500 both leave Paris on screen.
        refresh(new MockResponse().setBody("{\"city\":\"Nowhere\",\"country\":\"\"}"));
        refresh(new MockResponse().setResponseCode(500));

        assertEquals("Paris", city());
        activity.binding.imgBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
