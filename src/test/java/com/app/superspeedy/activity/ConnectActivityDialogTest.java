/*
 * Checks the dialogs the connect screen raises. A tap while offline shows a no-network dialog with
 * a single OK. The update dialog is driven by updateMsg in the config: a forced update offers no
 * next time, and an optional one can also appear when a newer config arrives with message 9. A
 * location in CN brings up a dialog that cannot be cancelled and closes the screen. Each test
 * takes the latest dialog and taps its views through the base class helpers.
 */
package com.app.superspeedy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.View;

import com.app.superspeedy.R;
import com.app.superspeedy.entity.AppConfig;
import com.app.superspeedy.entity.LocationInfo;
import com.app.superspeedy.entity.Message;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import app.ads.AppState;
import app.util.JsonUtil;

public class ConnectActivityDialogTest extends ConnectActivityBaseTest {

    @Test
    public void offlineTheTapShowsTheNoNetworkDialog() {
        servers("tcp:1");
        // With no active network info the device counts as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ConnectActivity activity = launch();

        activity.binding.headerLayout.performClick();
        Dialog offline = dialog();
        // The offline dialog has no second button; OK is its only choice.
        assertNull(offline.findViewById(R.id.tv_no));
        assertEquals("OK", tap(R.id.tv_yes));

        assertFalse(offline.isShowing());
        assertEquals("Connect", title(activity));
    }

    @Test
    public void aForcedUpdateOffersNoNextTime() {
        Screens.reset("{\"overDeploy\":30,\"updateMsg\":{\"startApp\":2,\"isForce\":true}}");
        ConnectActivity activity = launch();

        assertEquals(View.GONE, dialog().findViewById(R.id.ll_next_time).getVisibility());
        assertFalse(shadowOf(dialog()).isCancelable());
        assertEquals("Update", tap(R.id.tv_yes));
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("market://details?id="));
    }

    @Test
    public void theUpdateDialogComesOnlyBelowStartAppAndNextTimeClosesIt() {
        // startApp 1 brings no dialog, while startApp 2 below does, so the dialog needs a startApp
        // above what the app compares it with.
        Screens.reset("{\"overDeploy\":30,\"updateMsg\":{\"startApp\":1,\"isForce\":false}}");
        launch();
        assertNull(dialog());

        // A newer config arrives (message 9).
        AppState.AppStateHolder.instance.config = JsonUtil.fromJson("{\"overDeploy\":30,\"updateMsg\":{\"startApp\":2}}", AppConfig.class);
        Message message = new Message();
        message.setMessage(9);
        EventBus.getDefault().post(message);
        Dialog update = dialog();
        // Next time only closes the dialog.
        update.findViewById(R.id.ll_next_time).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void inChinaTheLocationDialogClosesTheScreen() {
        servers("tcp:1");
        // The location is set before launch, so the screen shows the dialog as soon as it opens.
        AppState.AppStateHolder.instance.locationInfo = JsonUtil.fromJson("{\"country\":\"CN\"}", LocationInfo.class);
        ConnectActivity activity = launch();

        assertFalse(shadowOf(dialog()).isCancelable());
        // OK on the location dialog finishes the activity.
        assertEquals("OK", tap(R.id.tv_ok));
        assertTrue(activity.isFinishing());
    }
}
