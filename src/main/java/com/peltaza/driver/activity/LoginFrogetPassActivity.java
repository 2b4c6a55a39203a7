/*
 * Recovers a forgotten password through two server calls that share handleBaseResult. The code
 * button checks the mobile number and posts it to request a verification code, then puts the
 * returned value into the code field. The start button checks that the two new-password fields
 * match and posts the number, the code and the hashed password. action_id records which request is
 * being handled, and the TimeButton is set up from the saved state and torn down with the
 * activity.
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

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.widget.TimeButton;

import cz.msebera.android.httpclient.Header;

import driver.shengzhebj.com.library.widget.MProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFrogetPassActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.et_login_forgetpass_phone)
    EditText etLoginForgetpassPhone;
    @Bind(R.id.et_login_forgetpass_check)
    EditText etLoginForgetpassCheck;
    @Bind(R.id.btn_login_forgetpass_yanzheng)
    TimeButton btnLoginForgetpassYanzheng;
    @Bind(R.id.et_login_forgetpass_pass)
    EditText etLoginForgetpassPass;
    @Bind(R.id.et_login_forgetpass_sure_pass)
    EditText etLoginForgetpassSurePass;
    @Bind(R.id.btn_login_forgetpass_start)
    Button btnLoginForgetpassStart;
    /**
     * Set to this activity in onCreate and used for toasts, intents, dialogs and requests.
     */
    private Context context;
    /**
     * The most recent dialog created by showDialog. dismissDialog closes it but keeps the
     * reference.
     */
    private MProgressDialog pd;
    /**
     * 0 before any click, 1 for a verification-code request and 2 for a password reset. It is set
     * at click time and again in each success callback, so handleBaseResult reads the value that
     * belongs to the request that replied.
     */
    private int action_id = 0;

    /**
     * initview needs the bound views and the saved state, which it passes on to the TimeButton.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_fortgetpass);
        ButterKnife.bind(this);
        context = this;
        initview(savedInstanceState);

    }

    private void initview(Bundle savedInstanceState) {
        tvTitle.setText("找回密码");
        // Unlike the login screen, this screen shows the back icon and lets it close the activity.
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        btnLoginForgetpassYanzheng.setOnClickListener(this);
        btnLoginForgetpassStart.setOnClickListener(this);

        btnLoginForgetpassYanzheng.onCreate(savedInstanceState);
        // The length 5 * 1000L is 5000 milliseconds. Each setter returns the button, which lets
        // the calls chain.
        btnLoginForgetpassYanzheng.setTextAfter("秒后获取").setTextBefore("获取验证码").setLenght(5 * 1000L);

        btnLoginForgetpassYanzheng.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // A number that is empty or fails isMobileNO stops here with a toast and no request,
            // although action_id has already been set to 1.
            case R.id.btn_login_forgetpass_yanzheng:
                action_id = 1;
                if (StringUtil.isEmpty(etLoginForgetpassPhone.getText().toString().trim())
                        || !StringUtil.isMobileNO(etLoginForgetpassPhone.getText().toString().trim())) {
                    Toast.makeText(this, getString(R.string.login_msg_wrong_phone),
                            Toast.LENGTH_LONG).show();
                    break;
                }
                AsyncHttpClient client = new AsyncHttpClient();
                // Turns off the library's URL encoding for this client.
                client.setURLEncodingEnabled(false);
                RequestParams params = new RequestParams();
                params.put("mobile", etLoginForgetpassPhone.getText().toString().trim());
                String url = "https://dev.driverapp.example/index.php/api/shipper/sendRegVerificationCode";

                // The dialog is created just before the post, so onFailure or handleBaseResult
                // closes it.
                showDialog();
                client.post(context, url, params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        action_id = 1;
                        handleBaseResult(new String(responseBody));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        error.printStackTrace();
                        dismissDialog();
                        Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                    }

                });
                break;
            case R.id.btn_login_forgetpass_start:
                // The two passwords are compared after trimming, so "abc " and "abc" count as
                // equal.
                if (!etLoginForgetpassPass.getText().toString().trim().equals(etLoginForgetpassSurePass.getText().toString().trim())) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_LONG).show();
                    break;
                }
                action_id = 2;
                // An empty new password sends nothing and shows no message. The code is not
                // checked here; only the server checks it.
                if (!StringUtil.isEmpty(etLoginForgetpassPass.getText().toString().trim())) {
                    AsyncHttpClient client1 = new AsyncHttpClient();
                    RequestParams params1 = new RequestParams();
                    params1.put("mobile", etLoginForgetpassPhone.getText().toString().trim());
                    params1.put("code", etLoginForgetpassCheck.getText().toString().trim());
                    // Hashed with the same prefix and MD5 as the password the login screen posts.
                    String passwd = StringUtil.encodeMD5("szbj" + (etLoginForgetpassPass.getText().toString().trim()));
                    params1.put("password", passwd);
                    String url1 = "https://dev.driverapp.example/index.php/driverApi/driver/findPassword";
                    showDialog();
                    client1.post(context, url1, params1, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            action_id = 2;
                            handleBaseResult(new String(responseBody));
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                            dismissDialog();
                            Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                        }

                    });
                }
                break;
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Reads the reply according to action_id. For a code request it closes the dialog and fills
     * the code field with the reply's "value". For a reset it shows the message as a toast and,
     * when the code is 100, opens the login screen and finishes this one. JSON errors are printed
     * and leave the dialog as it was.
     */
    private void handleBaseResult(String result) {
        String msg;
        int code;

        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                if (action_id == 1) {
                    dismissDialog();
                    etLoginForgetpassCheck.setText(root.getString("value"));
                }
                if (action_id == 2) {
                    msg = root.getString("message");
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    // The code is read as a string and then parsed to an int, so both "100" and
                    // 100 in the JSON give 100.
                    code = Integer.parseInt(root.getString("code"));

                    // Example: code 100 starts LoginCountActivity, closes the dialog, then
                    // finishes this screen. Any other code only closes the dialog and leaves the
                    // form open for another try.
                    if (code == 100)
                        startActivity(new Intent(context, LoginCountActivity.class));

                    dismissDialog();
                    if (code == 100)
                        LoginFrogetPassActivity.this.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 倒计时按钮也需随Activity一起销毁
     */
    protected void onDestroy() {
        // The button is torn down before super.onDestroy, while the activity is still alive.
        btnLoginForgetpassYanzheng.onDestroy();
        super.onDestroy();
    }

    /**
     * 设置状态栏背景状态
     */
    private void setTranslucentStatus() {
        // 判断版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Same status-bar setup as the login screen: on KitKat or newer the translucent flag
            // is ORed in, keeping existing flags, and tinting then follows on all versions.
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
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

    /**
     * Each call creates a new dialog and stores it in pd, replacing any earlier reference.
     */
    private void showDialog() {
        pd = new MProgressDialog(context);
        pd.setMessage("加载中...");
    }

    private void dismissDialog() {
        // The null check covers a dismiss before showDialog has ever run.
        if (pd != null)
            pd.dismiss();
    }
}
