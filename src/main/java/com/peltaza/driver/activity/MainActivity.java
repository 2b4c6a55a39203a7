/*
 * Driver app home screen with five bottom tabs, a title and two top-bar shortcuts. onCreate
 * inflates the layout, binds views, requests one high-accuracy location fix and hands five
 * fragments with the tab RadioGroup to FragmentTabAdapter. onClick swaps tab icons, the title and
 * top-bar visibility, and gates tabs on the static login and certification flags in MyApplication,
 * opening the login screen with a per-tab page_type. The resume, pause and destroy callbacks start
 * and stop push, analytics and location in pairs. The back key exits only on a second press within
 * two seconds.
 */
package com.peltaza.driver.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.android.pushservice.PushManager;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.peltaza.driver.MyApplication;
import com.peltaza.driver.R;
import com.peltaza.driver.fragment.FragmentTabAdapter;
import com.peltaza.driver.fragment.TabAFm;
import com.peltaza.driver.fragment.TabBFm;
import com.peltaza.driver.fragment.TabCFm;
import com.peltaza.driver.fragment.TabDFm;
import com.peltaza.driver.fragment.TabEFm;
import com.peltaza.driver.service.VoiceService;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.AppManager;
import com.peltaza.driver.util.PushUtils;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 主页面
 *
 */
