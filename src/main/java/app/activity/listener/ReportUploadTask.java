package app.activity.listener;

import com.app.superspeedy.activity.ConnectActivity;

import java.util.HashMap;
import java.util.Objects;

import app.net.ApiClient;
import app.net.ApiService;

public final class ReportUploadTask implements Runnable {
    public final ConnectActivity activity;
    public final HashMap params;

    public ReportUploadTask(ConnectActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void run() {
        HashMap hashMap = this.params;
        // Any exception, including a null client caught by requireNonNull, is swallowed, so a
        // failed report never reaches the caller.
        try {
            Objects.requireNonNull(ApiClient.getClient());
            ((ApiService) ApiClient.instance.getService()).reportConnection(hashMap).d(ra.a_2.a).a(ea.a_2.a()).b(new androidx.databinding.a_2());
        } catch (Exception e) {
        }
    }
}
