/*
 * Builds the home tab: an auto-scrolling ad carousel and a grid of shortcut tiles. onCreateView
 * binds the views, stores the activity as context, starts the ad request through initimages and
 * registers this fragment as click listener for nine tiles. When NetworkService returns the parsed
 * ads, initCarsuelView feeds titles and image paths to the carousel, and tapping an image opens
 * AdsWebViewActivity with the matching ad from the shared list. onClick sends the accounting tile
 * through a login check, opens repair directly, and sends six tiles to PoiSearchActivity with a
 * search keyword and the stored city.
 */
package com.peltaza.driver.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jorge.circlelibrary.ImageCycleView;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.MyApplication;
import com.peltaza.driver.Parser.HomeadsPaser;
import com.peltaza.driver.R;
import com.peltaza.driver.activity.AccountMainActivity;
import com.peltaza.driver.activity.AdsWebViewActivity;
import com.peltaza.driver.activity.LoginActivity;
import com.peltaza.driver.activity.PoiSearchActivity;
import com.peltaza.driver.activity.RepairActivity;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.task.NetworkService;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Home_ads;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TabAFm extends Fragment implements View.OnClickListener {

    private String token;
    private String url;
    private Context context;
    /**
     * Ads from the last successful load; carousel positions index into it, so it must stay in the
     * same order as the lists handed to the carousel.
     */
    private List<Home_ads> list;



    @Bind(R.id.cycleView)
    ImageCycleView cycleView;
    @Bind(R.id.ll_special_accounting)
    LinearLayout llSpecialAccounting;
    @Bind(R.id.ll_special_repair)
    LinearLayout llSpecialRepair;
    @Bind(R.id.ll_special_business)
    LinearLayout llSpecialBusiness;
    @Bind(R.id.ll_normal_food)
    LinearLayout llNormalFood;
    @Bind(R.id.ll_normal_bank)
    LinearLayout llNormalBank;
    @Bind(R.id.ll_normal_store)
    LinearLayout llNormalStore;
    @Bind(R.id.ll_normal_service)
    LinearLayout llNormalService;
    @Bind(R.id.ll_normal_station)
    LinearLayout llNormalStation;
    @Bind(R.id.ll_normal_spark)
    LinearLayout llNormalSpark;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_a, container, false);
        ButterKnife.bind(this, view);
        // context must be set before initimages runs, because initimages uses it to read the token
        // from preferences and to configure the request.
        context = getActivity();
        initimages();
        llSpecialAccounting.setOnClickListener(this);
        llSpecialRepair.setOnClickListener(this);
        llSpecialBusiness.setOnClickListener(this);
        llNormalFood.setOnClickListener(this);
        llNormalBank.setOnClickListener(this);
        llNormalStore.setOnClickListener(this);
        llNormalService.setOnClickListener(this);
        llNormalStation.setOnClickListener(this);
        llNormalSpark.setOnClickListener(this);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 首页广告栏
     */
    private void initimages() {
        url = "https://dev.api.example/index.php/api/advertising/getHomeAds";
        RequestParams params = new RequestParams();
        // The token comes from the "user" preferences under "token"; HomeadsPaser turns the
        // response into Home_ads objects.
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        NetworkService<ArrayList<Home_ads>> service = new NetworkService<>("",
                new NetworkService.NetworkListener<ArrayList<Home_ads>>() {
                    @Override
                    public void onReceiveResult(ArrayList<Home_ads> result, String msg) {
                        // A null result means nothing usable came back, so the carousel is left as
                        // it was.
                        if (result != null) {
                            list = result;
                            ArrayList<String> imageDescList = new ArrayList<String>();
                            ArrayList<String> urlList = new ArrayList<String>();
                            // Both lists are filled in the same loop, so index i in each describes
                            // list.get(i) and a click position maps back to the right ad.
                            for (int i = 0; i < list.size(); i++) {
                                urlList.add(list.get(i).getPic_path());
                                imageDescList.add(list.get(i).getTitle());
                            }
                            initCarsuelView(imageDescList, urlList);

                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures are only logged, under the tag "1"; no message reaches the
                        // user.
                        Log.e("1", msg);
                    }
                });
        service.configContext(context);
        service.configAnalyze(new HomeadsPaser());
        service.postSubmit(url, params);
        service.configJsonKey("home_ads");
    }

    /**
     * 初始化轮播图
     */
    public void initCarsuelView(ArrayList<String> imageDescList, ArrayList<String> urlList) {
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {
                Intent intent = new Intent(getActivity(), AdsWebViewActivity.class);
                // The clicked Home_ads is passed whole under "item" for the web view screen to
                // read.
                intent.putExtra("item", list.get(position));
                startActivity(intent);
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // Each image is downloaded and scaled to 500 by 300 pixels before it is placed in
                // its carousel slot.
                Picasso.with(context).load(imageURL).resize(500, 300).into(imageView);
            }
        };
        cycleView.setImageResources(imageDescList, urlList, mAdCycleViewListener);
        // Starts automatic paging once the images are set.
        cycleView.startImageCycle();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_special_accounting:
                // A user who is not logged in goes to LoginActivity with page_type 11 and sees a
                // prompt toast; the accounting screen opens only when MyApplication.islogin is
                // true.
                if (!MyApplication.islogin) {
                    Intent intent = new Intent(context,
                            LoginActivity.class);
                    intent.putExtra("page_type", 11);
                    startActivity(intent);
                    ToastUtil.show(context, "请先登录");
                } else {
                    startActivity(new Intent(context, AccountMainActivity.class));
                }
                break;
            case R.id.ll_special_repair:
                startActivity(new Intent(context, RepairActivity.class));
                break;
            case R.id.ll_normal_food:
                // This intent is declared in the food case and reused by the cases after it, which
                // works because case labels share one switch scope. Moving this case below another
                // case that assigns intent would stop the code compiling.
                Intent intent = new Intent(context, PoiSearchActivity.class);
                intent.putExtra("key", "美食");
                // Each POI tile sends its own keyword plus the city saved in preferences under
                // "city_poi", so the search screen receives both.
                intent.putExtra("city_poi", SharedPreferenceUtil.getSharedPreferences(context, "user", "city_poi"));
                startActivity(intent);
                break;
            case R.id.ll_normal_bank:
                intent = new Intent(context, PoiSearchActivity.class);
                intent.putExtra("key", "银行");
                intent.putExtra("city_poi", SharedPreferenceUtil.getSharedPreferences(context, "user", "city_poi"));
                startActivity(intent);
                break;
            case R.id.ll_normal_store:
                intent = new Intent(context, PoiSearchActivity.class);
                intent.putExtra("key", "商店");
                intent.putExtra("city_poi", SharedPreferenceUtil.getSharedPreferences(context, "user", "city_poi"));
                startActivity(intent);
                break;
            case R.id.ll_normal_service:
                intent = new Intent(context, PoiSearchActivity.class);
                intent.putExtra("key", "服务区");
                intent.putExtra("city_poi", SharedPreferenceUtil.getSharedPreferences(context, "user", "city_poi"));
                startActivity(intent);
                break;
            case R.id.ll_normal_station:
                intent = new Intent(context, PoiSearchActivity.class);
                intent.putExtra("key", "加油站");
                intent.putExtra("city_poi", SharedPreferenceUtil.getSharedPreferences(context, "user", "city_poi"));
                startActivity(intent);
                break;
            case R.id.ll_normal_spark:
                intent = new Intent(context, PoiSearchActivity.class);
                intent.putExtra("key", "停车场");
                intent.putExtra("city_poi", SharedPreferenceUtil.getSharedPreferences(context, "user", "city_poi"));
                startActivity(intent);
                break;
        }
    }

}
