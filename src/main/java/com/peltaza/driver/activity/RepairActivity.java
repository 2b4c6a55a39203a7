/*
 * Screen titled 一键抢修 that sets the activity_repair layout, binds its views with ButterKnife, and
 * hands the back icon and title view to the back and settitle helpers of BaseActivity.
 */
package com.peltaza.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.driver.R;
import com.peltaza.driver.base.BaseActivity;

/**
 * 一键抢修
 */
public class RepairActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_repair)
    PullToRefreshListView lvRepair;
    @Bind(R.id.ll_repair_service)
    LinearLayout llRepairService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair);
        ButterKnife.bind(this);
        initview();

    }

    private void initview() {
        back(ivBack);
        settitle("一键抢修", tvTitle);
    }

    /**
     * Has an empty body, so a view given this Activity as listener gets no response.
     */
    @Override
    public void onClick(View v) {

    }
}
