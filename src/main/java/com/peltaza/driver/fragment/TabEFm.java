/*
 * Shows the driver's profile tab: photo, name, plate number and three counters, plus rows that
 * open other screens or start a share. onCreateView inflates the layout and binds the views.
 * initview then fills them from values stored under the "user" preferences and registers click
 * listeners. Every onResume calls initdata, which reloads the counters from preferences and posts
 * the stored token to the server; a reply with code 100 overwrites name, plate and photo with the
 * returned driver object. The share and auth listeners only show toasts, and onActivityResult
 * passes results on to mShareAPI, which onClick sets when the invite row is clicked.
 */
package com.peltaza.driver.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.activity.OftenRouteActivity;
import com.peltaza.driver.activity.PersonalAuthActivity;
import com.peltaza.driver.activity.PersonalFavoriteActivity;
import com.peltaza.driver.activity.PersonalInfoActivity;
import com.peltaza.driver.activity.PersonalSettingActivity;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Driver;
import com.peltaza.driver.widget.CircleTransform;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves every registered row and tells them apart by view id.
 */
public class TabEFm extends Fragment implements View.OnClickListener {

    @Bind(R.id.rl_personal_info)
    RelativeLayout rlPersonalInfo;
    @Bind(R.id.iv_me_pic)
    ImageView ivMePic;
    @Bind(R.id.tv_me_name)
    TextView tvMeName;
    @Bind(R.id.tv_me_license)
    TextView tvMeLicense;
    @Bind(R.id.rll_auth)
    RelativeLayout rllAuth;
    @Bind(R.id.rll_invite_friend)
    RelativeLayout rllInviteFriend;
    @Bind(R.id.rll_customer_server)
    RelativeLayout rllCustomerServer;
    @Bind(R.id.rll_setting_center)
    RelativeLayout rllSettingCenter;
    @Bind(R.id.rll_often_route)
    RelativeLayout rllOftenRoute;
    @Bind(R.id.rll_nitify_center)
    RelativeLayout rllNitifyCenter;
    @Bind(R.id.rll_collect_owner)
    RelativeLayout rllCollectOwner;
    @Bind(R.id.tv_me_contced_num)
    TextView tvMeContcedNum;
    @Bind(R.id.tv_me_complete)
    TextView tvMeComplete;
    @Bind(R.id.tv_me_evaluate)
    TextView tvMeEvaluate;
    /**
     * These hold the values read from preferences in initview, and are used only to fill the
     * header there.
     */
    private String driver_name;
    private String driver_license;
    private String driver_pic;

