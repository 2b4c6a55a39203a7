/*
 * Binds the edit screen's five views from a layout source into EditAuthActivity's fields: the back
 * arrow, the title, the header action text, the name input and the commit button. Each uses
 * findRequiredView, so an absent id fails during binding with the quoted field name. unbind clears
 * the same five fields afterwards.
 */
package com.peltaza.driver.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class EditAuthActivity$$ViewBinder<T extends com.peltaza.driver.activity.EditAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.et_personal_auth_name, "field 'etPersonalAuthName'");
    target.etPersonalAuthName = finder.castView(view, R.id.et_personal_auth_name, "field 'etPersonalAuthName'");
    view = finder.findRequiredView(source, R.id.btn_personal_auth_commit, "field 'btnPersonalAuthCommit'");
    target.btnPersonalAuthCommit = finder.castView(view, R.id.btn_personal_auth_commit, "field 'btnPersonalAuthCommit'");
  }

  /**
   * Clears exactly the fields bind filled, so any field added to bind also needs clearing here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.etPersonalAuthName = null;
    target.btnPersonalAuthCommit = null;
  }
}
