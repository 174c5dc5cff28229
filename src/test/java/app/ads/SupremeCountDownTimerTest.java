/*
 * Checks that SupremeCountDownTimer posts a Message with code 10 on the default EventBus when its
 * duration ends. The test subscribes itself, advances Robolectric's main looper in place of real
 * time, and unregisters after each test.
 */
package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.app.superspeedy.entity.Message;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupremeCountDownTimerTest {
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
    public void postsMessage10WhenTheSupremeTimeEnds() {
        EventBus.getDefault().register(this);
        // As ConnectActivity starts it: the configured minutes in ms.
        int supremeTime = 30;
        new SupremeCountDownTimer(supremeTime * 60 * 1000).start();

        // 30 minutes is 1,800,000 ms. Idling one second short must post nothing; two more seconds
        // pass the end, and exactly one 10 must then arrive.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(supremeTime).minusSeconds(1));
        assertEquals(List.of(), messages);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of(10), messages);
    }
}
