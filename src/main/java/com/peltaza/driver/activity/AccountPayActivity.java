/*
 * Sets up the pay screen layout and binds its header and pull-to-refresh list views. No data is
 * loaded here.
 */
package com.peltaza.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.driver.R;
import com.peltaza.driver.base.BaseActivity;

public class AccountPayActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_sure)
	TextView tvSure;
	@Bind(R.id.lv_account_pay)
	PullToRefreshListView lvAccountPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_pay);
		// Binding runs after setContentView so the required views already exist in the layout.
		ButterKnife.bind(this);
	}

	@Override
	public void onClick(View v) {
	}
}
