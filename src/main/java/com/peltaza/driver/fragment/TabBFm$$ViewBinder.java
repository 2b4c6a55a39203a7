/*
 * Connects a TabBFm's view fields to views in its layout and clears them again. bind looks up each
 * of the four required views by resource id and casts it to the field's type. unbind sets the same
 * four fields to null.
 */
package com.peltaza.driver.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class TabBFm$$ViewBinder<T extends com.peltaza.driver.fragment.TabBFm> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message when the id is
    // absent, so a layout missing any of these views cannot bind.
    view = finder.findRequiredView(source, R.id.lv_pick_order, "field 'lvPickOrder'");
    target.lvPickOrder = finder.castView(view, R.id.lv_pick_order, "field 'lvPickOrder'");
    view = finder.findRequiredView(source, R.id.tv_pick_order_addr_start, "field 'tvPickOrderAddrStart'");
    target.tvPickOrderAddrStart = finder.castView(view, R.id.tv_pick_order_addr_start, "field 'tvPickOrderAddrStart'");
    view = finder.findRequiredView(source, R.id.iv_pick_order_addr_change, "field 'ivPickOrderAddrChange'");
    target.ivPickOrderAddrChange = finder.castView(view, R.id.iv_pick_order_addr_change, "field 'ivPickOrderAddrChange'");
    view = finder.findRequiredView(source, R.id.tv_pick_order_addr_end, "field 'tvPickOrderAddrEnd'");
    target.tvPickOrderAddrEnd = finder.castView(view, R.id.tv_pick_order_addr_end, "field 'tvPickOrderAddrEnd'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's network callbacks test lvPickOrder for null, so clearing it here is what lets
    // late replies be ignored.
    target.lvPickOrder = null;
    target.tvPickOrderAddrStart = null;
    target.ivPickOrderAddrChange = null;
    target.tvPickOrderAddrEnd = null;
  }
}
