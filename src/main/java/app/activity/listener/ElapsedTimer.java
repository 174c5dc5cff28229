/*
 * Countdown timer used as a once-per-second ticker: each tick adds one second to
 * SuccessActivity.elapsedTime and writes the total to the time text as HH:MM:SS.
 */
package app.activity.listener;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.app.superspeedy.activity.SuccessActivity;

public final class ElapsedTimer extends CountDownTimer {
    public final SuccessActivity activity;

    public ElapsedTimer(SuccessActivity activity, long millis) {
        // The 1000 ms interval sets the tick rate; the millis total only bounds how long ticks
        // keep arriving.
        super(millis, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millis) {
        SuccessActivity activity = this.activity;
        // The count lives on the activity, so it continues from whatever value the activity
        // already holds, not from the timer's remaining time.
        long elapsed = activity.elapsedTime + 1000L;
        activity.elapsedTime = elapsed;
        TextView timerView = activity.binding.timeText;
        long hours = elapsed / 3600000;
        long mins = hours > 0 ? (elapsed - hours * 3600000) / 60000 : elapsed / 60000;
        // Example: elapsed 3,725,000 gives hours 1, mins 125,000 / 60,000 = 2 and secs 5,000 /
        // 1000 = 5, shown as 01:02:05.
        long secs = Math.round((elapsed % 60000) / 1000f);
        StringBuilder sb = new StringBuilder();
        // Each part gets a leading zero only below 10; hours of 100 or more print with all their
        // digits.
        sb.append(hours < 10 ? "0" : "").append(hours).append(":");
        sb.append(mins < 10 ? "0" : "").append(mins).append(":");
        sb.append(secs < 10 ? "0" : "").append(secs);
        
        timerView.setText(sb.toString());
    }
}
