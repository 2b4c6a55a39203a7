/*
 * A feedback form that posts the trimmed text of the input box with the stored access token. It
 * shows the server's message in a toast and closes itself when the reply's code is 100. The back
 * arrow and the submit button share one click handler, which dispatches by view id.
 */
package com.peltaza.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.ToastUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends Activity implements View.OnClickListener {

    private Context context;
    private EditText etFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        context = this;
        // The back arrow is made visible and routed to onClick, which finishes the activity.
        View ivBack = findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        etFeedback = (EditText) findViewById(R.id.et_feedback);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback_submit:
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                params.put("content", etFeedback.getText().toString().trim());
                String url = "https://dev.freight.example/index.php/driverApi/feedback/add";
                client.post(context, url, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            JSONObject object = new JSONObject(new String(responseBody));
                            // The message is toasted for every parsed reply, success or not, so
                            // the server's text is the only feedback the user gets when the
                            // submission is rejected.
                            ToastUtil.show(context, object.getString("message"));
                            // Only code 100 closes the screen; on any other code the text stays in
                            // the box for another try.
                            if (object.getInt("code") == 100) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Failures only log the trace: no toast appears, and the form stays open.
                        error.printStackTrace();
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
