/*
 * Settings screen: onCreate sets the layout, binds the views with ButterKnife and registers this
 * Activity as click listener on the back icon and five rows. onClick routes each tap by view id.
 * The change-password and feedback rows open their own screens on top of this one, the logout row
 * resets login state and restarts at LoginActivity, and back closes the screen. onResume reapplies
 * the translucent status bar each time the screen returns.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltaza.driver.MyApplication;
import com.peltaza.driver.R;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.SystemStatusManager;

/**
 * @aboutcontent :设置
 */
public class PersonalSettingActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.rll_setting_change_pass)
    RelativeLayout rllSettingChangePass;
    @Bind(R.id.rll_setting_feedback)
    RelativeLayout rllSettingFeedback;
    @Bind(R.id.rll_setting_clear_ram)
    RelativeLayout rllSettingClearRam;
    @Bind(R.id.rll_setting_about_us)
    RelativeLayout rllSettingAboutUs;
    @Bind(R.id.rll_setting_quit)
    RelativeLayout rllSettingQuit;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);
        ButterKnife.bind(this);
        context = this;
        initview();
    }

    /**
     * Must run after ButterKnife.bind, since every field used here is null until then.
     */
    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("设置");
        rllSettingChangePass.setOnClickListener(this);//修改密码
        rllSettingFeedback.setOnClickListener(this);//意见反馈
        rllSettingClearRam.setOnClickListener(this);//清除缓存
        rllSettingAboutUs.setOnClickListener(this);//关于我们

        rllSettingQuit.setOnClickListener(this);//退出登录
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rll_setting_change_pass://修改密码
                // Opens the screen without finishing this one, so back returns to settings.
                startActivity(new Intent(context, LoginFrogetPassActivity.class));
                break;
            case R.id.rll_setting_feedback://意见反馈
                startActivity(new Intent(context, FeedBackActivity.class));
                break;
            case R.id.rll_setting_clear_ram:
                break;
            case R.id.rll_setting_about_us://关于我们
                break;
            // Clears the login, the verification and the stored token, then starts the login screen in a new task
            // that replaces the screens behind it, so back does not return to them.
            case R.id.rll_setting_quit://退出登录
                // Both flags are static fields of MyApplication, so the change applies across the
                // whole process, not only to this screen.
                MyApplication.islogin = false;
                MyApplication.can_pick = false;
                SharedPreferenceUtil.setSharedPreferences(context, "user", "token", "");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * Sets FLAG_TRANSLUCENT_STATUS only on KitKat and later, where the flag exists; the
     * SystemStatusManager tint calls run on every version.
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
     * Runs on every return to the screen, not only at creation, so the window flags are set again
     * each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setTranslucentStatus();
    }
}
