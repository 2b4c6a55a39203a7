/*
 * Lets a driver add a frequently driven route, or edit an existing one, by picking a start city
 * and an end city and posting them to a server. onCreate reads the optional route_start, route_end
 * and route_id extras; when both city ids are present, initview fills the form from the local city
 * database for editing. Tapping the start or end row loads the cached area list from shared
 * preferences and opens a two-list province/city popup, and a city tap writes the chosen id into
 * origin_city_id or destination_city_id. Save posts both ids. In edit mode a successful add is
 * followed by deleting the old route_id, and the activity closes after that reply.
 */
package com.peltaza.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.adapter.DeliverAddrAdapter;
import com.peltaza.driver.adapter.DeliverAddrCityAdapter;
import com.peltaza.driver.db.DatabaseUtil;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.AppManager;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Addr;
import com.peltaza.driver.vo.Areas;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加/编辑 经常走的路线
 */
public class OftenRouteAddActivity extends Activity implements View.OnClickListener {


    /**
     * Extras from the launching intent, null when absent. In edit mode route_start and route_end
     * hold city ids as decimal strings.
     */
    String route_start;
    String route_end;
    String route_id;//编辑时原路线的id
    private DatabaseUtil databaseUtil;

    /**
     * getCatsPopupWindow reads this to choose which popup to build, and onClick sets it just
     * before that call.
     */
    private int action_type = 0;//1 选择起点 2选择终点
    private PopupWindow popupWindowStart, popupWindowEnd;
    private DeliverAddrAdapter adapter_sheng;//省份ListView适配器
    private DeliverAddrCityAdapter adapter_shi;//市级ListView适配器
    private ArrayList<Areas> listarea;
    /**
     * Province last tapped in whichever popup is open. The city-list click handlers take their
     * city from it, so the start and end popups share it.
     */
    private Areas areas;
    /**
     * Province name put in front of the city name on the label. Both popups write it, so it holds
     * whichever province was tapped last.
     */
    private String origin_province_str;
    private String origin_city_start_str, origin_city_end_str;//出发城市名，到达城市名
    private int origin_province_id = 0;//出发地省份id
    /**
     * 0 means no city chosen yet. The Save handler refuses to post while either city id is 0.
     */
    private int origin_city_id = 0;//出发地城市id
    private int destination_province_id = 0;//到达地省份id
    private int destination_city_id = 0;//到达地城市id


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.ll_driver_route_add_start)
    LinearLayout llDriverRouteAddStart;
    @Bind(R.id.ll_driver_route_add_end)
    LinearLayout llDriverRouteAddEnd;
    @Bind(R.id.tv_driver_route_add_start)
    TextView tvDriverRouteAddStart;
    @Bind(R.id.tv_driver_route_add_end)
    TextView tvDriverRouteAddEnd;

    /**
     * The activity itself, kept so the anonymous callbacks can use it for toasts, preferences, the
     * database and adapters.
     */
    private Context context;
    /**
     * Raw cached area JSON, read again from preferences on every start or end tap.
     */
    private String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_route_add);
        // Binding must come before initview, which uses the bound views at once.
        ButterKnife.bind(this);
        context = this;
        // Missing extras come back null, which initview treats as new-route mode.
        route_start = getIntent().getStringExtra("route_start");
        route_end = getIntent().getStringExtra("route_end");
        route_id = getIntent().getStringExtra("route_id");
        initview();
    }

    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        tvSure.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        llDriverRouteAddStart.setOnClickListener(this);
        llDriverRouteAddEnd.setOnClickListener(this);
        // The database helper is created only here, on first use.
        if (databaseUtil == null) {
            databaseUtil = new DatabaseUtil(context);
        }
        // Edit mode needs both extras, and they must parse as int; otherwise Integer.parseInt
        // throws and onCreate fails.
        if (!StringUtil.isEmpty(route_start) && !StringUtil.isEmpty(route_end)) {
            //编辑
            Addr addr_start = databaseUtil.querycityById(Integer.parseInt(route_start));
            String start = addr_start.getAddr();
            Addr addr_end = databaseUtil.querycityById(Integer.parseInt(route_end));
            String end = addr_end.getAddr();
            // The ids are copied into the city-id fields only when both lookups give a non-empty
            // name, so Save works without reopening the pickers. Otherwise both ids stay 0 and the
            // user must pick both cities again.
            if (!StringUtil.isEmpty(start)&&!StringUtil.isEmpty(end)){
                tvTitle.setText("编辑路线");
                origin_city_id=Integer.parseInt(route_start);
                destination_city_id=Integer.parseInt(route_end);
                tvDriverRouteAddStart.setText(start);
                tvDriverRouteAddEnd.setText(end);
            }
            tvSure.setText("保存");
        } else {
            //新增
            tvTitle.setText("新增路线");
            tvSure.setText("保存");
        }
    }

    @Override
    public void onClick(View v) {
        Gson gson = new Gson();
        switch (v.getId()) {
            // Each tap reads and parses the cache again, so the list reflects the current cached
            // value.
            case R.id.ll_driver_route_add_start:
                action_type = 1;
                /*************************从本地缓存中，获取areas数据*************************/
                result = SharedPreferenceUtil.getSharedPreferences(context, "user", "area");
                try {
                    JSONObject object = new JSONObject(result);
                    String citys = object.getString("areas");
                    listarea = gson.fromJson(citys, new TypeToken<ArrayList<Areas>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listarea == null) {
                    ToastUtil.show(context, getString(R.string.data_load_fail));
                    return;
                }
                // Builds a new popup each time and replaces popupWindowStart. It must run before
                // showAtLocation, which would otherwise use a null field on the first tap.
                getCatsPopupWindow();
                // With Gravity.CENTER the anchor view only supplies the window token; the popup is
                // centred in the window.
                popupWindowStart.showAtLocation(llDriverRouteAddStart, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_driver_route_add_end:
                action_type = 2;
                /*************************从本地缓存中，获取areas数据*************************/
                result = SharedPreferenceUtil.getSharedPreferences(context, "user", "area");
                try {
                    JSONObject object = new JSONObject(result);
                    String citys = object.getString("areas");
                    listarea = gson.fromJson(citys, new TypeToken<ArrayList<Areas>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listarea == null) {
                    ToastUtil.show(context, getString(R.string.data_load_fail));
                    return;
                }
                getCatsPopupWindow();
                // Anchored to the title instead of the row, but it is still centred in the same
                // window.
                popupWindowEnd.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                // Province ids are not checked; only the two city ids decide whether a route can
                // be saved.
                if (origin_city_id == 0 || destination_city_id == 0) {
                    ToastUtil.show(context, "请选择起点和终点");
                    return;
                }
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                // Only the token and the two city ids are posted.
                params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                params.put("origin_city_id", String.valueOf(origin_city_id));
                params.put("destination_city_id", String.valueOf(destination_city_id));
                String url = "https://dev.example/index.php/driverApi/driverRoute/add";
                client.post(context, url, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        try {
                            JSONObject object = new JSONObject(result);
                            String message = object.getString("message");
                            int code = object.getInt("code");
                            // Only code 100 counts as success. Any other code, even in a reply
                            // with a successful HTTP status, shows the failure toast.
                            if (code == 100) {
                                //接口添加成功
                                ToastUtil.show(context, message);
                                // An empty route_id means new-route mode, so the activity closes
                                // now. In edit mode, closing waits for the delete reply.
                                if (StringUtil.isEmpty(route_id)) {
                                    finish();
                                } else {
                                    //编辑：新路线已添加，再删除原路线
                                    deleteEditedRoute();
                                }
                            } else {
                                ToastUtil.show(context, "添加失败！");
                            }
                        } catch (JSONException e) {
                            // A body that cannot be parsed is only logged: no toast is shown and
                            // the activity stays open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // The activity stays open after a failed add, so the user can tap Save
                        // again.
                        error.printStackTrace();
                        ToastUtil.show(context, "添加失败！");
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 编辑保存：新路线添加后删除原路线，有回复后关闭
     */
    private void deleteEditedRoute() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        // route_id is sent exactly as it came from the intent extra.
        params.put("id", route_id);
        String url = "https://dev.api.example/index.php/driverApi/driver_route/delete";
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The reply body is not inspected; any success callback closes the activity.
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                ToastUtil.show(context, "删除失败！");
                // Closes even when the delete fails, so the toast is the only sign that the old
                // route was not removed.
                finish();
            }
        });
    }

    private void getCatsPopupWindow() {
        // Any action_type other than 1 or 2 builds nothing and leaves both popup fields as they
        // were.
        if (action_type == 1) {
            initStartPopuptWindow();
        } else if (action_type == 2) {
            initEndPopuptWindow();
        }
    }

    private void initStartPopuptWindow() {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_deliver_pick_addr, null, false);
        // Width uses integer division before the multiply: 1000 gives 1000/3 = 333, then 333*2 =
        // 666, not 667. The final true makes the popup focusable.
        popupWindowStart = new PopupWindow(popupWindow_view, AppManager.getwith(context) / 3 * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowStart.setAnimationStyle(R.style.AnimationFade);
        popupWindowStart.setBackgroundDrawable(new BitmapDrawable()); // 加上，方便关闭
        ListView lv_sheng = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_sheng);
        final ListView lv_shi = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_shi);
        adapter_sheng = new DeliverAddrAdapter(listarea, context);
        lv_sheng.setAdapter(adapter_sheng);
        lv_sheng.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The city adapter and its listener are rebuilt on every province tap, so the city
                // list always shows the province now held in areas.
                areas = listarea.get(position);
                origin_province_str = listarea.get(position).getProvince_name();
                origin_province_id = Integer.parseInt(listarea.get(position).getProvince_id());

                adapter_shi = new DeliverAddrCityAdapter(areas, context);
                lv_shi.setAdapter(adapter_shi);
                lv_shi.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        origin_city_start_str = areas.getCitys().get(position).getCity_name();
                        // Integer.parseInt throws if the cached city_id is not a decimal integer,
                        // and the same holds for province_id above.
                        origin_city_id = Integer.parseInt(areas.getCitys().get(position)
                                .getCity_id());
                        popupWindowStart.dismiss();
                        // The label is the province name followed directly by the city name, with
                        // no separator: province "A" and city "B" show as "AB".
                        tvDriverRouteAddStart.setText(origin_province_str + origin_city_start_str);
                    }
                });

            }

        });
    }


    /**
     * Mirrors initStartPopuptWindow but writes the destination ids and the end label. It reuses
     * areas and origin_province_str, which the start popup also writes.
     */
    private void initEndPopuptWindow() {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_deliver_pick_addr, null, false);
        popupWindowEnd = new PopupWindow(popupWindow_view, AppManager.getwith(context) / 3 * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowEnd.setAnimationStyle(R.style.AnimationFade);
        popupWindowEnd.setBackgroundDrawable(new BitmapDrawable()); // 加上，方便关闭
        final ListView lv_sheng = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_sheng);
        final ListView lv_shi = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_shi);
        adapter_sheng = new DeliverAddrAdapter(listarea, context);
        lv_sheng.setAdapter(adapter_sheng);
        lv_sheng.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                areas = listarea.get(position);
                origin_province_str = listarea.get(position).getProvince_name();
                destination_province_id = Integer.parseInt(listarea.get(position).getProvince_id());

                adapter_shi = new DeliverAddrCityAdapter(areas, context);
                lv_shi.setAdapter(adapter_shi);
                lv_shi.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        origin_city_end_str = areas.getCitys().get(position).getCity_name();
                        destination_city_id = Integer.parseInt(areas.getCitys().get(position)
                                .getCity_id());
                        // Unlike the start popup, this sets the label before dismissing; either
                        // order leaves the same state.
                        tvDriverRouteAddEnd.setText(origin_province_str + origin_city_end_str);
                        popupWindowEnd.dismiss();
                    }
                });

            }

        });
    }

    /**
     * 设置状态栏颜色
     */
    private void setTranslucentStatus() {
        // The translucent flag is added only on KITKAT (API 19) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = this.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        // The tint manager is set up on every API level, whatever the version check above decided.
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        // 设置沉浸颜色
        tintManager.setStatusBarTintResource(0);
    }

    /**
     * Runs on every resume, so the status bar settings are applied again each time the activity
     * returns to the foreground.
     */
    @Override protected void onResume() {
        super.onResume();
        // 代码改变状态栏颜色
        setTranslucentStatus();
    }
}
