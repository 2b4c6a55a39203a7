/*
 * Shows the driver's past bills in a pull-to-refresh list, optionally narrowed by one of three
 * filter buttons. onCreate binds the views and wires the header and buttons, then calls initdate
 * once with no filter. Each button stores a filter value in filter_time and calls initdate again.
 * initdate posts the stored token and the filter, parses the bill array with Gson on success, and
 * replaces the list's adapter. A progress dialog is shown for every request and dismissed on each
 * outcome path.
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
import com.peltaza.driver.adapter.AccountHistorybillAdapter;
import com.peltaza.driver.base.BaseActivity;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.History_Bill;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountHistoryBillActivity extends BaseActivity implements View.OnClickListener{

	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_sure)
	TextView tvSure;
	@Bind(R.id.iv_filter)
	ImageView ivFilter;
	@Bind(R.id.btn_bill_one)
	Button btnBillOne;
	@Bind(R.id.btn_bill_two)
	Button btnBillTwo;
	@Bind(R.id.btn_bill_three)
	Button btnBillThree;
	@Bind(R.id.lv_account_bill)
	PullToRefreshListView lvAccountBill;
	private Context context;
	private AccountHistorybillAdapter adapter;

	/**
	 * Only 0 leaves the month parameter out. The buttons set 1, 2 or 3 and nothing here sets it
	 * back to 0, so after the first tap every reload is filtered.
	 */
	private int filter_time = 0;// 按月筛选，0为全部
	private ArrayList<History_Bill> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill);
		// Binding must come before initview, which uses the bound fields.
		ButterKnife.bind(this);
		context = this;
		initview();
		initdate();
	}

	private void initview() {
		back(ivBack);
		settitle("历史账单", tvTitle);
		btnBillOne.setOnClickListener(this);
		btnBillTwo.setOnClickListener(this);
		btnBillThree.setOnClickListener(this);
	}

	private void initdate() {
		showDialog();
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
		// For example, after btn_bill_two filter_time is 2 and the request carries month=2. On the
		// first load it is 0, so only the token is sent.
		if (filter_time != 0) {
			params.put("month", filter_time);
		}
		String url = "https://dev.api.example/index.php/driverApi/bill/getHistoryBill";
		client.post(context, url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  byte[] responseBody) {
				String result = new String(responseBody);
				try {

					JSONObject object = new JSONObject(result);
					int code = object.getInt("code");
					// history_bills is read before code is checked. A reply without it goes to the
					// catch block, which still dismisses the dialog.
					String historyBills = object.getString("history_bills");
					// The list is replaced only when code is 100. Any other code leaves the
					// previous adapter showing.
					if (code == 100) {
						Gson gson = new Gson();

						list = (ArrayList<History_Bill>) gson.fromJson(historyBills,new TypeToken<ArrayList<History_Bill>>(){}.getType());
						adapter = new AccountHistorybillAdapter(list, null, context);
						lvAccountBill.setAdapter(adapter);
					}
					dismissDialog();
				} catch (JSONException e) {
					e.printStackTrace();
					dismissDialog();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable error) {
				error.printStackTrace();
				dismissDialog();
				ToastUtil.show(context, "请求失败，请稍后重试");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_bill_one:
				filter_time = 1;
				initdate();
				break;
			case R.id.btn_bill_two:
				filter_time = 2;
				initdate();
				break;
			case R.id.btn_bill_three:
				filter_time = 3;
				initdate();
				break;
		}
	}
}
