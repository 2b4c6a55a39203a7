/*
 * Takes one high-accuracy location fix and uploads it as a track point when it lies at least 10
 * from the previously saved fix. run must come first, because it creates the client that the
 * callback later destroys. onLocationChanged compares the fix with coordinates kept in the "user"
 * preferences, saves the new ones, and may call senddatetask, which posts them with the stored
 * access token. The client is destroyed after each callback, so each run handles a single fix.
 */
package com.peltaza.driver.task;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.MapDistance;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class LocationTask implements Runnable , AMapLocationListener {

    final private static String TAG = "LocationTask";
    private Context context;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Holds the latest fix as strings. onLocationChanged sets these fields and senddatetask reads
     * them to build the request.
     */
    private String lat_new, lon_new;

    public LocationTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // 初始化定位
        locationClient = new AMapLocationClient(context.getApplicationContext());
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        locationOption.setOnceLocation(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // Registering this object routes the result to onLocationChanged. With once-location set,
        // one callback follows each start.
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // 没有定位结果: 不保存, 不上传
        if (aMapLocation == null) {
            locationClient.onDestroy();
            return;
        }
        String address = aMapLocation.getAddress();
        double lat = aMapLocation.getLatitude();
        double lon = aMapLocation.getLongitude();

        // These read as empty strings on the first run, before any fix has been saved.
        String lat_old = SharedPreferenceUtil.getSharedPreferences(context, "user", "lat_location_upload");
        String lon_old = SharedPreferenceUtil.getSharedPreferences(context, "user", "lon_location_upload");
        lat_new = String.valueOf(lat);
        lon_new = String.valueOf(lon);

        String distance_new_old = MapDistance.getDistance(lat_new, lon_new, lat_old, lon_old);

        // The new fix is saved before the distance test, so the next comparison is against this
        // fix even when it is not uploaded. Movement made in steps under 10 is therefore never
        // sent.
        SharedPreferenceUtil.setSharedPreferences(context, "user", "lat_location_upload", lat_new);
        SharedPreferenceUtil.setSharedPreferences(context, "user", "lon_location_upload", lon_new);

        LogUtil.e(address + distance_new_old + " " + lat_new + " " + lon_new);
        // The distance string must parse as an integer, or parseInt throws before the client is
        // destroyed.
        if (Integer.parseInt(distance_new_old) >= 10) {
            senddatetask();
        } else {
            LogUtil.e("距离太近，不上传");
        }
        locationClient.onDestroy();
    }

    private void senddatetask() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("latitude", lat_new);
        params.put("longitude", lon_new);
        String url = "https://dev.api.example/index.php/driverApi/driverTrack/add";
        // The response is only logged. A JSON body has its message printed, while any other body
        // or a failed request prints a stack trace, and nothing is retried.
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.getString("message");
                    object.getInt("code");
                    LogUtil.e(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
            }
        });
    }
}
