/*
 * Connects nine view fields of a TabDFm to views in its inflated layout, and later clears them.
 * bind looks each view up by resource id and casts it to the field's declared type. unbind sets
 * the same nine fields back to null. TabDFm's network callbacks test lvOrderInfo for null to tell
 * whether the view still exists.
 */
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
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted field name only labels that failure. castView then converts the View to the field's
    // type, so an id placed on a view of another class fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.tv_order_info_background_done, "field 'tvOrderInfoBackgroundDone'");
    target.tvOrderInfoBackgroundDone = finder.castView(view, R.id.tv_order_info_background_done, "field 'tvOrderInfoBackgroundDone'");
    view = finder.findRequiredView(source, R.id.ll_order_doing, "field 'llOrderDoing'");
    target.llOrderDoing = finder.castView(view, R.id.ll_order_doing, "field 'llOrderDoing'");
    view = finder.findRequiredView(source, R.id.tv_order_info_background_doing, "field 'tvOrderInfoBackgroundDoing'");
    target.tvOrderInfoBackgroundDoing = finder.castView(view, R.id.tv_order_info_background_doing, "field 'tvOrderInfoBackgroundDoing'");
    view = finder.findRequiredView(source, R.id.ll_order_done, "field 'llOrderDone'");
    target.llOrderDone = finder.castView(view, R.id.ll_order_done, "field 'llOrderDone'");
    view = finder.findRequiredView(source, R.id.lv_order_info, "field 'lvOrderInfo'");
    target.lvOrderInfo = finder.castView(view, R.id.lv_order_info, "field 'lvOrderInfo'");
    view = finder.findRequiredView(source, R.id.iv_order_info_title_doing, "field 'ivOrderInfoTitleDoing'");
    target.ivOrderInfoTitleDoing = finder.castView(view, R.id.iv_order_info_title_doing, "field 'ivOrderInfoTitleDoing'");
    view = finder.findRequiredView(source, R.id.tv_order_info_title_doing, "field 'tvOrderInfoTitleDoing'");
    target.tvOrderInfoTitleDoing = finder.castView(view, R.id.tv_order_info_title_doing, "field 'tvOrderInfoTitleDoing'");
    view = finder.findRequiredView(source, R.id.iv_order_info_title_done, "field 'ivOrderInfoTitleDone'");
    target.ivOrderInfoTitleDone = finder.castView(view, R.id.iv_order_info_title_done, "field 'ivOrderInfoTitleDone'");
    view = finder.findRequiredView(source, R.id.tv_order_info_title_done, "field 'tvOrderInfoTitleDone'");
    target.tvOrderInfoTitleDone = finder.castView(view, R.id.tv_order_info_title_done, "field 'tvOrderInfoTitleDone'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here in the same order. A field added to bind must also
    // be nulled here, or its view reference outlives onDestroyView.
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
