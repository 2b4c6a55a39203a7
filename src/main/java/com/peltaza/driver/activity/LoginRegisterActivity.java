/*
 * Registration screen for a driver: the user enters a phone number, requests a verification code,
 * types a password twice and submits. onClick sends one of two HTTP POSTs, and each success
 * handler passes the body to handleBaseResult. That method reads the shared action_id field to
 * decide whether the reply carries a code to fill in or a registered driver to store. After a
 * successful registration the token and optional profile fields go to the "user" shared
 * preferences, the application-wide login flags are set and MainActivity starts in place of this
 * screen. The countdown button is tied to the activity lifecycle through its onCreate and
 * onDestroy calls.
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
import com.peltaza.driver.widget.TimeButton;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRegisterActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;//返回
    @Bind(R.id.tv_title)
    TextView tvTitle;//标题
    @Bind(R.id.tv_sure)
    TextView tvSure;//右上角设置确定
    @Bind(R.id.et_login_register_phone)
    EditText etLoginRegisterPhone;//手机号
    @Bind(R.id.et_login_register_check)
    EditText etLoginRegisterCheck;//验证码
    @Bind(R.id.btn_login_register_yanzheng)
    TimeButton btnLoginRegisterYanzheng;//获取验证码
    @Bind(R.id.et_login_register_pass)
    EditText etLoginRegisterPass;//密码
    @Bind(R.id.et_login_register_sure_pass)
    EditText etLoginRegisterSurePass;//确定密码
    @Bind(R.id.btn_login_register_start)
    Button btnLoginRegisterStart;//开始注册
    /**
     * Set in onCreate and used as the Context for HTTP calls, toasts, preferences and the
     * MainActivity intent.
     */
    private Context context;
    /**
     * Tells handleBaseResult which request a reply belongs to: 0 before any tap, 1 for the code
     * request, 2 for registration.
     */
    private int action_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        // Must run after setContentView so the annotated fields can be found in the inflated
        // layout, and before initview, which uses them.
        ButterKnife.bind(this);
        context = this;
        initview(savedInstanceState);
    }

    private void initview(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);//返回
        ivBack.setOnClickListener(this);
        tvTitle.setText("用户注册");//标题
        btnLoginRegisterYanzheng.setOnClickListener(this);//验证码
        btnLoginRegisterStart.setOnClickListener(this);//开始注册
        // Passes the saved state to the countdown button through its own onCreate; the onDestroy
        // override below makes the matching call.
        btnLoginRegisterYanzheng.onCreate(savedInstanceState);
        // The setters chain, each returning the button; the text shown before and after the
        // countdown and the interval value 5000 are all kept by TimeButton.
        btnLoginRegisterYanzheng.setTextAfter("秒后获取").setTextBefore("获取验证码").setLenght(5000);//发送验证码间隔时间
        btnLoginRegisterYanzheng.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_register_yanzheng://验证码
                action_id = 1;
                // The phone is read and trimmed again at each use. An empty or malformed number
                // shows the same wrong-phone toast and sends nothing.
                if (!StringUtil.isEmpty(etLoginRegisterPhone.getText().toString().trim())) {
                    if (StringUtil.isMobileNO(etLoginRegisterPhone.getText().toString().trim())) {
                        AsyncHttpClient client = new AsyncHttpClient();
                        // URL encoding is turned off for this client only; the registration client
                        // below keeps the library default.
                        client.setURLEncodingEnabled(false);
                        RequestParams params = new RequestParams();
                        params.put("mobile", etLoginRegisterPhone.getText().toString().trim());//用户名
                        String url = "https://dev.shipping-app.example/index.php/api/shipper/sendRegVerificationCode";
                        client.post(context, url, params, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                // action_id is set again before parsing so the reply is handled as
                                // a code reply even if a registration tap changed the field while
                                // this request was in flight.
                                action_id = 1;
                                handleBaseResult(new String(responseBody));
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                // On any HTTP failure only a generic load-failure toast is shown;
                                // action_id and the form stay as they were.
                                error.printStackTrace();
                                Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(this, getString(R.string.login_msg_wrong_phone), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.login_msg_wrong_phone), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_login_register_start://开始注册
                // Passwords are compared after trimming, and action_id becomes 2 only when they
                // match. An empty phone field then sends nothing and shows no message.
                if (etLoginRegisterPass.getText().toString().trim().equals(etLoginRegisterSurePass.getText().toString().trim())) {
                    action_id = 2;
                    if (StringUtil.isEmpty(etLoginRegisterPhone.getText().toString().trim())) {
                    } else {
                        AsyncHttpClient client = new AsyncHttpClient();
                        RequestParams params = new RequestParams();
                        params.put("mobile", etLoginRegisterPhone.getText().toString().trim());//手机号
                        params.put("code", etLoginRegisterCheck.getText().toString().trim());//验证码
                        // The typed password is not sent as is: a fixed prefix is joined to the
                        // trimmed text, and the MD5 of that combined string is what the request
                        // carries.
                        params.put("password", StringUtil.encodeMD5("szbj" + etLoginRegisterPass.getText().toString().trim()));//密码
                        String url = "https://dev.shipping-app.example/index.php/driverApi/driver/reg";
                        client.post(context, url, params, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                action_id = 2;
                                handleBaseResult(new String(responseBody));
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                error.printStackTrace();
                                Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    /**
     * 请求回调返回的数据
     */
    private void handleBaseResult(String result) {
        // A JSONException from bad JSON or a missing key is caught and printed, leaving the screen
        // as it was. For action_id 2 this can happen after the message toast has already shown.
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                if (action_id == 1) {//验证码
                    // A code reply fills the code field from its "value" key, so the user does not
                    // have to type the code.
                    etLoginRegisterCheck.setText(root.getString("value"));
                }
                if (action_id == 2) {//开始注册
                    String msg = root.getString("message");
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    Gson gson = new Gson();
                    // The "driver" key holds JSON text that Gson maps onto Driver. The token is
                    // stored unconditionally, while qq and the avatar path are written only when
                    // non-empty, so earlier stored values are not replaced with blanks.
                    Driver driver = gson.fromJson(root.getString("driver"), Driver.class);
                    String token = driver.getAccess_token();
                    String qq = driver.getQq();
                    String ico = driver.getTruck_head_thumbnail_pic_path();//头像
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "token", token);
                    if (!StringUtil.isEmpty(qq)) {
                        SharedPreferenceUtil.setSharedPreferences(context, "user", "qq", qq);
                    }
                    if (!StringUtil.isEmpty(ico)) {
                        SharedPreferenceUtil.setSharedPreferences(context, "user", "ico", ico);
                    }
                    // These static flags mark the app as already started and logged in, for other
                    // screens to read.
                    MyApplication.isfirst = false;
                    MyApplication.islogin = true;
                    AppManager.getAppManager();
                    // Registers this activity with AppManager before it finishes; app_isfirst is
                    // then saved as "1" in the same "user" preference file.
                    AppManager.addActivity(this);
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "app_isfirst", "1");//是否第一次启动
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Lets the countdown button release what it holds before the activity itself is torn down.
        btnLoginRegisterYanzheng.onDestroy();
        super.onDestroy();
    }

    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // On KitKat and later the translucent-status flag is OR-ed into the window's existing
            // flags, so flags set earlier are kept. The tint manager below runs on every version.
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);// 通知栏所需颜色
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the status bar setup is applied again every time the screen
        // returns to the front.
        setTranslucentStatus();
    }
}
