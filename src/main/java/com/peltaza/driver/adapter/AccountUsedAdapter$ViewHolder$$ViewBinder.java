/*
 * Binds the four widgets of one expense row (icon, type, time and amount) to
 * AccountUsedAdapter.ViewHolder, and clears them in unbind. ButterKnife.bind in the holder's
 * constructor uses this class for each newly inflated row.
 */
package com.peltaza.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class AccountUsedAdapter$ViewHolder$$ViewBinder<T extends AccountUsedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the field, when an id is absent from the layout. castView turns
   * the found View into the field's declared widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_account_used_pic, "field 'ivAccountUsedPic'");
    target.ivAccountUsedPic = finder.castView(view, R.id.iv_account_used_pic, "field 'ivAccountUsedPic'");
    view = finder.findRequiredView(source, R.id.tv_account_used_type, "field 'tvAccountUsedType'");
    target.tvAccountUsedType = finder.castView(view, R.id.tv_account_used_type, "field 'tvAccountUsedType'");
    view = finder.findRequiredView(source, R.id.tv_account_used_time, "field 'tvAccountUsedTime'");
    target.tvAccountUsedTime = finder.castView(view, R.id.tv_account_used_time, "field 'tvAccountUsedTime'");
    view = finder.findRequiredView(source, R.id.tv_account_used_money, "field 'tvAccountUsedMoney'");
    target.tvAccountUsedMoney = finder.castView(view, R.id.tv_account_used_money, "field 'tvAccountUsedMoney'");
  }

  /**
   * After this call the holder keeps no view references.
   */
  @Override public void unbind(T target) {
    target.ivAccountUsedPic = null;
    target.tvAccountUsedType = null;
    target.tvAccountUsedTime = null;
    target.tvAccountUsedMoney = null;
  }
}
