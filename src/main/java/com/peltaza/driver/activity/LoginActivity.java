/*
 * Signs a driver in with a phone number and a verification code. The get-code button posts the
 * phone number, and the login button posts the phone number with the code. Both responses go
 * through handleBaseResult, which branches on action_id. For a code request it fills the code
 * field. For a login it saves the driver's profile in the "user" preferences, starts the voice
 * service, routes by page_type and finishes. AsyPusHTask then reports the push channel id using
 * the token just saved, and the remaining links start other activities.
 */
package com.peltaza.driver.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import com.peltaza.driver.base.BaseActivity;
import com.peltaza.driver.base.Constant;
import com.peltaza.driver.db.LiteOrmDBUtil;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.AppManager;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Driver;
import com.peltaza.driver.widget.TimeButton;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 登陆界面
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.et_login_phone)
    EditText etLoginPhone;
    @Bind(R.id.btn_login_yanzheng)
    Button btnLoginYanzheng;
    @Bind(R.id.et_login_check)
    EditText etLoginCheck;
    @Bind(R.id.btn_login_start)
    Button btnLoginStart;
    @Bind(R.id.tv_login_countlogin)
    TextView tvLoginCountlogin;
    @Bind(R.id.tv_login_forgetpass)
    TextView tvLoginForgetpass;
    @Bind(R.id.btn_login_register)
    Button btnLoginRegister;

    /**
     * The same views as etLoginPhone, etLoginCheck, btnLoginYanzheng and btnLoginStart, looked up
     * again by id in initview; btn_check is typed as TimeButton for its TimeButton-only setters.
     */
    private EditText et_phone;
    private EditText et_check;
    private TimeButton btn_check;
    private Button btn_start;
    /**
     * Marks which request a response belongs to: 1 for the code request, 2 for login, 0 before any
     * click; handleBaseResult branches on it.
     */
    private int action_id = 0;
    private Context context;
    private String TAG = "LoginActivity";
    /**
     * Static, so one value is shared by every instance; AsyPusHTask sends it only when it is
     * non-empty.
     */
    public static String channel_id;
    private ProgressDialog pd;
    /**
     * Target after login, from the "page_type" extra; -1 when the extra is absent, which routes to
     * MainActivity.
     */
    private int page_type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        context = this;
        page_type = getIntent().getIntExtra("page_type", -1);
        initview(savedInstanceState);
    }

    private void initview(final Bundle savedInstanceState) {
        tvTitle.setText("验证码登录");
        et_phone = (EditText) findViewById(R.id.et_login_phone);
        et_check = (EditText) findViewById(R.id.et_login_check);
        btn_check = (TimeButton) findViewById(R.id.btn_login_yanzheng);
        btn_start = (Button) findViewById(R.id.btn_login_start);

        btn_check.setOnClickListener(this);
        btn_start.setOnClickListener(this);
        tvLoginCountlogin.setOnClickListener(this);
        tvLoginForgetpass.setOnClickListener(this);
        btnLoginRegister.setOnClickListener(this);
        // Hands the saved state to the TimeButton before its before/after texts and a length of 5
        // * 1000 = 5000 are set.
        btn_check.onCreate(savedInstanceState);
        btn_check.setTextAfter("秒后获取").setTextBefore("获取验证码").setLenght(5 * 1000);

        // Repeats the registration made at the top of initview with the same listener, so the
        // click behaviour is unchanged.
        btn_check.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_yanzheng:
                //这里处理验证码获取

                LiteOrmDBUtil.Text();
                // Set before posting, and set again in onSuccess, because a login click in the
                // meantime would have switched the field to 2.
                action_id = 1;
                // Both checks use the trimmed text; an empty or non-mobile number only shows the
                // wrong-phone toast and sends nothing.
                if (!StringUtil.isEmpty(et_phone.getText().toString().trim()) && StringUtil.isMobileNO(et_phone.getText().toString().trim())) {
                    AsyncHttpClient client = new AsyncHttpClient();
                    client.setURLEncodingEnabled(false);
                    RequestParams params = new RequestParams();
                    params.put("mobile", et_phone.getText().toString().trim());
                    String url = "https://dev.freight.example/index.php/api/shipper/sendRegVerificationCode";
                    client.post(context, url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String result = new String(responseBody);
                            action_id = 1;
                            // With action_id 1, handleBaseResult copies the response's "value"
                            // into the code field.
                            handleBaseResult(result);

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                            error.printStackTrace();
                            Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(this, getString(R.string.login_msg_wrong_phone), Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case R.id.tv_login_countlogin:
                Intent i = new Intent(context, LoginCountActivity.class);
                startActivity(i);
                // finish removes the login screen here, unlike the password and register links,
                // which leave it on the back stack.
                finish();
                break;
            case R.id.tv_login_forgetpass:
                startActivity(new Intent(context, LoginFrogetPassActivity.class));
                break;
            case R.id.btn_login_start:
                action_id = 2;
                // Only the code field is checked before login; the phone is sent as typed, without
                // the isMobileNO test used for the code request.
                if (StringUtil.isEmpty(et_check.getText().toString().trim())) {
                    ToastUtil.show(context, "请先获取验证码");
                    return;
                }
                // dismissPd closes this dialog on the back key, on request failure, on a response
                // without a driver, or in AsyPusHTask's callbacks.
                pd = ProgressDialog.show(context, null, "请稍等...");
                pd.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dismissPd();
                        }
                        // Returning false leaves the back key to the dialog's default handling
                        // after dismissPd has cleared the field.
                        return false;
                    }
                });
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("mobile", et_phone.getText().toString().trim());
                params.put("code", et_check.getText().toString().trim());
                String url = "https://dev.freight.example/index.php/driverApi/driver/login";
                client.post(context, url, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        // Reset to 2 so handleBaseResult takes the login branch for this response
                        // even if a code request changed the field.
                        action_id = 2;
                        handleBaseResult(result);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        error.printStackTrace();
                        dismissPd();
                        Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.btn_login_register:
                startActivity(new Intent(context, LoginRegisterActivity.class));
                break;
        }
    }

    private void handleBaseResult(String result) {

        // A null body is ignored, and JSON errors below are only printed, so neither case changes
        // the screen.
        if (result != null) {
            if (Constant.DEBUG) Log.e(TAG, result);
            try {
                JSONObject root = new JSONObject(result);
                // The two ifs are separate, but action_id holds one value, so at most one branch
                // runs per response.
                if (action_id == 1) {
                    // getString throws JSONException when "value" is absent, which lands in the
                    // catch below.
                    etLoginCheck.setText(root.getString("value"));
                }
                if (action_id == 2) {
                    // isNull is true both for a missing "driver" key and for an explicit null;
                    // optString then gives the message, or an empty string when there is none.
                    if (root.isNull("driver")) {
                        dismissPd();
                        ToastUtil.show(context, root.optString("message"));
                        return;
                    }
                    Gson gson = new Gson();
                    // getString returns the driver object as JSON text, which Gson maps onto
                    // Driver; its getters supply the values saved below.
                    Driver driver = gson.fromJson(root.getString("driver"), Driver.class);
                    String token = driver.getAccess_token();
                    String mobile = driver.getMobile();
                    String ico = driver.getDriver_pic_thumbnail_path();
                    String name = driver.getDriver_name();
                    String license_plate = driver.getLicense_plate();
                    String contacted_count = driver.getContacted_count();
                    String companyname = driver.getCompany_name();
                    String deal_record_count = driver.getDeal_record_count();
                    String reviewed_count = driver.getReviewed_count();
                    // can_pick becomes true when either the name or the plate is non-empty, e.g. a
                    // plate with no name; it is never set to false here.
                    if (!StringUtil.isEmpty(name) || !StringUtil.isEmpty(license_plate))
                        MyApplication.can_pick = true;
                    // These writes must come before AsyPusHTask, which reads the token back from
                    // the same "user" preferences; EditPersonalInfoActivity reads it for its
                    // update requests too.
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "token", token);
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "ico", ico);
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "mobile", mobile);
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "license_plate", license_plate);
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "realname", name);
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "companyname", companyname);
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "contacted_count", contacted_count);
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "deal_record_count", deal_record_count);
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "reviewed_count", reviewed_count);

                    // Starts the voice service by action with the package set explicitly, and only
                    // when AppManager.isServiceWork returns false for that service name.
                    if (!AppManager.isServiceWork(context, "com.peltaza.driver.service.VoiceService")) {
                        Intent intentNetwork = new Intent();
                        intentNetwork.setAction("com.peltaza.driver.service.VoiceService");
                        intentNetwork.setPackage("com.peltaza.driver");
                        startService(intentNetwork);
                    }
                    MyApplication.isfirst = false;
                    MyApplication.islogin=true;
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "app_isfirst", "1");
                    // Routing: 11 opens AccountMainActivity, 2 opens OrderVoiceActivity with
                    // page_type 2, 3 and 4 open nothing, so finish leaves the screen below, and
                    // any other value, including the default -1, opens MainActivity.
                    if(page_type==11){
                        Intent i = new Intent(this, AccountMainActivity.class);
                        startActivity(i);
                    }else if (page_type == 2) {
                        Intent i = new Intent(this, OrderVoiceActivity.class);
                        i.putExtra("page_type", 2);
                        startActivity(i);
                    }else if (page_type != 3 && page_type != 4) {
                        Intent i = new Intent(this, MainActivity.class);
                        startActivity(i);
                    }
                    // Called after the token is stored, since it reads it back; finish follows at
                    // once without waiting for the report.
                    AsyPusHTask();

                    finish();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 在用户登录后再次上报百度推送ID
     */
    private void AsyPusHTask() {
        // No request is made at all when channel_id is null or empty.
        if (!StringUtil.isEmpty(channel_id)) {

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            String access_token = SharedPreferenceUtil.getSharedPreferences(context, "user", "token");
            params.put("access_token", access_token);
            params.put("channel_id", channel_id);
            params.put("device_type", 3);
            LogUtil.e(channel_id);
            String url = "https://dev.freight.example/index.php/driverApi/driver_push_device/updateBaiduPushInfo";
            client.post(context, url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The dialog is closed on both outcomes of the report, so a slow report keeps
                    // the login dialog open until then.
                    dismissPd();
                    LoginActivity.this.finish();
                    String result = new String(responseBody);

                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // is_first_channel records the server's answer: "1" for code 100, "0" for
                        // any other code; a body without a code leaves it unchanged.
                        if (code == 100) {
                            SharedPreferenceUtil.setSharedPreferences(context, "user", "is_first_channel", "1");
                        } else {
                            SharedPreferenceUtil.setSharedPreferences(context, "user", "is_first_channel", "0");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    error.printStackTrace();
                    dismissPd();
                }
            });

        }
    }

    /**
     * Nulling the field after dismiss makes repeated calls, e.g. the back key and then a later
     * callback, do nothing.
     */
    private void dismissPd() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    private void setTranslucentStatus() {
        // The same status bar setup as in EditPersonalInfoActivity: the translucent flag is OR-ed
        // in on KITKAT and newer, and the tint manager is set up on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume, not only at creation.
        setTranslucentStatus();
    }
}
