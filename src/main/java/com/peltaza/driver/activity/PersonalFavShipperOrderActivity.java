/*
 * Shows one favourited shipper's profile header and that shipper's orders, and lets the driver
 * accept an order from the list. onCreate binds the views and fills the header from intent extras.
 * onResume then reloads the orders from the server on every resume and sets up the translucent
 * status bar. The loaded orders are kept in list, which both the row-click handler and the accept
 * callback mylistener index into. Both requests send the stored access token and share pd, so each
 * response closes whichever dialog was created most recently.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.adapter.OrderFavAdapter;
import com.peltaza.driver.listener.OnClickListener;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Orders;
import com.peltaza.driver.widget.CircleTransform;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import driver.shengzhebj.com.library.widget.MProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 个人中心 --》收藏界面--》收藏的货主--》货主的货源
 *
 */
public class PersonalFavShipperOrderActivity extends Activity implements View.OnClickListener {
    /**
     * Set to this in onCreate before initview runs, so the Picasso, adapter, preference and toast
     * calls have a context.
     */
    private Context context;
    /**
     * Replaced by each showDialog call, so dismissDialog only reaches the latest dialog.
     */
    private MProgressDialog pd;

    /**
     * Copied from the launching intent's string extras in initview. shipper_id is also sent as the
     * filter for the order request, and the two auth flags are compared with "0" and "1".
     */
    private String shipper_id,real_name,company_name,is_personal_auth,is_company_auth,head_pic;
    /**
     * Replaced by each successful load. Positions from both click handlers index into it, so it
     * must be the same list the adapter was built on.
     */
    private ArrayList<Orders> list;
    @Bind(R.id.ll_main_topbar_servicce)
    LinearLayout llMainTopbarServicce;//服务
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.ll_main_topbar_notice)
    LinearLayout llMainTopbarNotice;
    /**
     * Its adapter and item-click listener are both set only after a successful load.
     */
    @Bind(R.id.lv_fav_shipper_order)
    PullToRefreshListView lvFavShipperOrder;
    @Bind(R.id.iv_fav_shipper_pic)
    ImageView ivFavShipperPic;
    @Bind(R.id.iv_fav_shipper_auth_name)
    ImageView ivFavShipperAuthName;
    @Bind(R.id.iv_fav_shipper_auth_company)
    ImageView ivFavShipperAuthCompany;
    @Bind(R.id.tv_fav_shipper_name)
    TextView tvFavShipperName;
    @Bind(R.id.tv_fav_shipper_company)
    TextView tvFavShipperCompany;
    /**
     * Rebuilt in initdate with mylistener, which it calls with a row's index into list.
     */
    private OrderFavAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_shipper_order);
        // Must follow setContentView so the bound ids can be found, and must come before initview
        // reads the fields.
        ButterKnife.bind(this);

        context = this;
        initview();
    }

    /**
     * Fills the header once per creation; the order list is loaded in onResume instead.
     */
    private void initview() {
        shipper_id=getIntent().getStringExtra("shipper_id");
        real_name=getIntent().getStringExtra("real_name");
        company_name=getIntent().getStringExtra("company_name");
        is_personal_auth=getIntent().getStringExtra("is_personal_auth");
        is_company_auth=getIntent().getStringExtra("is_company_auth");
        head_pic=getIntent().getStringExtra("head_pic");

        //中间的标题
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("货主货源");
        // An empty picture URL skips loading and keeps the layout's image. A failed load shows
        // ic_no_pic, and CircleTransform crops the picture round.
        if (!StringUtil.isEmpty(head_pic)){
            Picasso.with(context).load(head_pic).error(R.drawable.ic_no_pic).transform(new CircleTransform()).into(ivFavShipperPic);
        }
        tvFavShipperName.setText(real_name);
        tvFavShipperCompany.setText(company_name);
        // "0" selects the plain unauthenticated icon and "1" the authenticated one; any other
        // value leaves the layout's default image.
        if (is_personal_auth.equals("0"))
        {
            //没有认证
            ivFavShipperAuthName.setImageResource(R.drawable.ic_auth_name_normal);
        }
        else if (is_personal_auth.equals("1"))
        {
            //已经认证
            ivFavShipperAuthName.setImageResource(R.drawable.ic_auth_name);
        }
        // The company flag follows the same "0"/"1" rule as the personal flag above.
        if (is_company_auth.equals("0"))
        {
            //没有认证
            ivFavShipperAuthCompany.setImageResource(R.drawable.ic_auth_company_normal);
        }
        else if (is_company_auth.equals("1"))
        {
            //已经认证
            ivFavShipperAuthCompany.setImageResource(R.drawable.ic_auth_company);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    //初始化数据
    private void initdate() {
        // Runs on every resume, so the orders are fetched again each time the screen returns, for
        // example after viewing an order's details.
        showDialog("请稍后...");

        AsyncHttpClient client =new AsyncHttpClient();
        RequestParams params =new RequestParams();
        // The token is read from the "user" preferences under the key "token".
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("shipper_id",shipper_id);//货主ID
        String url= "https://dev.example/index.php/driverApi/goods_order/getShipperOrders";

        client.post(context,url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result=new String(responseBody);
                try {
                    JSONObject object =new JSONObject(result);

                    int code=object.getInt("code");
                    // optString returns an empty string instead of throwing when orders is
                    // missing, so error responses still reach the code check.
                    String result_string=object.optString("orders");//出错时没有orders
                    // Only code 100 counts as success; any other code shows the server's message
                    // as a toast.
                    if (code==100)
                    {
                       Gson gson =new Gson();
                        // Gson parses the orders JSON array into Orders objects. The adapter is
                        // replaced only when the parse yields a list.
                        list= gson.fromJson(result_string, new TypeToken<ArrayList<Orders>>(){}.getType());
                       if (list!=null){

                           //如果存在订单数据，则重新加载
                           adapter = new OrderFavAdapter(list,mylistener,context);
                           lvFavShipperOrder.setAdapter(adapter);

                       }

                        // Set again on every successful load, replacing the previous listener.
                        lvFavShipperOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent =new Intent(context,OrderPickInfoActivity.class);
                                // position counts the pull-to-refresh header row, so the first
                                // order row arrives as 1 and maps to list index 0.
                                String goods_order_id =list.get(position-1).getId();
                                intent.putExtra("id",goods_order_id);
                                startActivity(intent);

                            }
                        });
                    }
                    else
                    {
                        ToastUtil.show(context,object.optString("message"));
                    }

                    // Closes the dialog after both the success path and the error toast.
                    dismissDialog();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On a network or HTTP failure the dialog is closed and a generic load-failure
                // toast is shown.
                error.printStackTrace();
                dismissDialog();
                ToastUtil.show(context,getString(R.string.data_load_fail));
            }
        });
    }

    /**
     * Callback passed to OrderFavAdapter. It accepts an order by posting that order's id to the
     * receive-order endpoint. Here position is used directly as an index into list, without the
     * header offset that row clicks need.
     */
    private OnClickListener mylistener = new OnClickListener() {
        @Override
        public void OnClickListener(final int position) {

            showDialog("请稍后...");
            String id =list.get(position).getId() ;

            AsyncHttpClient client =new AsyncHttpClient();
            RequestParams params =new RequestParams();
            params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
            params.put("goods_order_id",id);
            String url= "https://dev.example/index.php/driverApi/driver/receiveOrder";
            client.post(context,url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result=new String(responseBody);
                    LogUtil.d(result);
                    try {
                        JSONObject object =new JSONObject(result);
                        //code 是100  代表正常
                        int code=object.getInt("code");
                        // On code 100 the order is marked received locally with is_receive "1" and
                        // the adapter is refreshed, without fetching the whole list again.
                        if (code==100)
                        {
                          list.get(position).setIs_receive("1");
                            adapter.notifyList(list);
                            dismissDialog();
                        }
                        else//30302已被接走, 或其他错误
                        {
                            // Other codes, such as the already-taken case noted above, only close
                            // the dialog and leave the list unchanged.
                            dismissDialog();
                        }
                        //输出message的内容
                        String msg =object.getString("message");
                        // The server's message is shown for both success and failure codes. If
                        // message is missing, getString throws JSONException and the catch below
                        // skips the toast.
                        ToastUtil.show(context,msg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    error.printStackTrace();
                    dismissDialog();
                    ToastUtil.show(context,getString(R.string.data_load_fail));
                }
            });
        }
    };

    /**
     * Creates a new dialog on each call and keeps it in pd; the previous dialog can no longer be
     * reached through pd.
     */
    private void showDialog(String message) {
        pd = new MProgressDialog(context);
        pd.setMessage(message);
    }
    private void dismissDialog() {
        // Handles the case where no dialog has been created yet.
        if (pd != null) {
            pd.dismiss();
        }
    }
    /**
     * On KitKat and later, lets content draw under the status bar. The tint manager then turns
     * tinting on with resource 0.
     */
    private void setTranslucentStatus() {
        // 4.4以上版本有穿透状态栏效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The OR keeps any window flags that were already set.
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);//状态栏无背景
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The reload runs before the status-bar setup on every resume, including the first resume
        // after onCreate.
        initdate();
        setTranslucentStatus();
    }
}
