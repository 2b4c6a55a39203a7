/*
 * Fills and clears the seven view fields of AccountHistorybillAdapter.ViewHolder. The ids are the
 * same as in the debt binder because that adapter inflates the same row layout. bind resolves each
 * id with findRequiredView, which raises an error when the view is missing, and casts it to the
 * field's type. unbind nulls the same seven fields. ButterKnife.bind in the holder's constructor
 * locates this class by name, so the @Bind fields there and the lines here must stay in step.
 */
package com.peltaza.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

// Generated code from Butter Knife. Do not modify!
public class AccountHistorybillAdapter$ViewHolder$$ViewBinder<T extends AccountHistorybillAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error message if the lookup or the cast fails.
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
   * Drops only the references held by the holder; the views keep their state.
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
