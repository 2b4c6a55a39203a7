/*
 * Shows the driver's frequently used routes in a swipeable list, fetched from the server on create
 * and again on each resume. Swiping a row left reveals a single delete button, whose click posts
 * the route id with the stored access token and, when the reply code is 100, removes the matching
 * row and refreshes the adapter. Tapping a row opens OftenRouteAddActivity with that row's data,
 * and the add bar opens it empty. The list field is shared by the load callback, the delete reply
 * and the item click, and stays null until a load returns a result.
 */
package com.peltaza.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.Parser.Driver_route_Paser;
import com.peltaza.driver.R;
import com.peltaza.driver.adapter.DriverRoutesAdapter;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.task.NetworkService;
import com.peltaza.driver.util.CommonUnit;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Driver_routes;

import cz.msebera.android.httpclient.Header;

import driver.shengzhebj.com.library.widget.MProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 常跑路线
 */
public class OftenRouteActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.listView)
    SwipeMenuListView listView;
    @Bind(R.id.ll_driver_route_add)
    LinearLayout llDriverRouteAdd;
    /**
     * Holds this activity so anonymous listeners and callbacks can pass it where a Context is
     * needed.
     */
    private Context context;
    private NetworkService<ArrayList<Driver_routes>> service;
    /**
     * Replaced by every non-null load result; the delete reply removes rows from it in place.
     */
    private List<Driver_routes> list;
    private DriverRoutesAdapter adapter;
    /**
     * A new dialog is created on each delete; it stays null until the first delete.
     */
    private MProgressDialog pd;
    /**
     * Id of the row most recently picked for deletion; it is overwritten only when the list has
     * been loaded.
     */
    private String route_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_often_route);
        // Must follow setContentView, since the binder looks the views up in the inflated layout,
        // and must precede initview, which uses the bound fields.
        ButterKnife.bind(this);
        context = this;
        initview();
        initdata();
    }

    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        llDriverRouteAdd.setOnClickListener(this);
        //创建菜单项
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // The 60 dp button width is converted to pixels for the current screen density.
                deleteItem.setWidth(CommonUnit.dip2px(context, 60));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                deleteItem.setBackground(R.color.red);
                menu.addMenuItem(deleteItem);
            }
        };
        // The creator runs for each row, so every row gets the same single delete button, revealed
        // only by a swipe to the left.
        listView.setMenuCreator(creator);
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds, the delete button.
                switch (index) {
                    case 0:
                        if (list != null) {
                            // The position is the row's index at swipe time. The reply finds the
                            // row again by this id, since another delete or a reload may move it.
                            route_id = list.get(position).getId();
                        }
                        // A final copy lets the reply callbacks use the id picked here, even if
                        // route_id changes through a later pick before this reply arrives.
                        final String id = route_id;
                        showDialog();
                        AsyncHttpClient client = new AsyncHttpClient();
                        RequestParams params = new RequestParams();
                        // The token is read from the "user" preferences under the key "token".
                        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                        params.put("id", id);
                        String url = "https://dev.api.example/index.php/driverApi/driver_route/delete";
                        client.post(context, url, params, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                //dialog消失
                                dismissDialog();
                                // Decodes the body with the platform's default charset.
                                String result = new String(responseBody);
                                try {
                                    JSONObject object = new JSONObject(result);
                                    // The message is read before the code check, so a reply
                                    // without "message" throws here and shows no toast at all.
                                    String message = object.getString("message");
                                    // Only code 100 counts as success; the server's message is
                                    // shown then, and any other code gets a fixed failure toast.
                                    if (object.getInt("code") == 100) {
                                        // Removes only the first row with the id; if none matches,
                                        // the list is unchanged but the adapter is still
                                        // refreshed.
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).getId().equals(id)) {
                                                list.remove(i);
                                                break;
                                            }
                                        }
                                        adapter.notifyList(list);
                                        ToastUtil.show(context, message);
                                    } else {
                                        ToastUtil.show(context, "删除失败！");
                                    }
                                } catch (JSONException e1) {
                                    // Parse errors are only printed; the dialog was already
                                    // dismissed at the top of onSuccess.
                                    e1.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                // Reached on a network error or a failing HTTP status; the dialog
                                // is closed and a failure toast shown.
                                error.printStackTrace();
                                dismissDialog();
                                ToastUtil.show(context, "删除失败！");
                            }
                        });

                        break;
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same add screen serves editing when a row is tapped and adding when the add
                // bar is used.
                Intent intent = new Intent(context, OftenRouteAddActivity.class);
                // The row's origin and destination city ids go to the add screen under the keys
                // route_start and route_end, and its id under route_id, so saving replaces it.
                intent.putExtra("route_start", list.get(position).getOrigin_city_id());
                intent.putExtra("route_end", list.get(position).getDestination_city_id());
                intent.putExtra("route_id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Posts only the access token, so the server picks the routes by that token; a new service is
     * built on each call.
     */
    private void initdata() {
        String url = "https://dev.api.example/index.php/driverApi/driverRoute/getAllDriverRoutes";
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        service = new NetworkService<ArrayList<Driver_routes>>("", new NetworkService.NetworkListener<ArrayList<Driver_routes>>() {
            @Override
            public void onReceiveResult(ArrayList<Driver_routes> result, String msg) {
                // A null result leaves the previous list and adapter on screen.
                if (result != null) {
                    list = result;
                    // A fresh adapter is built and set on each successful load, rather than
                    // updating the old one.
                    adapter = new DriverRoutesAdapter(list, context);
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure is only logged, and the list keeps whatever it last showed.
                LogUtil.e(msg);
            }
        });
        service.configContext(context);
        service.configAnalyze(new Driver_route_Paser());
        service.postSubmit(url, params);
        service.configJsonKey("driver_routes");

    }

    /**
     * Only builds the dialog and sets its message; dismissDialog later closes this instance.
     */
    private void showDialog() {
        pd = new MProgressDialog(context);
        pd.setMessage("加载中...");

    }

    private void dismissDialog() {
        // pd is null until the first delete, hence the check.
        if (pd != null)
            pd.dismiss();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // No extras are passed, so the add screen starts with an empty route.
            case R.id.ll_driver_route_add:
                intent = new Intent(context, OftenRouteAddActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes routes added or edited in the add screen appear on
        // return.
        initdata();
        setTranslucentStatus();
    }

    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19; OR-ing it into the flags keeps the
        // window's other flags set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        // The status bar tint is applied on every resume, after the translucent flag is set.
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);// 状态栏无背景
    }
}
