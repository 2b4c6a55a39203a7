/*
 * Shows the web page for an advertisement passed in through the intent. onCreate binds the header
 * views, reads the Home_ads parcel under the "item" key and hands its URL to a WebView. onPause
 * and onDestroy forward to that WebView, and onResume reapplies the translucent status bar each
 * time the screen returns. The back arrow only finishes the activity.
 */
package com.peltaza.driver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltaza.driver.R;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.vo.Home_ads;

/**
 * 首页-广告界面
 */
public class AdsWebViewActivity extends Activity implements View.OnClickListener {

	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_sure)
	TextView tvSure;

	private WebView wvAds;
	private Context context;

	private Home_ads home_ads;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ads_webview);
		ButterKnife.bind(this);

		context = this;

		// This has to come before initview, which reads the URL from this object, so the launching
		// intent must carry the parcel under "item".
		home_ads = getIntent().getParcelableExtra("item");

		initview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setTranslucentStatus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// wvAds is assigned in initview during onCreate, so it is already set when pause and
		// destroy run.
		wvAds.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		wvAds.destroy();
	}

	@SuppressWarnings("deprecation")
	private void initview() {
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		tvTitle.setText("广告页");

		wvAds = (WebView) findViewById(R.id.wv_ads);
		wvAds.loadUrl(home_ads.getUrl());
		wvAds.getSettings().setJavaScriptEnabled(true); //设置WebView属性，能够执行Javascript脚本  
		wvAds.getSettings().setAllowFileAccess(false); // 设置不允许访问文件数据  
		wvAds.getSettings().setSupportMultipleWindows(true);
		wvAds.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
		// With a software layer, this view's drawing is done on the CPU instead of through
		// hardware acceleration.
		wvAds.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// Keeps link navigation inside this WebView: each requested URL is loaded here, and
		// returning true stops the system from passing it to another app.
		wvAds.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	}

	@Override
	public void onClick(View view) {
		// Only the back arrow registers this listener, so any other id falls through to default.
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			default:
				break;
		}

	}

	/**
	 * 适配沉浸式状态栏
	 */
	private void setTranslucentStatus() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//判断sdk版本
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			// OR-ing keeps the window's existing flags and only adds the translucent status bit.
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		SystemStatusManager tintManager = new SystemStatusManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(0);
	}
}
