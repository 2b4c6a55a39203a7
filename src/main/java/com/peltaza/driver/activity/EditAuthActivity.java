/*
 * Lets the user type one value and returns it to the caller as an activity result under the "item"
 * key. The launching intent's "type" extra picks the result code. A type ending in "people_name"
 * returns code 1. A type ending in "people_id" returns code 2, after an 18-character length check
 * when commit_type is 1. The hardware back key is swallowed with a toast, so the screen closes
 * only through commit or the on-screen arrow.
 */
package com.peltaza.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltaza.driver.R;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.util.ToastUtil;

public class EditAuthActivity extends Activity implements View.OnClickListener {

	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_sure)
	TextView tvSure;
	@Bind(R.id.et_personal_auth_name)
	EditText etPersonalAuthName;
	@Bind(R.id.btn_personal_auth_commit)
	Button btnPersonalAuthCommit;

	private Context context;
	private String type;
	private String content;
	private int commit_type;
	/**
	 * These serve as result codes instead of RESULT_OK, so the caller tells the two cases apart by
	 * resultCode.
	 */
	private int type_people = 1;
	private int type_company = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_editauth);
		ButterKnife.bind(this);

		context = this;

		initview();

		type = getIntent().getStringExtra("type");
		// commit_type defaults to 1 when absent, which turns on the ID length check.
		commit_type = getIntent().getIntExtra("commit_type", 1);
	}

	private void initview() {
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		tvTitle.setText("编辑");

		btnPersonalAuthCommit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_personal_auth_commit:

			content = etPersonalAuthName.getText().toString();

			// A type that matches neither suffix does nothing here and leaves the screen open.
			if (type.endsWith("people_name")) {
				Intent intent = new Intent();
				intent.putExtra("item", content);
				setResult(type_people, intent);
				finish();

			} else if (type.endsWith("people_id")) {

				// commit_type 1 requires an 18-character ID number
				if (commit_type == 1) {
					// Only the length is checked. An 18-character input passes whatever its
					// characters are, while a 17-character one shows a toast and keeps the screen
					// open.
					if (content.length() != 18) {
						ToastUtil.show(context, "身份证格式不对");
						return;
					} 
				} 
					Intent intent = new Intent();
					intent.putExtra("item", content);
					setResult(type_company, intent);
					finish();

			} 
			break;

		// The arrow finishes without calling setResult, so the caller receives RESULT_CANCELED.
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;

		// Only the first back event is consumed by returning true, so back never closes this
		// screen. Repeats and other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			ret = true;
			Toast.makeText(context, "信息不能为空", Toast.LENGTH_SHORT).show();

		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	/**
	 * 适配沉浸式状态栏
	 */
	private void setTranslucentStatus() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//判断sdk版本
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		SystemStatusManager tintManager = new SystemStatusManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setTranslucentStatus();
	}

}
