/*
 * Shows the welcome layout and, after a fixed two-second delay, starts MainActivity and finishes
 * itself. In the meantime four POST requests fetch reference lists from the API. Each success
 * callback first stores the raw response text in the "user" shared preferences under its own key.
 * Three of them then parse a JSON array from the response and insert each element into the local
 * database through DatabaseUtil. The url and area fields are shared by these methods and
 * callbacks, and each list's flag in preferences is written only after its insertion loop
 * completes. The database helper is created in onCreate and closed in onDestroy.
 */
package com.peltaza.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.db.DatabaseUtil;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.vo.Addr;
import com.peltaza.driver.vo.Areas;
import com.peltaza.driver.vo.Car_Length;
import com.peltaza.driver.vo.Car_Type;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends Activity implements View.OnClickListener {

    private Context context;
    private DatabaseUtil mDBUtil;
    /**
     * Scratch objects for the area callback: a fresh Addr is assigned for every province and every
     * city just before it is inserted.
     */
    private Addr pro, city;
    /**
     * Overwritten by each init method just before its post call; the request reads the value at
     * that moment, so a later overwrite does not change an earlier request's target.
     */
    private String url;
    private String area;
    private String name;
    /**
     * Each list holds the result of the most recent parse in its own callback, is replaced whole
     * there and is only iterated there.
     */
    private ArrayList<Areas> listarea;
    private ArrayList<Car_Length> listcarlength;
    private ArrayList<Car_Type> listcartype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        context = this;
        mDBUtil = new DatabaseUtil(context);
        // The Handler is created on the main thread in onCreate, so the Runnable runs there about
        // 2000 ms later whether or not the requests have finished; finish() keeps back navigation
        // from MainActivity from returning to this screen.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
                finish();
            }
        }, 2000);

        // All four requests run at once. Three callbacks write the shared area field and read it
        // straight back while parsing.
        initcatstypedata();// 获取货物种类
        initcarlengthdata();// 获取车长
        initcartypedata();// 获取车类别
        initcitysdata();
        // 获取城市
    }

    /**
     * 联网查询车长
     */
    private void initcarlengthdata() {
        // On success the raw body is cached under car_length before any parsing, so the cached
        // text is kept even when parsing fails.
        url = "https://dev.api.example/index.php/driverApi/goods_car_length/list";
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", "");
        client.post(context, url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                // Decodes the body with the platform default charset, which is UTF-8 on Android.
                String result = new String(responseBody);
                SharedPreferenceUtil.setSharedPreferences(context, "user",
                        "car_length", result);
                try {
                    JSONObject object = new JSONObject(result);
                    // "lengths" holds a JSON array as text. On a JSONException nothing is parsed
                    // or inserted.
                    area = object.getString("lengths");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                Car_Length carlength;
                Gson gson = new Gson();
                listcarlength = gson.fromJson(area,
                        new TypeToken<ArrayList<Car_Length>>() {
                        }.getType()); // 此处是范型
                // The preference check is repeated for every element. When
                // judgeEmptySharedPreferences returns false, the whole callback returns, so later
                // elements are skipped and isfirst_car_length is not rewritten. With an empty
                // array the loop does nothing and the flag is still set to "1".
                for (int i = 0; i < listcarlength.size(); i++) {
                    carlength = listcarlength.get(i);
                    if (SharedPreferenceUtil.judgeEmptySharedPreferences(
                            context, "user", "isfirst_car_length")) {

                        mDBUtil.Insertcar_length(carlength);

                    } else {
                        return;
                    }
                }
                // Reached only when every element passed the check, so the flag marks a completed
                // pass over the list.
                SharedPreferenceUtil.setSharedPreferences(context, "user",
                        "isfirst_car_length", "1");

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * 联网查询车类型
     */
    private void initcartypedata() {
        // Follows the same flow as the car-length request, but caches under car_type, reads the
        // array from the cats key, and lets the isfirst_car_type flag guard Insertcar_type.
        url = "https://dev.api.example/index.php/driverApi/goods_car_category/list";
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", "");
        client.post(context, url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                String result = new String(responseBody);
                SharedPreferenceUtil.setSharedPreferences(context, "user",
                        "car_type", result);
                try {
                    JSONObject object = new JSONObject(result);
                    // A body that is not JSON, or has no cats key, throws JSONException; the
                    // cached raw text stays and nothing is inserted.
                    area = object.getString("cats");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                Car_Type car_type;
                Gson gson = new Gson();
                listcartype = gson.fromJson(area,
                        new TypeToken<ArrayList<Car_Type>>() {
                        }.getType()); // 此处是范型
                for (int i = 0; i < listcartype.size(); i++) {
                    car_type = listcartype.get(i);
                    if (SharedPreferenceUtil.judgeEmptySharedPreferences(
                            context, "user", "isfirst_car_type")) {

                        mDBUtil.Insertcar_type(car_type);

                    } else {
                        return;
                    }
                }
                SharedPreferenceUtil.setSharedPreferences(context, "user",
                        "isfirst_car_type", "1");

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * 联网查询货物种类
     */
    private void initcatstypedata() {
        // Unlike the other three requests, success only caches the raw body under cats_type;
        // nothing is parsed or written to the database here.
        url = "https://dev.api.example/index.php/driverApi/goods_category/list";
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", "");
        client.post(context, url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                String result = new String(responseBody);
                SharedPreferenceUtil.setSharedPreferences(context, "user",
                        "cats_type", result);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                error.printStackTrace();
            }
        });
    }

    private void initcitysdata() {
        mDBUtil.queryAllpro();
        mDBUtil.queryAllcity();

        // Each element parsed from the areas key is a province with its nested cities; the
        // province row is inserted first, then one row per city.
        url = "https://dev.api.example/index.php/driverApi/area/list";
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", "");
        client.post(context, url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                String result = new String(responseBody);
                SharedPreferenceUtil.setSharedPreferences(context, "user",
                        "area", result);
                try {
                    JSONObject object = new JSONObject(result);
                    area = object.getString("areas");

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                Areas areas;
                Gson gson = new Gson();
                listarea = gson.fromJson(area,
                        new TypeToken<ArrayList<Areas>>() {
                        }.getType()); // 此处是范型
                for (int i = 0; i < listarea.size(); i++) {
                    areas = listarea.get(i);
                    String province_name = areas.getProvince_name();
                    String province_id = areas.getProvince_id();
                    // The province name is set before the flag check, but the id is set only
                    // inside the branch, where the row is actually inserted.
                    pro = new Addr();
                    pro.setAddr(province_name);
                    if (SharedPreferenceUtil.judgeEmptySharedPreferences(
                            context, "user", "isfirst_pro_city")) {
                        pro.setAddr_id(province_id);
                        mDBUtil.Insertaddr(pro);

                        // For a province with three cities, this loop makes three Insertcitys
                        // calls after the single Insertaddr call. Each city Addr carries only the
                        // city's own name and id.
                        for (int j = 0; j < areas.getCitys().size(); j++) {
                            Areas.CitysEntity ce = areas.getCitys().get(j);
                            city = new Addr();
                            city.setAddr(ce.getCity_name());
                            city.setAddr_id(ce.getCity_id());
                            mDBUtil.Insertcitys(city);
                        }
                    } else {
                        return;
                    }
                }
                // Written only after all provinces and their cities went through without an early
                // return.
                SharedPreferenceUtil.setSharedPreferences(context, "user",
                        "isfirst_pro_city", "1");

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                error.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void setTranslucentStatus() {// 设置状态栏透明
        // FLAG_TRANSLUCENT_STATUS exists only from KITKAT on, so older versions skip it; OR-ing
        // the flag into the current flags keeps every other window flag set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);
        }
        // The tint manager is set up on every API level, after the version-dependent flag step.
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar settings are applied again each time the
        // activity comes back to the foreground.
        setTranslucentStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the DatabaseUtil opened in onCreate, once the activity is torn down.
        mDBUtil.closeDatabase();
    }
}
