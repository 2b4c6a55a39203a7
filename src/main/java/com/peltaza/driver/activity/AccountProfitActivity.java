/*
 * Loads the account's profit records from the server with the stored access token and shows them
 * in the pull-to-refresh list. onCreate makes a first request with no month filter. Each of the
 * three buttons stores 1, 2 or 3 in filter_time and repeats the request. Every successful reply
 * replaces both the list and its adapter.
 */
package com.peltaza.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.peltaza.driver.adapter.AccountProfitsAdapter;
import com.peltaza.driver.base.BaseActivity;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Profits;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户中心-利润
 */
public class AccountProfitActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.btn_prifit_one)
    Button btnPrifitOne;
    @Bind(R.id.btn_prifit_two)
    Button btnPrifitTwo;
    @Bind(R.id.btn_prifit_three)
    Button btnPrifitThree;
    @Bind(R.id.lv_account_profit)
    PullToRefreshListView lvAccountProfit;
    @Bind(R.id.iv_filter)
    ImageView ivFilter;

    private AccountProfitsAdapter adapter;
    private ArrayList<Profits> list;
    private Context context;

    /**
     * 0 means no filter, so the month parameter is left out of the request.
     */
    private int filter_time = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_profit);
        // Needs the layout set on the line above, and must come before initview, which uses the
        // bound fields.
        ButterKnife.bind(this);
        context = this;

        initview();

        initdate();
    }

    private void initdate() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));

        if (filter_time != 0) {
            params.put("month", filter_time);
        }

        String url = "https://dev.service.example/index.php/driverApi/bill/getProfitByMonth";

        client.post(context, url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                try {
                    JSONObject object = new JSONObject(result);

                    int code = object.getInt("code");
                    // Read before the code check, so a reply without profits throws JSONException
                    // and is only logged, whatever its code.
                    String profits = object.getString("profits");
                    // Any other code leaves the previous rows on screen and shows no message.
                    if (code == 100) {
                        Gson gson = new Gson();
                        // The TypeToken keeps Profits as the element type; without it Gson would
                        // produce maps.
                        list = (ArrayList<Profits>) gson.fromJson(profits, new TypeToken<ArrayList<Profits>>() {
                        }.getType());
                        // A fresh adapter is set on each success instead of refreshing the old
                        // one.
                        adapter = new AccountProfitsAdapter(list,null,context);
                        lvAccountProfit.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                // Failures show a short toast, and the list keeps its old content.
                ToastUtil.show(context, "请求失败，请稍后重试");
            }
        });
    }

    private void initview() {
        back(ivBack);
        settitle("利润", tvTitle);

        visible(ivFilter);

        btnPrifitOne.setOnClickListener(this);
        btnPrifitTwo.setOnClickListener(this);
        btnPrifitThree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Example: the second button sets filter_time to 2 and re-posts with month=2; other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.btn_prifit_one:

                filter_time = 1;
                initdate();
                break;
            case R.id.btn_prifit_two:

                filter_time = 2;
                initdate();
                break;
            case R.id.btn_prifit_three:

                filter_time = 3;
                initdate();
                break;
            default:
                break;
        }
    }
}
