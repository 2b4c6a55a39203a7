/*
 * Connects the seven widgets of one profit row to the matching fields of
 * AccountProfitsAdapter.ViewHolder, and clears them again later. bind looks up each view by its
 * resource id in the given source and casts it to the field's type. unbind sets the same seven
 * fields back to null. ButterKnife.bind in the ViewHolder constructor resolves to this class by
 * its name, so bind runs once for each newly inflated row.
 */
package com.peltaza.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class AccountProfitsAdapter$ViewHolder$$ViewBinder<T extends AccountProfitsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field goes through the same two steps. findRequiredView fails, quoting the field
   * description, when the id is missing from the row layout. castView then converts the found View
   * to the field's declared type. The layout must therefore hold all seven ids, each with a
   * compatible widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_account_debt_time, "field 'tvAccountDebtTime'");
    target.tvAccountDebtTime = finder.castView(view, R.id.tv_account_debt_time, "field 'tvAccountDebtTime'");
    view = finder.findRequiredView(source, R.id.iv_account_debt_pic, "field 'ivAccountDebtPic'");
    target.ivAccountDebtPic = finder.castView(view, R.id.iv_account_debt_pic, "field 'ivAccountDebtPic'");
    view = finder.findRequiredView(source, R.id.tv_account_debt_name, "field 'tvAccountDebtName'");
    target.tvAccountDebtName = finder.castView(view, R.id.tv_account_debt_name, "field 'tvAccountDebtName'");
    view = finder.findRequiredView(source, R.id.tv_account_debt_start, "field 'tvAccountDebtStart'");
    target.tvAccountDebtStart = finder.castView(view, R.id.tv_account_debt_start, "field 'tvAccountDebtStart'");
    view = finder.findRequiredView(source, R.id.tv_account_debt_end, "field 'tvAccountDebtEnd'");
    target.tvAccountDebtEnd = finder.castView(view, R.id.tv_account_debt_end, "field 'tvAccountDebtEnd'");
    view = finder.findRequiredView(source, R.id.tv_account_debt_money, "field 'tvAccountDebtMoney'");
    target.tvAccountDebtMoney = finder.castView(view, R.id.tv_account_debt_money, "field 'tvAccountDebtMoney'");
    view = finder.findRequiredView(source, R.id.tv_account_debt_sure, "field 'tvAccountDebtSure'");
    target.tvAccountDebtSure = finder.castView(view, R.id.tv_account_debt_sure, "field 'tvAccountDebtSure'");
  }

  /**
   * Drops every view reference the holder keeps; the order of the assignments does not matter.
   */
  @Override public void unbind(T target) {
    target.tvAccountDebtTime = null;
    target.ivAccountDebtPic = null;
    target.tvAccountDebtName = null;
    target.tvAccountDebtStart = null;
    target.tvAccountDebtEnd = null;
    target.tvAccountDebtMoney = null;
    target.tvAccountDebtSure = null;
  }
}
