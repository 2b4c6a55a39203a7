/*
 * Connects the eight view fields of AccountProfitActivity to its inflated layout for ButterKnife,
 * and clears them again on unbind.
 */
package com.peltaza.driver.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class AccountProfitActivity$$ViewBinder<T extends com.peltaza.driver.activity.AccountProfitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps. findRequiredView looks the id up in source and throws an
   * exception quoting the field name if the id is absent. castView then converts the view to the
   * field's declared type. The layout must therefore already be set when ButterKnife.bind reaches
   * this method, and every one of these ids must exist in it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.btn_prifit_one, "field 'btnPrifitOne'");
    target.btnPrifitOne = finder.castView(view, R.id.btn_prifit_one, "field 'btnPrifitOne'");
    view = finder.findRequiredView(source, R.id.btn_prifit_two, "field 'btnPrifitTwo'");
    target.btnPrifitTwo = finder.castView(view, R.id.btn_prifit_two, "field 'btnPrifitTwo'");
    view = finder.findRequiredView(source, R.id.btn_prifit_three, "field 'btnPrifitThree'");
    target.btnPrifitThree = finder.castView(view, R.id.btn_prifit_three, "field 'btnPrifitThree'");
    view = finder.findRequiredView(source, R.id.lv_account_profit, "field 'lvAccountProfit'");
    target.lvAccountProfit = finder.castView(view, R.id.lv_account_profit, "field 'lvAccountProfit'");
    view = finder.findRequiredView(source, R.id.iv_filter, "field 'ivFilter'");
    target.ivFilter = finder.castView(view, R.id.iv_filter, "field 'ivFilter'");
  }

  /**
   * Nulls the same eight fields, so the target holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.btnPrifitOne = null;
    target.btnPrifitTwo = null;
    target.btnPrifitThree = null;
    target.lvAccountProfit = null;
    target.ivFilter = null;
  }
}
