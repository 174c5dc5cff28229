package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.app.superspeedy.entity.DataResp;
import com.app.superspeedy.entity.Message;
import com.app.superspeedy.entity.ServerArrays;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.JsonUtil;

@RunWith(RobolectricTestRunner.class)
public class ServerPingTaskTest {
    private final List<Integer> messages = new ArrayList<>();

    @Subscribe
    public void onMessage(Message message) {
        messages.add(message.getMessage());
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void writesThePingOfEachServerBackAndPostsMessage1() {
        EventBus.getDefault().register(this);
        // ".invalid" names never resolve, so that server never answers.
        AppState.AppStateHolder.instance.dataResp = JsonUtil.fromJson("{\"serverArrays\":["
                + "{\"serverAddress\":\"localhost\",\"ping\":-1},{\"serverAddress\":\"unreachable.invalid\",\"ping\":-1}]}", DataResp.class);
        List<ServerArrays> servers = AppState.AppStateHolder.instance.dataResp.getServerArrays();

        new ServerPingTask("localhost", 0).run();
        new ServerPingTask("unreachable.invalid", 1).run();
        shadowOf(getMainLooper()).idle();

        assertTrue(servers.get(0).getPing() >= 0 && servers.get(0).getPing() < ServerPingTask.UNREACHABLE_PING);
        assertEquals(ServerPingTask.UNREACHABLE_PING, servers.get(1).getPing());
        assertEquals(List.of(1, 1), messages);
    }
}
