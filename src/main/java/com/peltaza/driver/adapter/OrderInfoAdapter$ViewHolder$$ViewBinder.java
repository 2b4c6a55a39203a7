/*
 * Binds the six view fields of an OrderInfoAdapter.ViewHolder from one order-info row and clears
 * them again. ButterKnife.bind on a holder reaches bind, which finds each id in the source row
 * through the finder and casts the view to the field's type. unbind nulls the same six fields.
 */
package com.peltaza.driver.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class OrderInfoAdapter$ViewHolder$$ViewBinder<T extends OrderInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: a missing id, or a view of a type other than the field's, makes the
   * finder throw with the quoted field name in its message. The ids belong to
   * item_listview_order_info, the layout OrderInfoAdapter inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_info_send_time, "field 'tvOrderInfoSendTime'");
    target.tvOrderInfoSendTime = finder.castView(view, R.id.tv_order_info_send_time, "field 'tvOrderInfoSendTime'");
    view = finder.findRequiredView(source, R.id.tv_order_info_order_type, "field 'tvOrderInfoOrderType'");
    target.tvOrderInfoOrderType = finder.castView(view, R.id.tv_order_info_order_type, "field 'tvOrderInfoOrderType'");
    view = finder.findRequiredView(source, R.id.tv_order_info_start, "field 'tvOrderInfoStart'");
    target.tvOrderInfoStart = finder.castView(view, R.id.tv_order_info_start, "field 'tvOrderInfoStart'");
    view = finder.findRequiredView(source, R.id.tv_order_info_end, "field 'tvOrderInfoEnd'");
    target.tvOrderInfoEnd = finder.castView(view, R.id.tv_order_info_end, "field 'tvOrderInfoEnd'");
    view = finder.findRequiredView(source, R.id.tv_order_info_goods_type, "field 'tvOrderInfoGoodsType'");
    target.tvOrderInfoGoodsType = finder.castView(view, R.id.tv_order_info_goods_type, "field 'tvOrderInfoGoodsType'");
    view = finder.findRequiredView(source, R.id.ll_order_info_call, "field 'llOrderInfoCall'");
    target.llOrderInfoCall = finder.castView(view, R.id.ll_order_info_call, "field 'llOrderInfoCall'");
  }

  /**
   * Clears exactly the fields bind set, so the holder stops referencing the row's views until
   * bound again.
   */
  @Override public void unbind(T target) {
    target.tvOrderInfoSendTime = null;
    target.tvOrderInfoOrderType = null;
    target.tvOrderInfoStart = null;
    target.tvOrderInfoEnd = null;
    target.tvOrderInfoGoodsType = null;
    target.llOrderInfoCall = null;
  }
}
