/*
 * Binds each view of one order row to the matching field of an OrderFavAdapter.ViewHolder, and
 * clears those fields again. ButterKnife.bind on a holder reaches bind here. bind looks up every
 * id in the row through the finder and casts the view to the field's type. unbind sets the same
 * seven fields back to null.
 */
package com.peltaza.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class OrderFavAdapter$ViewHolder$$ViewBinder<T extends OrderFavAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the row lacks an id, or the view there has a type other than the
   * field's, the finder throws and its message carries the quoted field name. The ids must exist
   * in item_listview_order_voice, the layout OrderFavAdapter inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for each pair of calls, which finds a view and then casts and stores it, so
    // no pair depends on another.
    view = finder.findRequiredView(source, R.id.tv_order_voice_send_time, "field 'tvOrderVoiceSendTime'");
    target.tvOrderVoiceSendTime = finder.castView(view, R.id.tv_order_voice_send_time, "field 'tvOrderVoiceSendTime'");
    view = finder.findRequiredView(source, R.id.tv_order_voice_order_type, "field 'tvOrderVoiceOrderType'");
    target.tvOrderVoiceOrderType = finder.castView(view, R.id.tv_order_voice_order_type, "field 'tvOrderVoiceOrderType'");
    view = finder.findRequiredView(source, R.id.tv_order_voice_start, "field 'tvOrderVoiceStart'");
    target.tvOrderVoiceStart = finder.castView(view, R.id.tv_order_voice_start, "field 'tvOrderVoiceStart'");
    view = finder.findRequiredView(source, R.id.tv_order_voice_end, "field 'tvOrderVoiceEnd'");
    target.tvOrderVoiceEnd = finder.castView(view, R.id.tv_order_voice_end, "field 'tvOrderVoiceEnd'");
    view = finder.findRequiredView(source, R.id.tv_order_voice_goods_type, "field 'tvOrderVoiceGoodsType'");
    target.tvOrderVoiceGoodsType = finder.castView(view, R.id.tv_order_voice_goods_type, "field 'tvOrderVoiceGoodsType'");
    view = finder.findRequiredView(source, R.id.ll_order_voice_call, "field 'llOrderVoiceCall'");
    target.llOrderVoiceCall = finder.castView(view, R.id.ll_order_voice_call, "field 'llOrderVoiceCall'");
    view = finder.findRequiredView(source, R.id.iv_order_voice_hight_price, "field 'ivOrderVoiceHightPrice'");
    target.ivOrderVoiceHightPrice = finder.castView(view, R.id.iv_order_voice_hight_price, "field 'ivOrderVoiceHightPrice'");
  }

  /**
   * Clears exactly the fields bind set, so the holder no longer references the row's views and has
   * to be bound again before it can fill a row.
   */
  @Override public void unbind(T target) {
    target.tvOrderVoiceSendTime = null;
    target.tvOrderVoiceOrderType = null;
    target.tvOrderVoiceStart = null;
    target.tvOrderVoiceEnd = null;
    target.tvOrderVoiceGoodsType = null;
    target.llOrderVoiceCall = null;
    target.ivOrderVoiceHightPrice = null;
  }
}
