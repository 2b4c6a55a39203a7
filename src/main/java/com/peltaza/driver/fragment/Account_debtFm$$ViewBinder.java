/*
 * Connects Account_debtFm's lvAccountDebts field to the view with id lv_account_debts when bind
 * runs, and sets the field back to null on unbind so the fragment drops its view reference.
 */
package com.peltaza.driver.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.driver.R;

public class Account_debtFm$$ViewBinder<T extends Account_debtFm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_account_debts, "field 'lvAccountDebts'");
    target.lvAccountDebts = finder.castView(view, R.id.lv_account_debts, "field 'lvAccountDebts'");
  }

  @Override public void unbind(T target) {
    target.lvAccountDebts = null;
  }
}
