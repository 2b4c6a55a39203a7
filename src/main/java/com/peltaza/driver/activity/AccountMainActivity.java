/*
 * Hosts the ledger screen, which has two tabs. Their fragments are handed to
 * FragmentAccountAdapter together with the content container and the radio group. Tapping a tab
 * restyles both radio buttons and swaps the header action. The first tab shows the history-bill
 * text, which opens AccountHistoryBillActivity, and the second shows a filter icon. Tapping the
 * filter builds a popup whose one-, three- and six-month options each reload the debt fragment.
 */
package com.peltaza.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltaza.driver.R;
import com.peltaza.driver.fragment.AccountFm;
import com.peltaza.driver.fragment.Account_debtFm;
import com.peltaza.driver.fragment.FragmentAccountAdapter;
import com.peltaza.driver.util.AppManager;

import java.util.ArrayList;
import java.util.List;

public class AccountMainActivity extends FragmentActivity implements
		View.OnClickListener {

	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_sure)
	TextView tvSure;
	@Bind(R.id.tab_content)
	FrameLayout tabContent;
	@Bind(R.id.tab_rb_a)
	RadioButton tabRbA;
	@Bind(R.id.tab_rb_b)
	RadioButton tabRbB;
	@Bind(R.id.iv_filter)
	ImageView ivFilter;
	/**
	 * Order matters here. The popup listeners cast index 1 to Account_debtFm, so the debt fragment
	 * must stay second.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private Context context;
	private RadioGroup rgs;
	/**
	 * Stays null until the filter icon is first tapped, and initpickdata replaces it on every tap.
	 */
	private PopupWindow popWindowFilter;// 点击欠款时选择账目时间筛选弹出框
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acount_main);
		ButterKnife.bind(this);
		context = this;
		fragments.add(new AccountFm());
		fragments.add(new Account_debtFm());
		rgs = (RadioGroup) findViewById(R.id.tabs_rg);
		// The adapter is not kept here. It receives the list, the container id and the group, so
		// fragments must be filled before this call.
		new FragmentAccountAdapter(this, fragments, R.id.tab_content, rgs);
		initview();
	}

	private void initview() {
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		tvTitle.setText("记账本");
		tabRbA.setOnClickListener(this);
		tabRbB.setOnClickListener(this);
		// The header starts in the first tab's state, with the history-bill text visible.
		tvSure.setVisibility(View.VISIBLE);
		tvSure.setText("历史账单");
		tvSure.setOnClickListener(this);
		ivFilter.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both tabs are restyled on every tap, so exactly one is green with its selected icon. The
		// first tab also brings back the history-bill action and hides the filter.
		case R.id.tab_rb_a:
			tabRbA.setBackgroundColor(getResources().getColor(R.color.green));
			tabRbB.setBackgroundColor(getResources()
					.getColor(R.color.gray_bg));
			tabRbA.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_account_note_select, 0, 0, 0);
			tabRbB.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_account_bill, 0, 0, 0);
			tabRbA.setTextColor(getResources().getColor(R.color.black));
			tabRbB.setTextColor(getResources().getColor(R.color.white));
			tvSure.setVisibility(View.VISIBLE);
			ivFilter.setVisibility(View.GONE);
			tvSure.setText("历史账单");
			break;
		case R.id.tab_rb_b:
			tabRbA.setBackgroundColor(getResources()
					.getColor(R.color.gray_bg));
			tabRbB.setBackgroundColor(getResources().getColor(R.color.green));
			tabRbA.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_account_note, 0, 0, 0);
			tabRbB.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_account_bill_select, 0, 0, 0);
			tabRbA.setTextColor(getResources().getColor(R.color.white));
			tabRbB.setTextColor(getResources().getColor(R.color.black));
			ivFilter.setVisibility(View.VISIBLE);
			tvSure.setVisibility(View.GONE);
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_sure:
			startActivity(new Intent(context, AccountHistoryBillActivity.class));
			break;
		case R.id.iv_filter:
			// initpickdata must run first because it creates the popup shown on the next line,
			// which drops down below the title.
			initpickdata();
			popWindowFilter.showAsDropDown(tvTitle);
			break;
		}
	}

	private void initpickdata() {
		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.pop_account_filter, null, false);
		// The popup is full width, 60 dp tall after conversion to pixels, and focusable, so it
		// takes touches while it is open.
		popWindowFilter = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, AppManager.dp2px(context, 60),
				true);
		popWindowFilter.setAnimationStyle(R.style.AnimationFade);
		// On older Android versions a popup only closes on outside touches when it has a
		// background drawable, so an empty one is set.
		popWindowFilter.setBackgroundDrawable(new BitmapDrawable());
		popWindowFilter.setOutsideTouchable(true);
		TextView one, three, six;
		one = (TextView) popupWindow_view.findViewById(R.id.tv_account_filter_one);
		three = (TextView) popupWindow_view.findViewById(R.id.tv_account_filter_three);
		six = (TextView) popupWindow_view.findViewById(R.id.tv_account_filter_six);
		// Each of the three options reloads the debt fragment at index 1 and closes the popup.
		one.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Account_debtFm debtFm=(Account_debtFm) fragments.get(1);
				debtFm.initdate(1);
				popWindowFilter.dismiss();
			}
		});
		three.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Account_debtFm debtFm=(Account_debtFm) fragments.get(1);
				debtFm.initdate(3);
				popWindowFilter.dismiss();
			}
		});
		six.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Account_debtFm debtFm=(Account_debtFm) fragments.get(1);
				debtFm.initdate(6);
				popWindowFilter.dismiss();
			}
		});
	}

}
