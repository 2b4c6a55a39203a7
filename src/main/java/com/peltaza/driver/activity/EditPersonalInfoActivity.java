/*
 * Lets the driver edit one profile value (license plate, load weight, truck phone or company
 * name), chosen by the change_type extra that initview reads. initview sets the title and, for
 * load weight, a digits-only input. onClick checks the text and posts it with the stored access
 * token under the field name for that code. Its response handler hands the text and code back
 * through setResult and finishes. change_type and et_result are fields shared between the click
 * and that asynchronous callback, and onResume reapplies the translucent status bar each time the
 * screen comes forward.
 */
package com.peltaza.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.util.ToastUtil;

import cz.msebera.android.httpclient.Header;

import driver.shengzhebj.com.library.widget.MProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class EditPersonalInfoActivity extends Activity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.et_edit_personal_info)
    EditText etEditPersonalInfo;
    /**
     * Set to this activity in onCreate; the asynchronous handlers use it for toasts and for
     * building the progress dialog.
     */
    private Context context;
    /**
     * Code from the launching intent: "3" plate, "6" load weight, "7" truck phone, "8" company
     * name; it picks the title, the request parameter name and the "type" extra returned on
     * success.
     */
    private String change_type;
    private MProgressDialog pd;
    /**
     * Trimmed input captured on submit and kept in a field so the response handler can return it
     * as the "date" extra.
     */
    private String et_result;
    private final int REQUEST_CODE = 55;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editpersonalinfo);
        // Views must be bound before initview touches them, which is why bind comes before
        // initview.
        ButterKnife.bind(this);
        context=this;
        initview();
    }

    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText("提交");
        tvSure.setOnClickListener(this);
        Intent i = getIntent();
        // The launching intent must carry change_type, because equals is called on it directly
        // below.
        change_type = i.getStringExtra("change_type");
        LogUtil.e(change_type);
        if (change_type.equals("3")){
            tvTitle.setText("修改车牌号");
        }else if (change_type.equals("6")){
            tvTitle.setText("修改载重");
            // Only the load-weight form limits the keyboard to digits, matching the
            // Integer.parseInt applied to that code in onClick.
            etEditPersonalInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if (change_type.equals("7")){
            tvTitle.setText("修改随车电话");
        }else if (change_type.equals("8")){
            tvTitle.setText("修改公司名称");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_sure:
                // Trimming first means input of only spaces counts as empty and is refused with a
                // toast before any request is built.
                et_result = etEditPersonalInfo.getText().toString().trim();
                if (StringUtil.isEmpty(et_result)) {
                    ToastUtil.show(context,"内容不能为空");
                    return;
                }
                AsyncHttpClient client=new AsyncHttpClient();
                RequestParams params=new RequestParams();
                // The token LoginActivity saved under the "user" preferences after a successful
                // login.
                String access_token = SharedPreferenceUtil.getSharedPreferences(context, "user", "token");
                params.put("access_token",access_token);
                if (change_type.equals("3")){
                    params.put("license_plate",et_result);
                }else if (change_type.equals("6")){
                    try {
                        // Sent as an int; text beyond int range, such as "3000000000", throws
                        // NumberFormatException, which shows a format toast and returns before any
                        // dialog or request.
                        params.put("load_weight",Integer.parseInt(et_result));
                    } catch (NumberFormatException e) {
                        ToastUtil.show(context,"载重格式不对");
                        return;
                    }
                }else if (change_type.equals("7")){
                    params.put("truck_mobile",et_result);
                }else if (change_type.equals("8")){
                    params.put("company_name",et_result);
                }
                String url="https://dev.freight.example/index.php/driverApi/driver/updateInfo";
                // Creates the MProgressDialog just before posting, so both response handlers below
                // can reach it through dismissDialog.
                showDialog();
                client.post(context,url,params,new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Decodes the body with the platform default charset before JSON parsing.
                        String result_http = new String(responseBody);
                        try {
                            JSONObject object=new JSONObject(result_http);
                            String msg = object.getString("message");
                            int code = object.getInt("code");
                            // Code 100 means success: for a known change_type the text goes back
                            // as "date" with the code as "type", then the activity finishes; e.g.
                            // code "8" with input "abc" returns date "abc", type "8".
                            if (code==100){
                                dismissDialog();
                                if (change_type.equals("3")){
                                    Intent intent = new Intent();
                                    intent.putExtra("date",et_result);
                                    intent.putExtra("type","3");
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }else if (change_type.equals("6")){
                                    Intent intent = new Intent();
                                    intent.putExtra("date",et_result);
                                    intent.putExtra("type","6");
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }else if (change_type.equals("7")){
                                    Intent intent = new Intent();
                                    intent.putExtra("date",et_result);
                                    intent.putExtra("type","7");
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }else if (change_type.equals("8")){
                                    Intent intent = new Intent();
                                    intent.putExtra("date",et_result);
                                    intent.putExtra("type","8");
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }

                                }

                            // Runs for every parsed response, success or not, so the server's
                            // message is toasted even after a successful finish.
                            dismissDialog();
                            ToastUtil.show(context,msg);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                        // On a network or HTTP error the dialog is dismissed and a generic failure
                        // toast shown; no result is set for the caller.
                        error.printStackTrace();
                        dismissDialog();
                        ToastUtil.show(context,"修改失败");
                    }
                });
                break;
        }
    }

    private void showDialog() {
        pd = new MProgressDialog(context);
        pd.setMessage("加载中...");
    }

    private void dismissDialog() {
        // The null check covers a dismiss before any submit has created the dialog.
        if (pd != null) {
            pd.dismiss();
        }
    }
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from KITKAT on, so older versions skip the window change
        // but still set up the tint manager below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // OR-ing keeps the window's existing flags and adds only the translucent status bit.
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
        // Runs on every resume rather than once, so the status bar setup is reapplied whenever the
        // activity returns to the foreground.
        setTranslucentStatus();
    }
}
