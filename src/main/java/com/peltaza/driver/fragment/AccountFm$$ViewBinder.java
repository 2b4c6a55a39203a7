/*
 * Connects AccountFm's view fields to the views of an inflated layout and later clears them again.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * assigns it to target; unbind sets the same fourteen fields back to null. ButterKnife.bind(this,
 * view) in AccountFm.onCreateView and ButterKnife.unbind in onDestroyView drive these two methods,
 * so outside that span the fields hold null.
 */
package com.peltaza.driver.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class AccountFm$$ViewBinder<T extends AccountFm> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once for an id missing from source, and the quoted text names the
   * field in that failure. castView then converts the view to the field's declared type, so a
   * layout view of another class also fails here rather than later in the fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup. Each pair of lines handles one field, in the
    // order the fields are declared in AccountFm.
    view = finder.findRequiredView(source, R.id.ll_account_add, "field 'llAccountAdd'");
    target.llAccountAdd = finder.castView(view, R.id.ll_account_add, "field 'llAccountAdd'");
    view = finder.findRequiredView(source, R.id.ll_account_finish, "field 'llAccountFinish'");
    target.llAccountFinish = finder.castView(view, R.id.ll_account_finish, "field 'llAccountFinish'");
    view = finder.findRequiredView(source, R.id.rl_accunt_pay, "field 'rlAccuntPay'");
    target.rlAccuntPay = finder.castView(view, R.id.rl_accunt_pay, "field 'rlAccuntPay'");
    view = finder.findRequiredView(source, R.id.ll_accunt_profit, "field 'llAccuntProfit'");
    target.llAccuntProfit = finder.castView(view, R.id.ll_accunt_profit, "field 'llAccuntProfit'");
    view = finder.findRequiredView(source, R.id.tv_account_start, "field 'tvAccountStart'");
    target.tvAccountStart = finder.castView(view, R.id.tv_account_start, "field 'tvAccountStart'");
    view = finder.findRequiredView(source, R.id.tv_account_end, "field 'tvAccountEnd'");
    target.tvAccountEnd = finder.castView(view, R.id.tv_account_end, "field 'tvAccountEnd'");
    view = finder.findRequiredView(source, R.id.tv_account_total, "field 'tvAccountTotal'");
    target.tvAccountTotal = finder.castView(view, R.id.tv_account_total, "field 'tvAccountTotal'");
    view = finder.findRequiredView(source, R.id.tv_account_pay, "field 'tvAccountPay'");
    target.tvAccountPay = finder.castView(view, R.id.tv_account_pay, "field 'tvAccountPay'");
    view = finder.findRequiredView(source, R.id.tv_account_used, "field 'tvAccountUsed'");
    target.tvAccountUsed = finder.castView(view, R.id.tv_account_used, "field 'tvAccountUsed'");
    view = finder.findRequiredView(source, R.id.tv_account_owner_name, "field 'tvAccountOwnerName'");
    target.tvAccountOwnerName = finder.castView(view, R.id.tv_account_owner_name, "field 'tvAccountOwnerName'");
    view = finder.findRequiredView(source, R.id.tv_account_profit, "field 'tvAccountProfit'");
    target.tvAccountProfit = finder.castView(view, R.id.tv_account_profit, "field 'tvAccountProfit'");
    view = finder.findRequiredView(source, R.id.lv_account_used, "field 'lvAccountUsed'");
    target.lvAccountUsed = finder.castView(view, R.id.lv_account_used, "field 'lvAccountUsed'");
    view = finder.findRequiredView(source, R.id.tv_account_time_start, "field 'tvAccountTimeStart'");
    target.tvAccountTimeStart = finder.castView(view, R.id.tv_account_time_start, "field 'tvAccountTimeStart'");
    view = finder.findRequiredView(source, R.id.iv_account_modify, "field 'ivAccountModify'");
    target.ivAccountModify = finder.castView(view, R.id.iv_account_modify, "field 'ivAccountModify'");
  }

  /**
   * Clears the same fourteen fields in the same order, so views of a destroyed layout are no
   * longer reachable through the fragment. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.llAccountAdd = null;
    target.llAccountFinish = null;
    target.rlAccuntPay = null;
    target.llAccuntProfit = null;
    target.tvAccountStart = null;
    target.tvAccountEnd = null;
    target.tvAccountTotal = null;
    target.tvAccountPay = null;
    target.tvAccountUsed = null;
    target.tvAccountOwnerName = null;
    target.tvAccountProfit = null;
    target.lvAccountUsed = null;
    target.tvAccountTimeStart = null;
    target.ivAccountModify = null;
  }
}