public class MainActivity extends FragmentActivity implements
        View.OnClickListener, AMapLocationListener {

    /**
     * These fields are filled by the generated MainActivity$$ViewBinder when
     * ButterKnife.bind(this) runs, so they are null until then.
     */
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
    @Bind(R.id.tab_rb_d)
    RadioButton tabRbD;
    @Bind(R.id.tab_rb_e)
    RadioButton tabRbE;
    @Bind(R.id.tabs_rg)
    RadioGroup tabsRg;
    /**
     * Declared as a plain Button rather than a RadioButton, so it has no checked state; onClick
     * for its id only opens screens and never changes any tab icon.
     */
    @Bind(R.id.tab_rb_c)
    Button tabRbC;
    @Bind(R.id.ll_main_topbar_servicce)
    LinearLayout llMainTopbarServicce;
    @Bind(R.id.ll_main_topbar_notice)
    LinearLayout llMainTopbarNotice;


    //高德地图的参数设置
    private AMapLocationClient locationClient = null;
    /**
     * Created once alongside locationClient in initlocation and only configured there.
     */
    private AMapLocationClientOption locationOption = null;
    /**
     * Holds this activity; used as the Context for intents, toasts, preferences and analytics
     * calls.
     */
    private Context context;
    private int page_type = 0;
    /**
     * Kept in a field so the anonymous button listeners of the certification dialog can dismiss
     * it.
     */
    NiftyDialogBuilder dialogBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up views in it, and
        // binding must come before initview, which uses the bound fields.
        setContentView(R.layout.main);
        context = this;
        //注册友盟SDK
        // 友盟在线参数注册
        MobclickAgent.updateOnlineConfig(context);
        //自动更新
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.setUpdateCheckConfig(false);
        // Triggers the update check using the settings applied on the two lines above.
        UmengUpdateAgent.update(context);
        ButterKnife.bind(this);
        initview();

        //初始化高德地图
        initlocation();
        //加载Fragment
        fragments.add(new TabAFm());
        fragments.add(new TabBFm());
        fragments.add(new TabCFm());
        fragments.add(new TabDFm());
        fragments.add(new TabEFm());

        //初始化Fragment
        rgs = (RadioGroup) findViewById(R.id.tabs_rg);
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(this, fragments,
                R.id.tab_content, rgs);
        tabAdapter
                .setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
                    @Override
                    public void OnRgsExtraCheckedChanged(
                            RadioGroup radioGroup, int checkedId, int index) {
                        // The extra listener only logs the index of the newly checked tab.
                        System.out.println("Extra---- " + index
                                + " checked!!! ");
                    }
                });
    }

    //高德地图初始化
    private void initlocation() {
        //初始化定位
        if (null == locationClient) {
            locationClient = new AMapLocationClient(MainActivity.this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //只打一次定位
            locationOption.setOnceLocation(true);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }

    }

    /**
     * Sets the initial state to match the first tab: click listeners on all tabs and both top-bar
     * items, both top-bar items visible, and only tab A showing its pressed icon.
     */
    private void initview() {
        tabRbA.setOnClickListener(this);
        tabRbB.setOnClickListener(this);
        tabRbC.setOnClickListener(this);
        tabRbD.setOnClickListener(this);
        tabRbE.setOnClickListener(this);
        llMainTopbarServicce.setOnClickListener(this);
        llMainTopbarNotice.setOnClickListener(this);
        llMainTopbarServicce.setVisibility(View.VISIBLE);
        llMainTopbarNotice.setVisibility(View.VISIBLE);

        // The icon goes in the top slot (arguments are left, top, right, bottom resource ids, 0
        // meaning none).
        tabRbA.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_first_pressed, 0, 0);
        tabRbB.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_order, 0, 0);
        tabRbD.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_list, 0, 0);
        tabRbE.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_me, 0, 0);
    }


    @Override
    public void onClick(View v) {
        // Tabs A, B, D and E each reset all four icons, so exactly one shows its pressed drawable;
        // the top-bar items appear only on tab A.
        switch (v.getId()) {
            case R.id.tab_rb_a:   //首页
                tabRbA.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_first_pressed, 0, 0);
                tabRbB.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_order, 0, 0);
                tabRbD.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_list, 0, 0);
                tabRbE.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_me, 0, 0);
                tvTitle.setText("首页");
                llMainTopbarServicce.setVisibility(View.VISIBLE);
                llMainTopbarNotice.setVisibility(View.VISIBLE);

                break;
            case R.id.tab_rb_b:   //司机找货
                tabRbA.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_first, 0, 0);
                tabRbB.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_order_pressed, 0, 0);
                tabRbD.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_list, 0, 0);
                tabRbE.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_me, 0, 0);
                llMainTopbarServicce.setVisibility(View.GONE);
                llMainTopbarNotice.setVisibility(View.GONE);
                tvTitle.setText("快速找货");

                //判断是否已登录
                if (!MyApplication.islogin) {
                    // page_type tells LoginActivity which tab sent the user: 1 for B, 2 for C, 3
                    // for D, 4 for E; the notice shortcut passes no page_type.
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("page_type", 1);
                    startActivity(intent);
                    ToastUtil.show(context, "请先登录");
                } else {
                    if (!MyApplication.can_pick) {  //未认证
                    }
                }


                break;
            case R.id.ll_main_topbar_servicce://客服
                // ACTION_CALL places the call directly instead of opening the dialer.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:"
                                + "88888888"));
                // Without the CALL_PHONE grant the handler returns here, so no call is made and no
                // permission request is shown.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);


                break;


            case R.id.ll_main_topbar_notice:  // 消息
                // Messages open only for a logged-in user; otherwise the login screen opens with
                // no page_type extra.
                if (!MyApplication.islogin){
                    startActivity(new Intent(context, LoginActivity.class));
                    ToastUtil.show(context, "请先登录");
                }else {
                    LogUtil.e("NotifyActivity");
                    startActivity(new Intent(context, NotifyActivity.class));
                }

                break;
            case R.id.tab_rb_d: // 我的运单
                tabRbA.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_first, 0, 0);
                tabRbB.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_order, 0, 0);
                tabRbD.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_list_pressed, 0, 0);
                tabRbE.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_me, 0, 0);
                llMainTopbarServicce.setVisibility(View.GONE);
                llMainTopbarNotice.setVisibility(View.GONE);
                tvTitle.setText("运单");
                //判断是否已登陆
                if (!MyApplication.islogin) {
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    intent1.putExtra("page_type", 3);
                    startActivity(intent1);
                    ToastUtil.show(context, "请先登录");
                }

                break;
            case R.id.tab_rb_e: //我
                tabRbA.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_first, 0, 0);
                tabRbB.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_order, 0, 0);
                tabRbD.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_list, 0, 0);
                tabRbE.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_main_me_pressed, 0, 0);
                llMainTopbarServicce.setVisibility(View.GONE);
                llMainTopbarNotice.setVisibility(View.GONE);
                tvTitle.setText("我");
                //判断是否已登陆
                if (!MyApplication.islogin) {
                    Intent intent2 = new Intent(context, LoginActivity.class);
                    intent2.putExtra("page_type", 4);
                    startActivity(intent2);
                    ToastUtil.show(context, "请先登录");
                }
                break;
            case R.id.tab_rb_c:  //订单
                //判断是否已登陆
                if (!MyApplication.islogin) {
                    Intent intent2 = new Intent(context, LoginActivity.class);
                    intent2.putExtra("page_type", 2);
                    startActivity(intent2);
                    ToastUtil.show(context, "请先登录");
                } else {
                    if (!MyApplication.can_pick) {  //未认证
                        //弹窗
                        dialogBuilder = NiftyDialogBuilder
                                .getInstance(context);
                        // With cancel disabled, the dialog closes only through one of its two
                        // buttons.
                        dialogBuilder.setCancelable(false);
                        dialogBuilder
                                .withTitle("请先进行认证")
                                .withMessageColor(getResources().getColor(R.color.white))
                                .withDialogColor(getResources().getColor(R.color.black))
                                .withButton1Text("确定")
                                .withButton2Text("取消")
                                .setButton1Click(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    View v) {
                                                // The confirm button opens the certification screen
                                                // and then dismisses the dialog; the cancel button
                                                // only dismisses it.
                                                startActivity(new Intent(
                                                        MainActivity.this.context,
                                                        PersonalAuthActivity.class));
                                                dialogBuilder
                                                        .dismiss();
                                            }
                                        })
                                .setButton2Click(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    View v) {
                                                dialogBuilder
                                                        .dismiss();

                                            }
                                        }).show();

                    } else {
                        startActivity(new Intent(context,
                                OrderVoiceActivity.class));
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Filled in onCreate and passed to FragmentTabAdapter there.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();
    private RadioGroup rgs;


    //友盟统计
    @Override
    protected void onResume() {

        // Runs on every resume, reapplying the translucent status bar and its tint each time.
        setTranslucentStatus();
        //启动百度推送
        PushManager.startWork(getApplicationContext(),
                0,
                PushUtils.getMetaValue(getApplicationContext(), "api_key"));

        // Paired with onPause below so the analytics agent sees each visible session of this
        // screen.
        MobclickAgent.onResume(context);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onDestroy() {
        // locationClient is non-null here because onCreate always creates it through initlocation;
        // it is stopped before being destroyed.
        super.onDestroy();
        //停止定位
        locationClient.stopLocation();
        //销毁定位
        locationClient.onDestroy();
        //停止百度推送
        PushManager.stopWork(getApplicationContext());
        MobclickAgent.setCatchUncaughtExceptions(true);

    }

    //上一次按返回键的时间
    private long firstTime = 0;

    //高德地图定位返回数据
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A non-null result is written to the "user" preference file under the keys province,
        // city_poi, addr, lat and lon, with latitude and longitude stored as strings via
        // String.valueOf.
        if (aMapLocation != null) {
            //定位省市
            String province = aMapLocation.getProvince();
            String city = aMapLocation.getCity();
            String addr = aMapLocation.getAddress(); //详细地址
            String lat = String.valueOf(aMapLocation.getLatitude());
            String lon = String.valueOf(aMapLocation.getLongitude());
            // 保存信息
            SharedPreferenceUtil.setSharedPreferences(context, "user",
                    "province", province);
            SharedPreferenceUtil.setSharedPreferences(context, "user",
                    "city_poi", city);
            SharedPreferenceUtil.setSharedPreferences(context, "user", "addr",
                    addr);
            SharedPreferenceUtil.setSharedPreferences(context, "user", "lat",
                    lat);
            SharedPreferenceUtil.setSharedPreferences(context, "user", "lon",
                    lon);
            LogUtil.e(addr);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // true means the back key is consumed here and never reaches super, so the default finish
        // does not happen.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://监控/拦截/屏蔽返回键
                //判断是否退出应用
                AppManager.appExit(context);
                long secondTime = System.currentTimeMillis();
                // Example: a press at 10,000 ms with firstTime 0 gives 10,000 > 2000, so it toasts
                // and sets firstTime to 10,000; a press at 11,500 gives 1,500 and exits, while a
                // press at 12,500 gives 2,500 and only toasts again.
                if (secondTime - firstTime > 2000) { //如果两次按键时间间隔大于2000毫秒，则不退出
                    Toast.makeText(MainActivity.this, "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;//更新firstTime
                } else {
                    // VoiceService is stopped first because System.exit ends the process right
                    // after.
                    stopService(new Intent(MainActivity.this,
                            VoiceService.class));//退出程序清除service
                    System.exit(0);//否则退出程序
                }
                break;

            default:
                // All keys other than back go to the default handling, and its result is returned.
                result = super.onKeyUp(keyCode, event);
                break;
        }
        return result;

    }

    /**
     * 系统栏设置为透明
     */
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KitKat); OR-ing it into the current flags
        // keeps any flags already set on the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        // A new tint manager is built on each call, so the tint is set up again every time
        // onResume runs.
        SystemStatusManager tintManager = new SystemStatusManager(this);

        tintManager.setStatusBarTintEnabled(true);

        tintManager.setStatusBarTintResource(0);//通知栏所需颜色
    }
}
