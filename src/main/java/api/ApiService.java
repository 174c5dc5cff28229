/*
 * Declares the backend calls as RxJava 3 Observables built by Retrofit: a config fetch, a
 * server-list post, a location lookup, and posts that report a connection and ad revenue.
 */
package api;

import com.app.superspeedy.entity.AppConfig;
import com.app.superspeedy.entity.DataResp;
import com.app.superspeedy.entity.LocationInfo;
import com.app.superspeedy.net.BaseBean;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The backend's calls.
 */
public interface ApiService {
    @GET("api/config")
    Observable<BaseBean<AppConfig>> fetch();

    /**
     * The Gson converter of ApiClient sends the map as the JSON body.
     */
    @POST("api/servers")
    Observable<BaseBean<DataResp>> updateNode(@Body Map params);

    @GET("api/location")
    Observable<LocationInfo> getLocationInfo();

    @POST("api/report")
    Observable<BaseBean<Object>> reportConnection(@Body Map params);

    @POST("api/revenue")
    Observable<BaseBean<Object>> uploadAdRevenue(@Body Map params);
}