    /**
     * Set to the host activity in onCreateView. Preferences, toasts, Picasso and intents all go
     * through it, so initview and initdata must run after it is set.
     */
    private Context context;
    /**
     * Stays null until the invite row is clicked in onClick.
     */
    private UMShareAPI mShareAPI = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_personal_center, container,
                false);
        // Binding has to come before initview, because initview dereferences the bound fields at
        // once.
        ButterKnife.bind(this,view);
        context = getActivity();
        initview();
        return view;
    }

    /**
     * Each stored value is applied only when StringUtil.isEmpty reports it non-empty; otherwise
     * the layout's own content stays. The photo here is loaded without the circle transform and
     * error image that initdata uses.
     */
    private void initview() {
        driver_name = SharedPreferenceUtil.getSharedPreferences(context,
                "user", "realname");
        driver_pic = SharedPreferenceUtil.getSharedPreferences(context, "user",
                "ico");
        driver_license = SharedPreferenceUtil.getSharedPreferences(context,
                "user", "license_plate");

        // Only rows given this fragment as their listener ever reach onClick.
        rlPersonalInfo.setOnClickListener(this);
        rllOftenRoute.setOnClickListener(this);
        rllAuth.setOnClickListener(this);
        rllCollectOwner.setOnClickListener(this);

        rlPersonalInfo.setOnClickListener(this);
        rllAuth.setOnClickListener(this);
        rllInviteFriend.setOnClickListener(this);
        rllSettingCenter.setOnClickListener(this);

        if (!StringUtil.isEmpty(driver_pic)) {
            Picasso.with(context).load(driver_pic).into(ivMePic);
        }

        if (!StringUtil.isEmpty(driver_name)) {
        tvMeName.setText(driver_name);
        }
        if (!StringUtil.isEmpty(driver_license)) {
        tvMeLicense.setText(driver_license);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreateView. Coming back from one
        // of the screens opened in onClick therefore reloads the counters and profile.
        initdata();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which onSuccess in initdata checks before touching any view.
        ButterKnife.unbind(this);
    }

    /**
     * 分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            // The platform enum is joined to the message by its string form.
            Toast.makeText(context,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        /**
         * @descrption 分享错误的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context,platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };
    /**
     * 授权回调
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform,int action, Map<String,String> data) {
            Log.d("auth callbacl","getting data");
            // Only a non-null data map is shown, as its toString text.
            if (data!=null) {
                Log.d("auth callbacl","getting data");
                Toast.makeText(context.getApplicationContext(),
                        data.toString(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform,int action, Throwable t) {
            Toast.makeText(context.getApplicationContext(), "get fail",
                    Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(context.getApplicationContext(), "get cancel",
                    Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onClick(View v) {
        // Clicks on ids with no matching case do nothing.
        switch (v.getId()) {
            case R.id.rl_personal_info:
                startActivity(new Intent(context,PersonalInfoActivity.class));
                break;
            case R.id.rll_auth:
                startActivity(new Intent(context,PersonalAuthActivity.class));
                break;
            case R.id.rll_invite_friend:
                // The instance kept here is the one onActivityResult later forwards to.
                mShareAPI=UMShareAPI.get(context);
                SHARE_MEDIA Share_type=SHARE_MEDIA.WEIXIN;
                UMImage image = new UMImage(context,
                        "http://www.umeng.com/images/pic/social/integrated_3.png");
                // Shares a fixed image and text to the WEIXIN platform. The result arrives at
                // umShareListener, which only shows a toast.
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                        .withMedia(image)
                        .withText("hello umeng")
                        .share();
                break;

            case R.id.rll_setting_center:
                startActivity(new Intent(context,PersonalSettingActivity.class));
                break;
            case R.id.rll_often_route:
                startActivity(new Intent(context,OftenRouteActivity.class));
                break;
            case R.id.rll_collect_owner:
                startActivity(new Intent(context,PersonalFavoriteActivity.class));
                break;

        }

    }

    private void initdata(){
        // Counters are shown from preferences at once, before the request below is sent.
        tvMeContcedNum.setText(SharedPreferenceUtil.getSharedPreferences(context,"user","contacted_count"));
        tvMeComplete.setText(SharedPreferenceUtil.getSharedPreferences(context, "user", "deal_record_count"));
        tvMeEvaluate.setText(SharedPreferenceUtil.getSharedPreferences(context,"user","reviewed_count"));
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The stored token is sent as the access_token form field of the POST.
        String access_token=SharedPreferenceUtil.getSharedPreferences(context,"user","token");
        params.put("access_token", access_token);
        String api_url="https://dev.driver-service.example/index.php/driverApi/driver/updateInfo";
        // The POST is asynchronous, so its handlers run after initdata returns, possibly after the
        // view is destroyed.
        client.post(context, api_url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                if (tvMeName == null) {
                    return; // the view was destroyed (and unbound) before the reply came
                }
                String result = new String(responseBody);
                try {
                    JSONObject object = new JSONObject(result);
                    // getString and getInt throw JSONException when a key is missing, and the
                    // catch below handles that. optString instead returns an empty string when
                    // driver is absent.
                    String message = object.getString("message");
                    String driver = object.optString("driver");
                    int code = object.getInt("code");
                    // Only code 100 counts as success. For example, a reply with code 100 updates
                    // the name, plate and photo; a reply with code 200 shows its message as a
                    // toast instead.
                    if (code == 100) {
                        Gson gson = new Gson();
                        // driver arrives as a nested JSON text and is parsed by Gson into a
                        // Driver.
                        Driver d = gson.fromJson(driver,Driver.class);
                        tvMeName.setText(d.getDriver_name());
                        tvMeLicense.setText(d.getLicense_plate());
                        if (!StringUtil.isEmpty(d.getDriver_pic_thumbnail_path())) {
                            // When loading fails, ic_no_pic is shown; CircleTransform is applied
                            // before the image is set on ivMePic.
                            Picasso.with(context).load(d.getDriver_pic_thumbnail_path())
                                .error(R.drawable.ic_no_pic).transform(new CircleTransform())
                                .into(ivMePic);
                        }

                    } else {
                        ToastUtil.show(context, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
            // Failures are only logged, so the views keep the values taken from preferences.
            error.printStackTrace();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the activity result to the share API for the auth flow; mShareAPI is the instance
        // set in onClick.
        super.onActivityResult(requestCode, resultCode, data);
        /** 授权使用 */
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
