/*
 * Builds one Retrofit ApiService over an OkHttp client with 15-second connect and read timeouts. A
 * shared instance is created lazily on first request, with its base URL read from the app's string
 * resources.
 */
package api;

import com.app.superspeedy.MyApplication;
import com.app.superspeedy.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one backend client; its base URL is the string resource api_base_url.
 */
public final class ApiClient {
    public static ApiClient instance;
    /**
     * This field is static, so each new ApiClient replaces the client that the previous one set.
     */
    public static OkHttpClient client;
    private final ApiService service;

    public ApiClient(String baseUrl) {
        client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so two first callers can't each build a client; every later call returns the
     * same instance.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient(MyApplication.getInstance().getString(R.string.api_base_url));
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
