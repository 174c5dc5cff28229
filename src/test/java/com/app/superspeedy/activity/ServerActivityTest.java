/*
 * Tests the server picker with three fixture servers placed in AppState.dataResp and a history of
 * one (Frankfurt) in ConfigStore. The screen shows the fastest server on top and groups all
 * servers by country. A pick posts EventBus messages that the test records itself through
 * onMessage; last finds the latest message with a given code. Refresh POSTs to /api/servers on a
 * MockWebServer whose body comes from serversAnswer, or a 500 when that is null. It then pings the
 * new servers on worker threads, so waitFor pumps the main looper until the list shows the
 * outcome. Dialogs are answered with click on the latest one shown.
 */
package com.app.superspeedy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.app.superspeedy.R;
import com.app.superspeedy.entity.AppConfig;
import com.app.superspeedy.entity.DataResp;
import com.app.superspeedy.entity.Message;
import com.app.superspeedy.entity.ServerArrays;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import app.ads.AppState;
import app.ads.ConfigStore;
import app.ads.ServerPingTask;
import app.util.JsonUtil;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {
    /**
     * Pings of 30, 50 and 40 make New York the best server and put it before Chicago (40) in the
     * US group.
     */
    private static final String NEW_YORK = server("New York", "US", "us", 30);
    private static final String FRANKFURT = server("Frankfurt", "DE", "de", 50);
    private static final String CHICAGO = server("Chicago", "US", "us", 40);

    private final MockWebServer backend = new MockWebServer();
    private final List<Message> posted = new ArrayList<>();
    private final List<ActivityController<ServerActivity>> opened = new ArrayList<>();
    private final AtomicInteger fetches = new AtomicInteger();
    /**
     * Volatile because the test thread writes it and the dispatcher reads it on the server's
     * thread.
     */
    private volatile String serversAnswer;

    @Subscribe
    public void onMessage(Message message) {
        posted.add(message);
    }

    /**
     * Builds one server object. The address is the lowercased name with spaces as hyphens plus
     * ".localhost", so "New York" gives "new-york.localhost".
     */
    private static String server(String name, String country, String icon, int ping) {
        return "{\"serverAddress\":\"" + name.toLowerCase().replace(' ', '-') + ".localhost\",\"serverCouAbbr\":\""
                + country + "\",\"alissServer\":\"" + name + "\",\"icon\":\"" + icon + "\",\"ping\":" + ping + "}";
    }

    private static ServerArrays parse(String server) {
        return JsonUtil.fromJson(server, ServerArrays.class);
    }

    @Before
    public void setUp() throws Exception {
        backend.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only a POST to /api/servers is counted; any other request gets a 404.
                if (!request.getPath().equals("/api/servers") || !request.getMethod().equals("POST")) {
                    return new MockResponse().setResponseCode(404);
                }
                fetches.incrementAndGet();
                String answer = serversAnswer;
                // A null answer produces a 500, the failing backend that refreshBranches relies
                // on.
                return answer == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(answer);
            }
        });
        backend.start();
        ApiClient.instance = new ApiClient(backend.url("/").toString());
        AppState state = AppState.AppStateHolder.instance;
        // Over-ad is off, so back leaves without an extra advert.
        state.config = JsonUtil.fromJson("{\"overAd\":false,\"preferentialLand\":\"\"}", AppConfig.class);
        state.connectState = 1;
        // Fetched order is New York, Frankfurt, Chicago; showsBestServerGroupsByCountryAndHistory
        // checks that grouping leaves this list in that order.
        state.dataResp = JsonUtil.fromJson("{\"serverArrays\":[" + NEW_YORK + "," + FRANKFURT + "," + CHICAGO + "]}", DataResp.class);
        ConfigStore.putString("history_config", "[" + FRANKFURT + "]");
        // The test instance itself subscribes, and tearDown unregisters it before destroying the
        // screens.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        for (ActivityController<ServerActivity> controller : opened) {
            controller.destroy();
        }
        backend.shutdown();
        AppState.AppStateHolder.instance.config = null;
    }

    /**
     * The optional nodeInfo extra marks the server taken as current; null opens the screen with
     * none.
     */
    private ServerActivity open(String selected) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerActivity.class);
        if (selected != null) {
            intent.putExtra("nodeInfo", parse(selected));
        }
        ActivityController<ServerActivity> controller = Robolectric.buildActivity(ServerActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Up to 300 tries, each a 10 ms sleep and then a main-looper idle, because fetch and ping
     * results reach the screen only when the looper runs.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The server row at index of the group shown at position (0 is the header). */
    private static View row(ServerActivity activity, int position, int index) {
        // Position counts rvList children, with 0 the header and 1 onward the groups. Each group
        // keeps its rows inside ll_servers, and index picks one of them.
        ViewGroup group = activity.binding.rvList.getChildAt(position).findViewById(R.id.ll_servers);
        return group.getChildAt(index);
    }

    /**
     * Scans every recorded message and keeps the latest with that code. It returns null when none
     * match, which tests use to show that nothing was sent.
     */
    private Message last(int code) {
        Message found = null;
        for (Message message : posted) {
            if (message.getMessage() == code) {
                found = message;
            }
        }
        return found;
    }

    /**
     * Fails unless the latest dialog is showing, so a tap never lands on a dismissed one.
     */
    private static void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    private static int imageRes(ImageView view) {
        // Reads the resource id Robolectric recorded for the drawable, so selection icons can be
        // compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsBestServerGroupsByCountryAndHistory() {
        ServerActivity activity = open(null);

        assertEquals("New York", activity.binding.tvNode.getText().toString());
        assertEquals("30ms", activity.binding.tvPing.getText().toString());
        // Idle with no selection, the best server shows selected_orange. When it is the connected
        // node it shows selected, as bestServerAndRepickBranches checks.
        assertEquals(R.mipmap.selected_orange, imageRes(activity.binding.imgSelected));
        // the header, then US (New York, Chicago) and DE (Frankfurt), fastest first
        assertEquals(3, activity.binding.rvList.getChildCount());
        assertEquals("US", text(activity.binding.rvList.getChildAt(1), R.id.tv_group));
        assertEquals("Chicago", text(row(activity, 1, 1), R.id.tv_server_name));
        assertEquals("DE", text(activity.binding.rvList.getChildAt(2), R.id.tv_group));
        assertEquals("50ms", text(row(activity, 2, 0), R.id.tv_server_ping));
        // pings are written back by list position, so grouping leaves the fetched order alone
        assertEquals("Chicago", AppState.AppStateHolder.instance.dataResp.getServerArrays().get(2).getAlissServer());

        // The history tab hides rlList and shows the stored history; the free tab brings the list
        // back.
        activity.binding.tvHistory.performClick();
        assertEquals(View.GONE, activity.binding.rlList.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.rvHistoryList.getVisibility());
        assertEquals("Frankfurt", text(activity.binding.rvHistoryList.getChildAt(0), R.id.tv_server_name));
        activity.binding.tvFree.performClick();
        assertEquals(View.VISIBLE, activity.binding.rlList.getVisibility());
    }

    @Test
    public void pickingServerWhenIdleSwitchesAndConnects() {
        ServerActivity activity = open(null);

        // Row 1 of the US group is Chicago; when idle the pick posts code 4 with that server and
        // closes the screen.
        row(activity, 1, 1).performClick();

        assertEquals("Chicago", last(4).getServerArrays().getAlissServer());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingServerWhenConnectedAsksFirst() {
        AppState.AppStateHolder.instance.connectState = 2;
        ServerActivity activity = open(NEW_YORK);
        // The connected node's row, the first in the US group, carries the selected icon.
        assertEquals(R.mipmap.selected, imageRes((ImageView) row(activity, 1, 0).findViewById(R.id.img_server_select)));

        // Frankfurt is picked while connected, so a confirmation appears and nothing is posted
        // until yes.
        row(activity, 2, 0).performClick();
        assertNull(last(4));
        click(R.id.tv_yes);

        assertEquals("Frankfurt", last(4).getServerArrays().getAlissServer());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshFetchesAndPings() throws Exception {
        // One Tokyo server wrapped in code and resp. Its address is localhost so the ping gets an
        // answer, and ping starts at -1 until measured.
        serversAnswer = "{\"code\":0,\"resp\":{\"serverArrays\":[{\"serverAddress\":\"localhost\",\"serverCouAbbr\":\"JP\","
                + "\"alissServer\":\"Tokyo\",\"icon\":\"jp\",\"ping\":-1}]}}";
        ServerActivity activity = open(null);
        // Snapshot of existing threads, so any worker started by the refresh can be told apart
        // later.
        Set<Thread> before = Thread.getAllStackTraces().keySet();

        activity.binding.imgRefresh.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // The list is rebuilt around the fetched JP server once the answer arrives.
        waitFor(() -> "JP".equals(text(activity.binding.rvList.getChildAt(1), R.id.tv_group)));
        assertEquals(1, fetches.get());
        assertFalse(loading.isShowing());
        assertEquals("Tokyo", activity.binding.tvNode.getText().toString());
        assertEquals(2, activity.binding.rvList.getChildCount());
        // The fetched list is also saved under data_config.
        assertTrue(ConfigStore.getString("data_config").contains("Tokyo"));
        // the ping is written back, and message 1 shows it in the list
        ServerArrays tokyo = AppState.AppStateHolder.instance.dataResp.getServerArrays().get(0);
        // The ping is written onto the same object held in dataResp, and the row must show that
        // value with "ms".
        waitFor(() -> tokyo.getPing() >= 0 && text(row(activity, 1, 0), R.id.tv_server_ping).equals(tokyo.getPing() + "ms"));
        // A value below UNREACHABLE_PING shows that localhost answered.
        assertTrue(tokyo.getPing() < ServerPingTask.UNREACHABLE_PING);
        // the ping's pool ends with it: no new worker is left waiting for more work
        waitFor(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(thread -> !before.contains(thread.getKey())
                && Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().equals("java.util.concurrent.LinkedBlockingQueue")
                        && frame.getMethodName().equals("take"))));
    }

    @Test
    public void refreshBranches() throws Exception {
        // Connected, so refresh first asks for confirmation.
        AppState.AppStateHolder.instance.connectState = 2;
        ServerActivity activity = open(null);

        // connected: asks first; "no" keeps everything, "yes" stops (message 7) and fetches
        activity.binding.imgRefresh.performClick();
        click(R.id.tv_no);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(last(7));
        activity.binding.imgRefresh.performClick();
        click(R.id.tv_yes);
        // Yes posts 7 before fetching; the fetch count of one below is that single request,
        // answered with a 500.
        assertEquals(7, last(7).getMessage());
        // the backend fails (500): the loading dialog still goes and the list stays
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(1, fetches.get());
        // The failed fetch leaves New York as the best server.
        assertEquals("New York", activity.binding.tvNode.getText().toString());

        // offline: a dialog says so and nothing is fetched
        AppState.AppStateHolder.instance.connectState = 1;
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the screen see no connection; its dialog is dismissed with
        // yes and nothing is fetched.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.binding.imgRefresh.performClick();
        click(R.id.tv_yes);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, fetches.get());
    }

    @Test
    public void bestServerAndRepickBranches() {
        // connected to the best server: picking it again does nothing
        AppState.AppStateHolder.instance.connectState = 2;
        ServerActivity activity = open(NEW_YORK);
        // Connected to the best server, so it carries the selected icon, and tapping it or its row
        // opens no dialog and posts nothing.
        assertEquals(R.mipmap.selected, imageRes(activity.binding.imgSelected));
        activity.binding.imgSelected.performClick();
        row(activity, 1, 0).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(last(4));

        // connected elsewhere: the best server is asked for, then sent
        activity = open(FRANKFURT);
        activity.binding.imgSelected.performClick();
        click(R.id.tv_no);
        assertNull(last(4));
        activity.binding.imgSelected.performClick();
        click(R.id.tv_yes);
        assertEquals("New York", last(4).getServerArrays().getAlissServer());
        assertTrue(activity.isFinishing());

        // idle: the best server is sent at once
        posted.clear();
        AppState.AppStateHolder.instance.connectState = 1;
        activity = open(null);
        activity.binding.imgSelected.performClick();
        assertEquals("New York", last(4).getServerArrays().getAlissServer());
        assertTrue(activity.isFinishing());

        // back leaves (no extra ad without the over-ad switch)
        activity = open(null);
        // Back finishes directly here, since the over-ad switch is off.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
