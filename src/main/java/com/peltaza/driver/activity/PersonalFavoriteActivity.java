/*
 * Shows the driver's favourite shippers in a pull-to-refresh list and lets the driver open a
 * shipper's orders or remove a shipper from favourites. onResume and both pull directions call
 * initdate. It posts the stored access token to getFavShippers, parses the fav_shippers array with
 * Gson into list and installs a new FavoriteAdapter over it. Row taps read list at position - 1
 * and pass that shipper's details to PersonalFavShipperOrderActivity. The adapter calls mylistener
 * with an index into list; after confirmation it posts cancelFav and drops that shipper from list,
 * which each code-100 reply replaces.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.adapter.FavoriteAdapter;
import com.peltaza.driver.listener.OnClickListener;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Fav_Shippers;

import cz.msebera.android.httpclient.Header;

import driver.shengzhebj.com.library.widget.MProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 收藏货主
 *
 */

public class PersonalFavoriteActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.ll_main_topbar_servicce)
    LinearLayout llMainTopbarServicce;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.ll_main_topbar_notice)
    LinearLayout llMainTopbarNotice;
    @Bind(R.id.lv_favorite)
    PullToRefreshListView lvFavorite;
    private MProgressDialog pd;

    /**
     * Starts at 1. A pull-down sets it back to 1 and a pull-up adds one before each request. The
     * request does not send it.
     */
    private int page = 1;
    /**
     * Set in onCreate to this Activity and used as the Context for HTTP calls, intents, toasts and
     * dialogs.
     */
    private Context context;
    /**
     * Recreated on every successful load; the delete path calls notifyList on whichever adapter is
     * current.
     */
    private FavoriteAdapter adapter;
    /**
     * Indexed by row clicks with position - 1 and by delete callbacks with the adapter's position;
     * it is null until the first load succeeds.
     */
    private ArrayList<Fav_Shippers> list;//收藏货主数据
    /**
     * Each code-100 load appends its whole reply and this class never clears it, so three loads of
     * 5 shippers leave it with 15 entries.
     */
    private ArrayList<Fav_Shippers> listall;//汇总每次拉取的收藏货主数据
    /**
     * Kept as a field so the button handlers created inside mylistener can dismiss the dialog they
     * belong to.
     */
    NiftyDialogBuilder dialogBuilder;

    /**
     * Only sets up views; the first fetch comes from onResume, which Android calls after onCreate
     * and onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_favorite_owner);
        ButterKnife.bind(this);
        context = this;
        initview();

    }

    /**
     * Called once from onCreate after ButterKnife.bind, so the bound views are non-null; the
     * listeners set here stay for the Activity's life.
     */
    private void initview() {
        listall = new ArrayList<>();
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("收藏货主");
        lvFavorite.setMode(PullToRefreshBase.Mode.BOTH);//设置刷新模式
        lvFavorite.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新的方法
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                initdate();
            }

            //上啦加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                initdate();
            }
        });
        lvFavorite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is taken as one past the index in list, matching one header
                // row ahead of the items: position 1 reads list element 0.
                String shipper_id = list.get(position - 1).getShipper_id();
                String real_name = list.get(position - 1).getReal_name();
                String company_name = list.get(position - 1).getCompany_name();
                String is_personal_auth = list.get(position - 1).getIs_personal_auth();
                String is_company_auth = list.get(position - 1).getIs_company_auth();
                String head_pic = list.get(position - 1).getHead_portrait_pic_thumbnail_path();//货主头像缩略图
                //跳转货主订单页
                Intent intent = new Intent(context, PersonalFavShipperOrderActivity.class);
                intent.putExtra("shipper_id", shipper_id);//货主id
                intent.putExtra("real_name", real_name);//真实姓名
                intent.putExtra("company_name", company_name);//公司名称
                intent.putExtra("is_personal_auth", is_personal_auth);//是否个人认证
                intent.putExtra("is_company_auth", is_company_auth);//是否企业认证
                intent.putExtra("head_pic",head_pic);//头像
                startActivity(intent);
                // Closing this screen after starting the order screen means back from there does
                // not return here; a later visit runs onCreate and onResume again and reloads.
                finish();
            }
        });
    }

    /**
     * Each call builds a fresh client and posts only access_token, read from the user preferences
     * under token. The reply is expected as JSON with code, fav_shippers and, on success, message.
     */
    private void initdate() {
        showDialog("请稍后...");
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        String url = "https://api.driver-app.example/index.php/driverApi/favorite/getFavShippers";
        // The handler's callbacks run on the thread that created it, here the main thread, so they
        // may touch views directly.
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    // Read before the code check, so a reply lacking fav_shippers lands in the
                    // catch below whatever its code.
                    String result_string = object.getString("fav_shippers");
                    // Any other code skips the list update and the toast, leaving only the
                    // dismissDialog after this block.
                    if (code == 100) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds Fav_Shippers objects rather than maps.
                        list = gson.fromJson(result_string, new TypeToken<ArrayList<Fav_Shippers>>() {
                        }.getType());
                        if (list != null) {
                            // No page is sent, so every reply, a pull-up's too, holds all the
                            // favourites and replaces the rows. Stops the pull indicator.
                            lvFavorite.onRefreshComplete();//刷新结束
                            listall.addAll(list);
                            // mylistener is given to each new adapter, which is how row delete
                            // requests reach this Activity.
                            adapter = new FavoriteAdapter(list, mylistener, context);
                            lvFavorite.setAdapter(adapter);

                            // message is read only on this path; if it is missing, the
                            // JSONException comes after the new rows are already shown.
                            String msg = object.getString("message");
                            ToastUtil.show(context, msg);
                        }
                    }
                    dismissDialog();

                } catch (JSONException e) {
                    // Malformed JSON or a missing code or fav_shippers key ends here: the dialog
                    // and the pull indicator are closed and a generic failure toast is shown.
                    e.printStackTrace();
                    dismissDialog();
                    lvFavorite.onRefreshComplete();
                    ToastUtil.show(context, "加载失败！");
                }
            }

            // Called for error HTTP statuses and for network failures alike; it also ends the pull
            // indicator so the list can be pulled again.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                dismissDialog();
                lvFavorite.onRefreshComplete();
                ToastUtil.show(context, "加载失败！");
            }
        });
    }

    /**
     * Only the back icon is registered with this listener in initview.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }

    }

    /**
     * Replaces pd on every call, so dismissDialog acts on the newest dialog only.
     */
    private void showDialog(String message) {
        pd = new MProgressDialog(context);
        pd.setMessage(message);
    }

    private void dismissDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    /**
     * Uses the position as a direct index into list, without the - 1 applied to row clicks, and
     * asks for confirmation before deleting.
     */
    private OnClickListener mylistener = new OnClickListener() {
        @Override
        public void OnClickListener(final int position) {
            dialogBuilder = NiftyDialogBuilder
                    .getInstance(context);
            dialogBuilder
                    .withTitle("确定删除？")
                    .withMessageColor("#000000")
                    .withDialogColor("#FFFFFF")
                    .withButton1Text("确定")
                    .withButton2Text("取消")
                    .setButton1Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            showDialog("请稍后...");
                            // The id is read at confirmation time from list as it then stands, and
                            // captured as final for the lookup in the response handler below.
                            final String shipper_id = list.get(position).getShipper_id();
                            AsyncHttpClient client = new AsyncHttpClient();
                            RequestParams params = new RequestParams();
                            params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                            params.put("shipper_id", shipper_id);
                            String url = "https://api.driver-app.example/index.php/driverApi/favorite/cancelFav";
                            client.post(context, url, params, new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    String result = new String(responseBody);
                                    LogUtil.d(result);
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        int code = object.getInt("code");
                                        if (code == 100) {
                                            // The row is removed locally and the adapter
                                            // refreshed, with no new fetch. It is found by its
                                            // shipper id, since a reload may have moved it.
                                            for (int i = 0; i < list.size(); i++) {
                                                if (list.get(i).getShipper_id().equals(shipper_id)) {
                                                    list.remove(i);
                                                    break;
                                                }
                                            }
                                            // notifyList receives list after the removal; if no id
                                            // matched, list is passed unchanged.
                                            adapter.notifyList(list);
                                            dismissDialog();
                                        }
                                        // Runs for every parsed reply, so the dialog closes and
                                        // the server's message shows whether the code was 100 or
                                        // not.
                                        dismissDialog();
                                        String msg = object.getString("message");
                                        ToastUtil.show(context, msg);

                                    } catch (JSONException e) {
                                        // A reply that is not JSON or lacks code or message comes
                                        // here; on a code-100 reply without message the row has
                                        // already been removed.
                                        e.printStackTrace();
                                        dismissDialog();
                                        ToastUtil.show(context, "删除失败！");
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    error.printStackTrace();
                                    dismissDialog();
                                    ToastUtil.show(context, "删除失败！");
                                }
                            });
                        }
                    })
                    .setButton2Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only closes the dialog; no request is sent and list is
                            // unchanged.
                            dialogBuilder.dismiss();
                        }
                    })
                    .show();
        }
    };

    /**
     * Adds FLAG_TRANSLUCENT_STATUS on KitKat and later, where the flag exists, then enables status
     * bar tinting through SystemStatusManager on every version.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        // 创建状态栏的管理实例
        SystemStatusManager tintManager = new SystemStatusManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        // 设置状态栏颜色资源
        tintManager.setStatusBarTintResource(0);
    }

    /**
     * Runs on first display and on every return, so the list is fetched anew each time and the
     * window flags are reapplied.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initdate();
        setTranslucentStatus();
    }
}
