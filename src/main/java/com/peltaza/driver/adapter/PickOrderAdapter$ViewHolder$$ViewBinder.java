/*
 * Binds the six views of one pick-order row to the holder's fields and clears them again. bind
 * looks up each view by its resource id through the finder, passing a field description for error
 * messages, then casts it to the field's declared type. unbind sets the same six fields back to
 * null, so the holder stops referring to the row's views.
 */
package com.peltaza.driver.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class PickOrderAdapter$ViewHolder$$ViewBinder<T extends PickOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast to the field's own type. A layout id that points at a
   * different kind of widget therefore fails here, when the row is bound, not later when the row
   * is filled.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pick_order_date, "field 'tvPickOrderDate'");
    target.tvPickOrderDate = finder.castView(view, R.id.tv_pick_order_date, "field 'tvPickOrderDate'");
    view = finder.findRequiredView(source, R.id.tv_pick_order_start, "field 'tvPickOrderStart'");
    target.tvPickOrderStart = finder.castView(view, R.id.tv_pick_order_start, "field 'tvPickOrderStart'");
    view = finder.findRequiredView(source, R.id.tv_pick_order_end, "field 'tvPickOrderEnd'");
    target.tvPickOrderEnd = finder.castView(view, R.id.tv_pick_order_end, "field 'tvPickOrderEnd'");
    view = finder.findRequiredView(source, R.id.tv_pick_order_weight, "field 'tvPickOrderWeight'");
    target.tvPickOrderWeight = finder.castView(view, R.id.tv_pick_order_weight, "field 'tvPickOrderWeight'");
    view = finder.findRequiredView(source, R.id.tv_pick_order_choose, "field 'tvPickOrderChoose'");
    target.tvPickOrderChoose = finder.castView(view, R.id.tv_pick_order_choose, "field 'tvPickOrderChoose'");
    view = finder.findRequiredView(source, R.id.iv_order_voice_hight_price, "field 'ivHightPrice'");
    target.ivHightPrice = finder.castView(view, R.id.iv_order_voice_hight_price, "field 'ivHightPrice'");
  }

  /**
   * Nulls exactly the fields that bind set. A holder used after this call would find every view
   * reference null.
   */
  @Override public void unbind(T target) {
    target.tvPickOrderDate = null;
    target.tvPickOrderStart = null;
    target.tvPickOrderEnd = null;
    target.tvPickOrderWeight = null;
    target.tvPickOrderChoose = null;
    target.ivHightPrice = null;
  }
}
