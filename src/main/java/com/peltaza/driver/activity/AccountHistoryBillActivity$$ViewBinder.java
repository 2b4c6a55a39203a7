/*
 * Copies the views of an AccountHistoryBillActivity layout into its eight annotated fields, and
 * clears them again. bind looks up each id in the source, casts the view to the field's type and
 * stores it on the target. unbind sets the same eight fields back to null. bind has to run after
 * the layout is set, because every lookup is required.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.driver.R;

public class AccountHistoryBillActivity$$ViewBinder<T extends com.peltaza.driver.activity.AccountHistoryBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field description, when the id is absent from the
    // layout. castView does the same when the view has the wrong type. Either way binding stops
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.iv_filter, "field 'ivFilter'");
    target.ivFilter = finder.castView(view, R.id.iv_filter, "field 'ivFilter'");
    view = finder.findRequiredView(source, R.id.btn_bill_one, "field 'btnBillOne'");
    target.btnBillOne = finder.castView(view, R.id.btn_bill_one, "field 'btnBillOne'");
    view = finder.findRequiredView(source, R.id.btn_bill_two, "field 'btnBillTwo'");
    target.btnBillTwo = finder.castView(view, R.id.btn_bill_two, "field 'btnBillTwo'");
    view = finder.findRequiredView(source, R.id.btn_bill_three, "field 'btnBillThree'");
    target.btnBillThree = finder.castView(view, R.id.btn_bill_three, "field 'btnBillThree'");
    view = finder.findRequiredView(source, R.id.lv_account_bill, "field 'lvAccountBill'");
    target.lvAccountBill = finder.castView(view, R.id.lv_account_bill, "field 'lvAccountBill'");
  }

  /**
   * Clears exactly the fields that bind sets, so the activity no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.ivFilter = null;
    target.btnBillOne = null;
    target.btnBillTwo = null;
    target.btnBillThree = null;
    target.lvAccountBill = null;
  }
}
