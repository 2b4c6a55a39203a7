/*
 * Shows one goods order that a driver can pick up, and lets the driver follow its shipper or take
 * the order. onCreate reads the order id from the launching intent, binds the views, wires clicks
 * and posts getOrderInfo. Its response fills the views and sets shipper_id and favorite_type,
 * which the star click then depends on. The star posts addFav or cancelFav according to
 * favorite_type, and on success flips the icon and the state; the choose row posts receiveOrder.
 * Each click request opens a progress dialog through showDialog and closes it through
 * dismissDialog in its callbacks.
 */
package com.peltaza.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Order_Pick_Info;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import driver.shengzhebj.com.library.widget.MProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * One listener handles all of its own clicks: the back arrow, the star and the choose row, told
 * apart by view id.
 */
public class OrderPickInfoActivity extends Activity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.tv_pick_order_order_owner)
    TextView tvPickOrderOrderOwner;
    @Bind(R.id.iv_order_auth_personal)
    ImageView ivOrderAuthPersonal;
    @Bind(R.id.iv_order_auth_company)
    ImageView ivOrderAuthCompany;
    @Bind(R.id.iv_order_favorite_star)
    ImageView ivOrderFavoriteStar;
    @Bind(R.id.tv_order_info_owner_cargo_get_time)
    TextView tvOrderInfoOwnerCargoGetTime;
    @Bind(R.id.tv_order_info_owner_cargo_type)
    TextView tvOrderInfoOwnerCargoType;
    @Bind(R.id.tv_order_info_owner_start)
    TextView tvOrderInfoOwnerStart;
    @Bind(R.id.tv_order_info_owner_end)
    TextView tvOrderInfoOwnerEnd;
    @Bind(R.id.tv_order_info_owner_name)
    TextView tvOrderInfoOwnerName;
    @Bind(R.id.tv_order_info_owner_phone)
    TextView tvOrderInfoOwnerPhone;
    @Bind(R.id.tv_order_info_car_type)
    TextView tvOrderInfoCarType;
    @Bind(R.id.tv_order_info_car_length)
    TextView tvOrderInfoCarLength;
    @Bind(R.id.tv_order_info_cargo_type)
    TextView tvOrderInfoCargoType;
    @Bind(R.id.tv_order_info_cargo_weight)
    TextView tvOrderInfoCargoWeight;
    @Bind(R.id.iv_order_info_cargo_pic)
    ImageView ivOrderInfoCargoPic;
    @Bind(R.id.ll_choose_order)
    LinearLayout llChooseOrder;
    private Context context;
    /**
     * Holds the last loaded order; it stays null until getOrderInfo answers with code 100.
     */
    private Order_Pick_Info order;
    /**
     * The most recent progress dialog; showDialog replaces it on every call.
     */
    private MProgressDialog pd;
    /**
     * Order id taken from the intent extra "id" and sent with both getOrderInfo and receiveOrder.
     */
    private String goods_order_id;
    /**
     * Shipper of the loaded order, sent with both favorite requests; null until the order loads.
     */
    private String shipper_id;
    /**
     * The value -1 means the favorite state is not yet known, so a star click before the order
     * loads matches neither branch in onClick and does nothing.
     */
    private int favorite_type = -1;//0没有关注1关注

    /**
     * The order matters: the layout must be set before ButterKnife.bind can find the views, and
     * context and goods_order_id must be set before initdata uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_order_info);
        ButterKnife.bind(this);
        context = this;
        goods_order_id = getIntent().getStringExtra("id");
        initview();
        initdata();
    }

    /**
     * Only the back arrow, the star and the choose row get listeners; tvSure is bound but not
     * wired here.
     */
    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("订单详情");
        ivOrderFavoriteStar.setOnClickListener(this);
        llChooseOrder.setOnClickListener(this);
    }

    /**
     * Posts the access token and order id and parses the JSON answer. On code 100 it maps the
     * order object with Gson and writes its values into the views.
     */
    private void initdata() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The token is read from the "user" preferences under the key "token" each time a request
        // is built.
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("goods_order_id", goods_order_id);
        String url = "https://dev.freight.example/index.php/driverApi/driver/getOrderInfo";
        // AsyncHttpClient delivers these callbacks on the thread that created the handler, here
        // the main thread, so the views can be updated directly.
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The bytes are decoded with the platform default charset.
                String result = new String(responseBody);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    // "order" is read before the code is checked, so a reply without that key goes
                    // straight to the catch block and nothing is updated.
                    String orderinfo = object.getString("order");
                    Gson gson = new Gson();
                    // Any code other than 100 leaves the screen as laid out, with no message
                    // shown.
                    if (code == 100) {
                        order = gson.fromJson(orderinfo, Order_Pick_Info.class);
                        shipper_id = order.getShipper_id();
                        // Only 0 and 1 change the icon. Any other value keeps the layout's star
                        // and leaves clicks inert, since neither branch in onClick matches.
                        favorite_type = order.getIs_fav();
                        LogUtil.e(String.valueOf(favorite_type));
                        if (favorite_type == 0) {
                            ivOrderFavoriteStar.setImageResource(R.drawable.ic_favorite_normal);
                        } else if (favorite_type == 1) {
                            ivOrderFavoriteStar.setImageResource(R.drawable.ic_favorite_light);
                        }
                        tvPickOrderOrderOwner.setText("货主： " + order.getReal_name());

                        // Only the exact string "0" shows the unverified icon; every other value,
                        // such as "1" or "2", shows the verified one. The company check below
                        // follows the same rule.
                        if (order.getIs_personal_auth().equals("0")) {
                            ivOrderAuthPersonal.setImageResource(R.drawable.ic_auth_name_normal);
                        } else {
                            ivOrderAuthPersonal.setImageResource(R.drawable.ic_auth_name);
                        }
                        if (order.getIs_company_auth().equals("0")) {
                            ivOrderAuthCompany.setImageResource(R.drawable.ic_auth_company_normal);
                        } else {
                            ivOrderAuthCompany.setImageResource(R.drawable.ic_auth_company);
                        }
                        tvOrderInfoOwnerCargoGetTime.setText(order.getDelivery_date());
                        tvOrderInfoOwnerCargoType.setText(order.getGoods_name());
                        tvOrderInfoOwnerStart.setText(order.getOrigin());
                        tvOrderInfoOwnerEnd.setText(order.getDestination());
                        tvOrderInfoOwnerName.setText(order.getConsignee());
                        tvOrderInfoOwnerPhone.setText(order.getConsignee_phone());
                        tvOrderInfoCarType.setText(order.getTruck_category_name());
                        // Units are appended to the raw values, so a length of 9.6 shows as 9.6米
                        // and a weight of 12 as 12吨.
                        tvOrderInfoCarLength.setText(order.getTruck_length() + "米");
                        tvOrderInfoCargoType.setText(order.getGoods_category_name());
                        tvOrderInfoCargoWeight.setText(order.getGoods_weight() + "吨");
                        // Only the first picture's thumbnail is loaded. With an empty list the
                        // image view keeps its layout content, and a failed load shows ic_no_pic.
                        if (order.getGoods_order_pics().size() > 0) {
                            Picasso.with(context).load(order.getGoods_order_pics().get(0).getPic_thumbnail_path())
                                    .error(R.drawable.ic_no_pic).into(ivOrderInfoCargoPic);
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged, so the screen stays unfilled and favorite_type
                    // may stay -1.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request is only logged. No message is shown, and favorite_type keeps
                // -1, so the star stays inert.
                error.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed fall through with no effect.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_order_favorite_star:
                // favorite_type picks the request: 0 follows the shipper via addFav, 1 unfollows
                // via cancelFav, and -1 sends nothing.
                if (favorite_type == 0) {
                    // The dialog is opened before the request and closed in both callbacks.
                    showDialog("请稍后...");
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                    params.put("shipper_id", shipper_id);
                    String url = "https://dev.freight.example/index.php/driverApi/favorite/addFav";
                    client.post(context, url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String result = new String(responseBody);
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                // The state flips only on code 100, so the next click sends
                                // cancelFav. On other codes the star and state stay as they were,
                                // while the server message is still shown.
                                if (code == 100) {
                                    ivOrderFavoriteStar.setImageResource(R.drawable.ic_favorite_light);
                                    favorite_type = 1;
                                }
                                // The server's message is toasted for every code, success or not.
                                String msg = object.getString("message");
                                ToastUtil.show(context, msg);
                                dismissDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                            dismissDialog();
                            // A network or HTTP failure closes the dialog and shows the generic
                            // load-failure text; the favorite state is unchanged.
                            ToastUtil.show(context, getString(R.string.data_load_fail));
                        }
                    });

                } else if (favorite_type == 1) {
                    // Mirrors the follow branch, sending cancelFav with the same shipper id.
                    showDialog("请稍后...");
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                    params.put("shipper_id", shipper_id);
                    String url = "https://dev.freight.example/index.php/driverApi/favorite/cancelFav";
                    client.post(context, url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String result = new String(responseBody);
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                // On code 100 the star goes back to normal and favorite_type
                                // becomes 0, so the next click follows again.
                                if (code == 100) {
                                    ivOrderFavoriteStar.setImageResource(R.drawable.ic_favorite_normal);
                                    favorite_type = 0;
                                }
                                String msg = object.getString("message");
                                ToastUtil.show(context, msg);
                                dismissDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                            dismissDialog();
                            ToastUtil.show(context, getString(R.string.data_load_fail));
                        }
                    });

                }
                break;
            case R.id.ll_choose_order:
                // Taking the order needs no loaded state beyond goods_order_id, so it can be sent
                // before getOrderInfo answers.
                showDialog("请稍后...");
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                params.put("goods_order_id", goods_order_id);
                String url = "https://dev.freight.example/index.php/driverApi/driver/receiveOrder";
                client.post(context, url, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        try {
                            JSONObject object = new JSONObject(result);
                            // The toast carries the server's message whatever the code; this reply
                            // does not change the screen itself.
                            int code = object.getInt("code");
                            String msg = object.getString("message");
                            ToastUtil.show(context, msg);
                            dismissDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        error.printStackTrace();
                        dismissDialog();
                        ToastUtil.show(context, getString(R.string.data_load_fail));
                    }
                });
                break;
        }
    }

    /**
     * Creates a fresh MProgressDialog on each call and keeps only the newest in pd, so
     * dismissDialog reaches only the dialog from the latest call.
     */
    private void showDialog(String message) {
        pd = new MProgressDialog(context);
        pd.setMessage(message);
    }

    /**
     * The null check covers a dismiss that comes before any showDialog call.
     */
    private void dismissDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setTranslucentStatus() {
        //  4.4以上系统状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status flag is set only on KitKat and later. Reading the current
            // attributes and OR-ing in the flag keeps every other window flag.
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }

        // Tint setup runs on every version, outside the version check above.
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    /**
     * Status bar setup runs on every resume, so it is applied after onCreate and again whenever
     * the activity returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setTranslucentStatus();
    }
}
