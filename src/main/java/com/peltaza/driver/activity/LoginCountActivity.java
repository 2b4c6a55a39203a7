/*
 * Lets a driver sign in with a mobile number and password, and links to code login, password
 * recovery and registration. A tap on the start button shows a progress dialog, checks both
 * inputs, posts the number with a hashed password and hands the reply to handleBaseResult. On code
 * 100 it stores the returned driver profile under the "user" preferences, sets the login flags on
 * MyApplication, opens MainActivity, then calls AsyPusHTask to post the stored token and channel
 * id. The dialog in pd stays up across both requests, and the push reply closes it and finishes
 * the activity.
 */
package com.peltaza.driver.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.MyApplication;
import com.peltaza.driver.R;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.AppManager;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.vo.Driver;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class LoginCountActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.et_login_acount_phone)
    EditText etLoginAcountPhone;
    @Bind(R.id.et_login_acount_check)
    EditText etLoginAcountCheck;
    @Bind(R.id.tv_login_acount_yanzhenglogin)
    TextView tvLoginAcountYanzhenglogin;
    @Bind(R.id.tv_login_acount_forgetpass)
    TextView tvLoginAcountForgetpass;
    @Bind(R.id.btn_login_acount_start)
    Button btnLoginAcountStart;
    @Bind(R.id.btn_login_acount_register)
    Button btnLoginAcountRegister;
    /**
     * phone and password hold the trimmed inputs of the latest login attempt.
     */
    private String phone;
    private String password;
    /**
     * Set to this activity in onCreate and used as the Context for dialogs, toasts, intents,
     * preferences and requests.
     */
    private Context context;
    /**
     * The dialog of the login in progress, or null once dismissPd has closed it. The back-key
     * listener and every exit path close it through dismissPd.
     */
    private ProgressDialog pd;
    /**
     * Read from the launching intent in onCreate and written to the log.
     */
    private int action_type = 0;

    /**
     * The layout must be set before ButterKnife.bind, and binding must come before initview, which
     * uses the bound views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_acount);
        ButterKnife.bind(this);
        context = this;
        initview();

        // getIntExtra returns 0 when the extra is missing, so in that case action_type keeps its
        // default.
        if (getIntent().getIntExtra("type", 0) != 0) {
            action_type = getIntent().getIntExtra("type", 0);
        }
        LogUtil.e(String.valueOf(action_type));
        // Writes app_isfirst as "0" each time this screen is created. handleBaseResult sets it to
        // "1" after a successful login.
        SharedPreferenceUtil.setSharedPreferences(
                getApplicationContext(), "user", "app_isfirst", "0");
    }

    /**
     * Sets the title and routes clicks on the four action views to onClick. ivBack and tvSure are
     * bound but get no listener here.
     */
    private void initview() {
        tvTitle.setText("帐号密码登录");

        tvLoginAcountYanzhenglogin.setOnClickListener(this);
        tvLoginAcountForgetpass.setOnClickListener(this);
        btnLoginAcountStart.setOnClickListener(this);
        btnLoginAcountRegister.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id. Only the start button does network work.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching to code login replaces this screen. The recovery and registration screens
            // open on top of it, so pressing back returns here.
            case R.id.tv_login_acount_yanzhenglogin:
                startActivity(new Intent(context, LoginActivity.class));
                finish();
                break;
            case R.id.tv_login_acount_forgetpass:
                startActivity(new Intent(context, LoginFrogetPassActivity.class));
                break;
            case R.id.btn_login_acount_register:
                startActivity(new Intent(context, LoginRegisterActivity.class));
                break;
            case R.id.btn_login_acount_start:
                // The dialog is shown before validation, so the empty-input branch below has to
                // dismiss it again.
                pd = ProgressDialog.show(context, null, "请稍等...");
                // Back closes the dialog through dismissPd but returns false, so the event is not
                // consumed and the request keeps running. When its callbacks later call dismissPd,
                // pd is already null and they leave the dialog alone.
                pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dismissPd();
                        }
                        return false;
                    }
                });

                phone = etLoginAcountPhone.getText().toString().trim();
                password = etLoginAcountCheck.getText().toString().trim();
                // If either field is empty after trimming, the click ends here with a prompt and
                // no request.
                if (StringUtil.isEmpty(phone)
                        || StringUtil.isEmpty(password)) {
                    dismissPd();
                    Toast.makeText(context, "请填写完整", Toast.LENGTH_SHORT).show();
                    break;
                }

                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("mobile", phone);
                // The password is sent as an MD5 hash of a fixed prefix joined to the typed text;
                // typed abc is hashed as szbjabc. The recovery screen sends a new password in the
                // same form.
                params.put("password", StringUtil.encodeMD5("szbj" + password));
                String url = "https://dev.driverapp.example/index.php/driverApi/driver/loginWithPassword";

                // The post is asynchronous, so the handler's callbacks run after this method has
                // returned. AsyncHttpResponseHandler delivers them on the thread that created it,
                // here the UI thread, which lets them show toasts.
                client.post(context, url, params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        // The body bytes are decoded with the platform default charset.
                        handleBaseResult(new String(responseBody));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // On a transport or HTTP error the dialog closes and a generic
                        // load-failure toast appears. The screen stays open, so the user can try
                        // again.
                        error.printStackTrace();
                        dismissPd();
                        Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                    }

                });
                break;
        }
    }

    /**
     * Reads the reply's message and code. Any code other than 100 is shown as a toast; 100 means
     * the login succeeded, and the nested "driver" object is unpacked. A missing key or malformed
     * JSON raises JSONException, which is only printed.
     */
    private void handleBaseResult(String result) {
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                String msg = root.getString("message");
                int code = root.getInt("code");
                // For example, a reply with code 101 shows its message as a long toast and leaves
                // the user on this screen.
                if (code != 100) {
                    dismissPd();
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                } else if (code == 100) {
                    // Gson maps the "driver" value onto Driver's fields, and its getters feed the
                    // preferences below.
                    Gson gson = new Gson();
                    Driver driver = gson.fromJson(root.getString("driver"),
                            Driver.class);
                    String token = driver.getAccess_token();
                    String qq = driver.getQq();
                    String ico = driver.getTruck_head_thumbnail_pic_path();
                    String realname = driver.getDriver_name();
                    String mobile = driver.getMobile();
                    String companyname = driver.getCompany_name();
                    String contacted_count = driver.getContacted_count();
                    String deal_record_count = driver.getDeal_record_count();
                    String reviewed_count = driver.getReviewed_count();
                    String license_plate = driver.getLicense_plate();
                    // The token is stored first because AsyPusHTask reads it back from this same
                    // preferences key.
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "token",
                            token);
                    // Pickup is enabled when either the driver name or the licence plate is
                    // present. An empty name with a plate still sets can_pick, and nothing here
                    // sets it back to false.
                    if (!StringUtil.isEmpty(realname) || !StringUtil.isEmpty(license_plate)) {
                        MyApplication.can_pick = true;
                    }
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "qq", qq);
                    SharedPreferenceUtil
                            .setSharedPreferences(context, "user", "ico", ico);
                    SharedPreferenceUtil.setSharedPreferences(context, "user",
                            "realname", realname);
                    SharedPreferenceUtil.setSharedPreferences(context, "user",
                            "license_plate", license_plate);
                    SharedPreferenceUtil.setSharedPreferences(context, "user",
                            "mobile", mobile);
                    SharedPreferenceUtil.setSharedPreferences(context, "user",
                            "companyname", companyname);
                    SharedPreferenceUtil.setSharedPreferences(context, "user",
                            "contacted_count", contacted_count);
                    SharedPreferenceUtil.setSharedPreferences(context, "user",
                            "deal_record_count", deal_record_count);
                    SharedPreferenceUtil.setSharedPreferences(context, "user",
                            "reviewed_count", reviewed_count);
                    // These flags, together with app_isfirst "1", record that the app is past
                    // first launch and logged in. The "1" replaces the "0" written in onCreate.
                    MyApplication.isfirst = false;
                    MyApplication.islogin = true;
                    SharedPreferenceUtil.setSharedPreferences(context,
                            "user", "app_isfirst", "1");
                    // this refers to the activity, since handleBaseResult is a method of the outer
                    // class and not of the response handler.
                    AppManager.getAppManager();
                    AppManager.addActivity(this);

                    // MainActivity starts before the push request is sent. The dialog stays
                    // visible, and this screen stays open until that request returns.
                    startActivity(new Intent(context, MainActivity.class));
                    AsyPusHTask();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the stored access token and channel id, with device_type 3, to the push-info endpoint.
     * Whether the post succeeds or fails, the dialog closes and the login screen finishes.
     */
    private void AsyPusHTask() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Both values come from the "user" preferences. handleBaseResult wrote the token just
        // before calling this method.
        params.put("access_token",
                SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("channel_id",
                SharedPreferenceUtil.getSharedPreferences(context, "user",
                        "channel_id"));
        params.put("device_type", "3");
        String url = "https://dev.driverapp.example/index.php/driverApi/driver_push_device/updateBaiduPushInfo";

        client.post(context, url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                // The dialog closes and the activity finishes before the reply is parsed, so a
                // malformed reply still ends the login flow.
                dismissPd();
                finish();
                String result = new String(responseBody);

                try {
                    JSONObject root = new JSONObject(result);
                    String msg = root.getString("message");
                    LogUtil.d(msg);
                    int code = root.getInt("code");
                    // is_first_channel records the outcome: "1" when the server answers code 100,
                    // "0" for any other code. A JSON error leaves it unchanged.
                    if (code == 100) {
                        SharedPreferenceUtil.setSharedPreferences(context, "user",
                                "is_first_channel", "1");
                    } else {
                        SharedPreferenceUtil.setSharedPreferences(context, "user",
                                "is_first_channel", "0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                // A failure stores nothing, but the flow still ends the same way as on success.
                error.printStackTrace();
                dismissPd();
                finish();
            }

        });

    }

    /**
     * Once pd has been cleared, a second call does nothing, which lets several exit paths call it.
     */
    private void dismissPd() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    /**
     * 设置状态栏背景状态
     */
    private void setTranslucentStatus() {
        // 判断版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only on KitKat or newer is FLAG_TRANSLUCENT_STATUS ORed into the window attributes,
            // which keeps any flags already set.
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        // Tinting is set up outside the version check, so it runs on every API level.
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);// 状态栏无背景
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        setTranslucentStatus();
    }
}
