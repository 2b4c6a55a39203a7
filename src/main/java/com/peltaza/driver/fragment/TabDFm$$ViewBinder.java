package com.peltaza.driver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.driver.R;

public class TabDFm$$ViewBinder<T extends TabDFm> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = finder.findRequiredView(source, R.id.tv_order_info_background_done, "field 'tvOrderInfoBackgroundDone'");
    target.tvOrderInfoBackgroundDone = finder.castView(view, R.id.tv_order_info_background_done, "field 'tvOrderInfoBackgroundDone'");
    View view1 = finder.findRequiredView(source, R.id.ll_order_doing, "field 'llOrderDoing'");
    target.llOrderDoing = finder.castView(view1, R.id.ll_order_doing, "field 'llOrderDoing'");
    View view2 = finder.findRequiredView(source, R.id.tv_order_info_background_doing, "field 'tvOrderInfoBackgroundDoing'");
    target.tvOrderInfoBackgroundDoing = finder.castView(view2, R.id.tv_order_info_background_doing, "field 'tvOrderInfoBackgroundDoing'");
    View view3 = finder.findRequiredView(source, R.id.ll_order_done, "field 'llOrderDone'");
    target.llOrderDone = finder.castView(view3, R.id.ll_order_done, "field 'llOrderDone'");
    View view4 = finder.findRequiredView(source, R.id.lv_order_info, "field 'lvOrderInfo'");
    target.lvOrderInfo = finder.castView(view4, R.id.lv_order_info, "field 'lvOrderInfo'");
    View view5 = finder.findRequiredView(source, R.id.iv_order_info_title_doing, "field 'ivOrderInfoTitleDoing'");
    target.ivOrderInfoTitleDoing = finder.castView(view5, R.id.iv_order_info_title_doing, "field 'ivOrderInfoTitleDoing'");
    View view6 = finder.findRequiredView(source, R.id.tv_order_info_title_doing, "field 'tvOrderInfoTitleDoing'");
    target.tvOrderInfoTitleDoing = finder.castView(view6, R.id.tv_order_info_title_doing, "field 'tvOrderInfoTitleDoing'");
    View view7 = finder.findRequiredView(source, R.id.iv_order_info_title_done, "field 'ivOrderInfoTitleDone'");
    target.ivOrderInfoTitleDone = finder.castView(view7, R.id.iv_order_info_title_done, "field 'ivOrderInfoTitleDone'");
    View view8 = finder.findRequiredView(source, R.id.tv_order_info_title_done, "field 'tvOrderInfoTitleDone'");
    target.tvOrderInfoTitleDone = finder.castView(view8, R.id.tv_order_info_title_done, "field 'tvOrderInfoTitleDone'");
  }

  @Override
  public void unbind(T target) {
    target.tvOrderInfoBackgroundDone = null;
    target.llOrderDoing = null;
    target.tvOrderInfoBackgroundDoing = null;
    target.llOrderDone = null;
    target.lvOrderInfo = null;
    target.ivOrderInfoTitleDoing = null;
    target.tvOrderInfoTitleDoing = null;
    target.ivOrderInfoTitleDone = null;
    target.tvOrderInfoTitleDone = null;
  }
}
