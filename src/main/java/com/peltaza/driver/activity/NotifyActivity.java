/*
 * Lists the user's messages from the server in a plain ListView. onCreate sets up the header and
 * fires one request. On a reply with code 100, the messages array is parsed with Gson and shown
 * through an inline ArrayAdapter that inflates its own row layout. Other codes and failures leave
 * the list empty and only log.
 */
package com.peltaza.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.driver.vo.Noti_Message;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息
 */
public class NotifyActivity extends Activity implements View.OnClickListener {

    private Context context;
    private ListView lvNotify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        context = this;
        View ivBack = findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        // Only the back arrow is registered, so onClick finishes the activity without checking the
        // id.
        ivBack.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
        lvNotify = (ListView) findViewById(R.id.lv_notify);
        initdate();
    }

    private void initdate() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        String url = "https://dev.freight.example/index.php/driverApi/message/getMessages";
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject object = new JSONObject(new String(responseBody));
                    // The messages field is read only after this check, so a non-100 reply needs
                    // no such field.
                    if (object.getInt("code") == 100) {
                        ArrayList<Noti_Message> list = new Gson().fromJson(object.getString("messages"),
                                new TypeToken<ArrayList<Noti_Message>>() {
                                }.getType());
                        // Resource id 0 is passed because getView is overridden and inflates
                        // item_listview_notify itself, so ArrayAdapter's own inflation is never
                        // used.
                        lvNotify.setAdapter(new ArrayAdapter<Noti_Message>(context, 0, list) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                // A recycled row is reused as it is. Every field below is
                                // rewritten, including the info line's visibility, so nothing from
                                // the row's previous message remains.
                                if (convertView == null) {
                                    convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_notify, null);
                                }
                                Noti_Message msg = getItem(position);
                                ((TextView) convertView.findViewById(R.id.tv_notify_title)).setText(msg.getMsg_title());
                                ((TextView) convertView.findViewById(R.id.tv_notify_time)).setText(msg.getPush_time());
                                TextView tvInfo = (TextView) convertView.findViewById(R.id.tv_notify_info);
                                // Joins the delivery date and destination with two spaces. The
                                // next line hides the whole line when the destination is null or
                                // empty, so such rows show only title and time.
                                tvInfo.setText(msg.getDelivery_date() + "  " + msg.getDestination());
                                tvInfo.setVisibility(StringUtil.isEmpty(msg.getDestination()) ? View.GONE : View.VISIBLE);
                                return convertView;
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // No toast appears on failure; the list simply stays empty.
                error.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
