/*
 * Copies the four views of an AccountPayActivity layout into its annotated fields in bind, and
 * sets the same four back to null in unbind.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.driver.R;

public class AccountPayActivity$$ViewBinder<T extends com.peltaza.driver.activity.AccountPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is required. An absent id or a wrong type throws with the quoted field name rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.lv_account_pay, "field 'lvAccountPay'");
    target.lvAccountPay = finder.castView(view, R.id.lv_account_pay, "field 'lvAccountPay'");
  }

  /**
   * Clears the fields so the activity no longer references its views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.lvAccountPay = null;
  }
}
