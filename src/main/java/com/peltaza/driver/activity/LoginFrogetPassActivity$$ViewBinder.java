/*
 * Connects the nine view fields of LoginFrogetPassActivity to the views of its layout and releases
 * them again. bind finds each required id in source and casts the view to the field's type.
 * findRequiredView raises an error naming the field when an id is absent. unbind sets the same
 * nine fields back to null.
 */
package com.peltaza.driver.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class LoginFrogetPassActivity$$ViewBinder<T extends LoginFrogetPassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * btnLoginForgetpassYanzheng is cast to its field's TimeButton type. The layout must therefore
   * hold a view of that class under that id, or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed directly by its cast. The lookups do not depend on each other and
    // are keyed only by id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.et_login_forgetpass_phone, "field 'etLoginForgetpassPhone'");
    target.etLoginForgetpassPhone = finder.castView(view, R.id.et_login_forgetpass_phone, "field 'etLoginForgetpassPhone'");
    view = finder.findRequiredView(source, R.id.et_login_forgetpass_check, "field 'etLoginForgetpassCheck'");
    target.etLoginForgetpassCheck = finder.castView(view, R.id.et_login_forgetpass_check, "field 'etLoginForgetpassCheck'");
    view = finder.findRequiredView(source, R.id.btn_login_forgetpass_yanzheng, "field 'btnLoginForgetpassYanzheng'");
    target.btnLoginForgetpassYanzheng = finder.castView(view, R.id.btn_login_forgetpass_yanzheng, "field 'btnLoginForgetpassYanzheng'");
    view = finder.findRequiredView(source, R.id.et_login_forgetpass_pass, "field 'etLoginForgetpassPass'");
    target.etLoginForgetpassPass = finder.castView(view, R.id.et_login_forgetpass_pass, "field 'etLoginForgetpassPass'");
    view = finder.findRequiredView(source, R.id.et_login_forgetpass_sure_pass, "field 'etLoginForgetpassSurePass'");
    target.etLoginForgetpassSurePass = finder.castView(view, R.id.et_login_forgetpass_sure_pass, "field 'etLoginForgetpassSurePass'");
    view = finder.findRequiredView(source, R.id.btn_login_forgetpass_start, "field 'btnLoginForgetpassStart'");
    target.btnLoginForgetpassStart = finder.castView(view, R.id.btn_login_forgetpass_start, "field 'btnLoginForgetpassStart'");
  }

  /**
   * Runs when the activity releases its binding. The fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.etLoginForgetpassPhone = null;
    target.etLoginForgetpassCheck = null;
    target.btnLoginForgetpassYanzheng = null;
    target.etLoginForgetpassPass = null;
    target.etLoginForgetpassSurePass = null;
    target.btnLoginForgetpassStart = null;
  }
}
