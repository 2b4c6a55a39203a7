/*
 * Shows one delivery order to the driver and lets the driver act on it. onCreate binds the views,
 * reads the order id from the "id" intent extra, wires click handling in initview, and then
 * initdate posts that id with the stored access token and fills every view from the returned
 * order. That response also sets the state the tap handlers read: order for dialing, shipper_id
 * and favorite_type for the favourite star, and the status that decides whether the
 * confirm-arrival row is enabled. onClick then posts arrival confirmation or favourite changes and
 * updates the same views from each reply.
 */
package com.peltaza.driver.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import com.peltaza.driver.vo.Order_Info;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import driver.shengzhebj.com.library.widget.MProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Serves as the one click listener for the back icon, the call row, the arrival row and the
 * favourite star; onClick tells them apart by view id.
 */
public class OrderInfoActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.tv_order_info_state)
    TextView tvOrderInfoState;
    @Bind(R.id.tv_order_info_state_detail)
    TextView tvOrderInfoStateDetail;
    @Bind(R.id.iv_order_info_state)
    ImageView ivOrderInfoState;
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
    @Bind(R.id.tv_order_info_place_order_time)
    TextView tvOrderInfoPlaceOrderTime;
    @Bind(R.id.iv_order_info_place_order_time)
    ImageView ivOrderInfoPlaceOrderTime;
    @Bind(R.id.tv_order_info_sure_take_time)
    TextView tvOrderInfoSureTakeTime;
    @Bind(R.id.iv_order_info_sure_take_time)
    ImageView ivOrderInfoSureTakeTime;
    @Bind(R.id.tv_order_info_sure_arrive_time)
    TextView tvOrderInfoSureArriveTime;
    @Bind(R.id.iv_order_info_sure_arrive_time)
    ImageView ivOrderInfoSureArriveTime;
    @Bind(R.id.tv_order_info_sure_get_time)
    TextView tvOrderInfoSureGetTime;
    @Bind(R.id.iv_order_info_sure_get_time)
    ImageView ivOrderInfoSureGetTime;
    @Bind(R.id.ll_orderinfo_call_owner)
    LinearLayout llOrderinfoCallOwner;
    @Bind(R.id.ll_orderinfo_sure_arrived)
    LinearLayout llOrderinfoSureArrived;
    @Bind(R.id.tv_order_order_owner)
    TextView tvOrderOrderOwner;
    @Bind(R.id.iv_order_auth_personal)
    ImageView ivOrderAuthPersonal;
    @Bind(R.id.iv_order_auth_company)
    ImageView ivOrderAuthCompany;
    @Bind(R.id.iv_order_favorite_star)
    ImageView ivOrderFavoriteStar;

    /**
     * Always this activity; it lets the anonymous response handlers pass a Context to toasts,
     * preferences and Picasso.
     */
    private Context context;
    /**
     * Sent as goods_order_id both when loading the order and when confirming arrival.
     */
    private String order_id;
    /**
     * Raw status string from the load, compared as text in initdate only.
     */
    private String state;
    /**
     * Null until a load returns code 100 with a parsable order; the dial branch of onClick checks
     * this before reading a phone number.
     */
    private Order_Info order;
    private MProgressDialog pd;
    /**
     * -1 means unknown: until a load sets it from is_fav, a star tap matches neither branch in
     * onClick and sends nothing. 0 selects the add request and 1 the cancel request.
     */
    private int favorite_type = -1;
    /**
     * Copied from the loaded order and posted by both favourite requests, so it is still null
     * before a load succeeds.
     */
    private String shipper_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        // Must follow setContentView, because the binder looks each required id up in the inflated
        // layout.
        ButterKnife.bind(this);
        context = this;
        order_id = getIntent().getStringExtra("id");
        // initview runs before initdate so the listeners are in place before any response arrives.
        // This order also lets the status branches' setClickable(false) hold, because
        // setOnClickListener makes a view clickable again and would undo it if called afterwards.
        initview();
        initdate();

    }

    /*
    * 初始化数据
    * */
    private void initdate() {
        // The order is fetched once, when the activity is created, and is not refreshed on resume.
        // Every view below is filled inside the success callback.
        showDialog();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("goods_order_id", order_id);
        String url = "https://dev.api.example/index.php/driverApi/goodsOrder/getDriverStartedOrderInfo";
        // The handler is created on the main thread, so loopj delivers onSuccess and onFailure
        // there, which is why they can touch views directly.
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset before JSON parsing.
                String result = new String(responseBody);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    String msg = object.getString("message");
                    LogUtil.e(msg);
                    // Only code 100 counts as success; any other code shows the server's message
                    // as a toast and leaves the views as laid out.
                    if (code == 100) {
                        String orders = object.getString("order");
                        Gson gson = new Gson();
                        // The "order" value is read as a string and parsed a second time by Gson.
                        // A null result, for example from an order value of JSON null, takes the
                        // early return below.
                        order = gson.fromJson(orders, Order_Info.class);
                        if (order == null) {
                            ToastUtil.show(context, "没有信息");
                            dismissDialog();
                            return;
                        }
                        /*
                        * 货主id
                        * */
                        shipper_id = order.getShipper_id();
                         /*
                     * 0未收藏 1收藏
                     * */
                        favorite_type = order.getIs_fav();
                        LogUtil.e(String.valueOf(favorite_type));
                        // Values other than 0 and 1 keep the star image from the layout, and
                        // favorite_type then matches neither tap branch.
                        if (favorite_type == 0) {
                            ivOrderFavoriteStar.setImageResource(R.drawable.ic_favorite_normal);
                        } else if (favorite_type == 1) {
                            ivOrderFavoriteStar.setImageResource(R.drawable.ic_favorite_light);
                        }
                        tvOrderOrderOwner.setText("货主： " + order.getReal_name());

                        // Only the exact string "0" shows the plain icon; any other value, such as
                        // "1", shows the verified one. The company icon below follows the same
                        // rule.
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
                        tvOrderInfoOwnerCargoType.setText(order.getGoods_category_name());
                        tvOrderInfoOwnerStart.setText(order.getOrigin());
                        tvOrderInfoOwnerEnd.setText(order.getDestination());
                        tvOrderInfoOwnerName.setText(order.getConsignee());
                        tvOrderInfoOwnerPhone.setText(order.getConsignee_phone());
                        tvOrderInfoCarType.setText(order.getTruck_category_name());
                        // Metre and tonne units are appended to the raw values, so a length of
                        // "9.6" shows as "9.6米".
                        tvOrderInfoCarLength.setText(order.getTruck_length() + "米");
                        tvOrderInfoCargoType.setText(order.getGoods_name());
                        tvOrderInfoCargoWeight.setText(order.getGoods_weight() + "吨");
                        // Only the first picture's thumbnail is loaded; with an empty list the
                        // image keeps its layout default.
                        if (order.getGoods_order_pics().size() > 0) {
                            Picasso.with(context).load(order.getGoods_order_pics().get(0).getPic_thumbnail_path())
                                    .into(ivOrderInfoCargoPic);
                        }

                        tvOrderInfoPlaceOrderTime.setText(order.getPublish_time());
                        tvOrderInfoSureTakeTime.setText(order.getPick_up_time());
                        tvOrderInfoSureArriveTime.setText(order.getArrive_time());
                        tvOrderInfoSureGetTime.setText(order.getSign_time());
                        // The status picks the headline, the detail text, which of the four
                        // timeline markers is visible, and whether the arrival row is enabled.
                        // Only "20" (goods confirmed, waiting for pickup) enables the row and
                        // paints it green. "10", "25" and "30" each show their own marker, "-10"
                        // (closed) shows none, and any other value matches no branch and leaves
                        // these views as laid out.
                        state = order.getOrder_status();

                         /* 订单状态: 10, 20, 25, 30, -10(订单被关闭) */
                        if (state.equals("10")) {
                            tvOrderInfoState.setText("司机未取货");
                            tvOrderInfoStateDetail.setText("请尽快去取货");
                            ivOrderInfoPlaceOrderTime.setVisibility(View.VISIBLE);
                            ivOrderInfoSureTakeTime.setVisibility(View.INVISIBLE);
                            ivOrderInfoSureArriveTime.setVisibility(View.INVISIBLE);
                            ivOrderInfoSureGetTime.setVisibility(View.INVISIBLE);
                            llOrderinfoSureArrived.setClickable(false);
                            llOrderinfoSureArrived.setBackgroundResource(R.drawable.shape_rec_background);
                        } else if (state.equals("20")) {
                            tvOrderInfoState.setText("货物已确认");
                            tvOrderInfoStateDetail.setText("等待司机取货");
                            ivOrderInfoPlaceOrderTime.setVisibility(View.INVISIBLE);
                            ivOrderInfoSureTakeTime.setVisibility(View.VISIBLE);
                            ivOrderInfoSureArriveTime.setVisibility(View.INVISIBLE);
                            ivOrderInfoSureGetTime.setVisibility(View.INVISIBLE);
                            llOrderinfoSureArrived.setClickable(true);
                            llOrderinfoSureArrived.setBackgroundResource(R.drawable.shape_rec_background_green);
                        } else if (state.equals("25")) {
                            tvOrderInfoState.setText("货物已送达");
                            tvOrderInfoStateDetail.setText("等待货主确认收货");
                            ivOrderInfoPlaceOrderTime.setVisibility(View.INVISIBLE);
                            ivOrderInfoSureTakeTime.setVisibility(View.INVISIBLE);
                            ivOrderInfoSureArriveTime.setVisibility(View.VISIBLE);
                            ivOrderInfoSureGetTime.setVisibility(View.INVISIBLE);
                            llOrderinfoSureArrived.setClickable(false);
                            llOrderinfoSureArrived.setBackgroundResource(R.drawable.shape_rec_background);
                        } else if (state.equals("30")) {
                            tvOrderInfoState.setText("货物已签收");
                            tvOrderInfoStateDetail.setText("货主已确定签收");
                            ivOrderInfoPlaceOrderTime.setVisibility(View.INVISIBLE);
                            ivOrderInfoSureTakeTime.setVisibility(View.INVISIBLE);
                            ivOrderInfoSureArriveTime.setVisibility(View.INVISIBLE);
                            ivOrderInfoSureGetTime.setVisibility(View.VISIBLE);
                            llOrderinfoSureArrived.setClickable(false);
                            llOrderinfoSureArrived.setBackgroundResource(R.drawable.shape_rec_background);
                        } else if (state.equals("-10")) {
                            tvOrderInfoState.setText("订单被关闭");
                            tvOrderInfoStateDetail.setText("订单已经被取消");
                            ivOrderInfoPlaceOrderTime.setVisibility(View.INVISIBLE);
                            ivOrderInfoSureTakeTime.setVisibility(View.INVISIBLE);
                            ivOrderInfoSureArriveTime.setVisibility(View.INVISIBLE);
                            ivOrderInfoSureGetTime.setVisibility(View.INVISIBLE);
                            llOrderinfoSureArrived.setClickable(false);
                            llOrderinfoSureArrived.setBackgroundResource(R.drawable.shape_rec_background);
                        }

                        // Replaces the activity listener that initview set. Once an order has
                        // loaded, a tap on the call row dials the shipper's mobile here instead of
                        // reaching onClick, which dials the consignee.
                        llOrderinfoCallOwner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getShipper_mobile()));
                                // Dials only if CALL_PHONE is already granted; otherwise the tap
                                // does nothing and no permission is requested.
                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                }

                            }
                        });

                    } else {
                        ToastUtil.show(context, msg);
                    }
                    // Reached on both the success path and the server-error path; the null-order
                    // case has already dismissed the dialog and returned.
                    dismissDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On a network or HTTP failure, the error is printed, the dialog closed and the
                // generic load-failure string shown.
                error.printStackTrace();
                dismissDialog();
                ToastUtil.show(context, getString(R.string.data_load_fail));
            }
        });
    }

    /*
    * 初始化界面
    * */
    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("订单详情");
        llOrderinfoCallOwner.setOnClickListener(this);
        llOrderinfoSureArrived.setOnClickListener(this);
        ivOrderFavoriteStar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_orderinfo_call_owner: {
                if (order == null) {
                    break; // 订单还没取到, 没有号码可拨
                }
                // Dials the consignee's phone, under the same permission rule as the shipper call
                // in initdate.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getConsignee_phone()));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }

                break;
            }

            // Posts the same token and order_id to the arrive endpoint. The row is clickable only
            // when the loaded status was "20", and no progress dialog is shown for this request.
            case R.id.ll_orderinfo_sure_arrived: {
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                params.put("goods_order_id", order_id);
                String url = "https://dev.api.example/index.php/driverApi/goodsOrder/arrive";
                client.post(context, url, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        try {
                            JSONObject object = new JSONObject(result);
                            String msg = object.getString("message");
                            if (object.getInt("code") == 100) {
                                ToastUtil.show(context, "确认送达成功");
                                // On success the row is greyed and disabled, as the non-"20"
                                // statuses render it, so it cannot be sent again from this screen;
                                // state and the status texts are not refreshed.
                                llOrderinfoSureArrived.setClickable(false);
                                llOrderinfoSureArrived.setBackgroundResource(R.drawable.shape_rec_background);

                            } else {
                                ToastUtil.show(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A failure is only printed: no toast appears, and the row stays enabled,
                        // so the driver can tap again.
                        error.printStackTrace();
                    }
                });
                break;
            }

            case R.id.iv_order_favorite_star:
                // favorite_type selects the request: 0 adds the shipper as a favourite, 1 removes
                // it, and -1 or any other value sends nothing.
                if (favorite_type == 0) {
                    showDialog();
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                    params.put("shipper_id", shipper_id);
                    String url = "https://dev.api.example/index.php/driverApi/favorite/addFav";
                    client.post(context, url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String result = new String(responseBody);
                            try {
                                JSONObject object = new JSONObject(result);
                                // The icon and favorite_type change only on code 100, and the
                                // server message is shown either way. Example: with favorite_type
                                // 0 and a reply of code 100, the star lights up, favorite_type
                                // becomes 1, and the next tap sends the cancel request.
                                if (object.getInt("code") == 100) {
                                    ivOrderFavoriteStar.setImageResource(R.drawable.ic_favorite_light);
                                    favorite_type = 1;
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
                } else if (favorite_type == 1) {
                    showDialog();
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                    params.put("shipper_id", shipper_id);
                    String url = "https://dev.api.example/index.php/driverApi/favorite/cancelFav";
                    client.post(context, url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String result = new String(responseBody);
                            try {
                                JSONObject object = new JSONObject(result);
                                // Mirrors the add case: code 100 sets the plain star and
                                // favorite_type 0, so the next tap adds again.
                                if (object.getInt("code") == 100) {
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
            default:
                break;
        }
    }

    /**
     * Each call builds a new dialog with a loading message and keeps only the newest in pd, so
     * dismissDialog reaches just that one.
     */
    private void showDialog() {
        pd = new MProgressDialog(context);
        pd.setMessage("加载中...");
    }

    /**
     * pd is null until showDialog has run once; the check stops a dismiss before then from
     * throwing.
     */
    private void dismissDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    /**
     * From API 19 (KitKat) on, sets the translucent-status flag on the window, then turns on the
     * status bar tint through SystemStatusManager.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);

    }

    /**
     * Reapplies the status bar setup each time the activity returns to the foreground, not only at
     * creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setTranslucentStatus();
    }
}
