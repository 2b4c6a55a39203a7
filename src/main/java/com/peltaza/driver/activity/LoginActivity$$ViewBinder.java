/*
 * Connects LoginActivity's ten view fields to the views in its layout by id, and clears them on
 * unbind.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class LoginActivity$$ViewBinder<T extends com.peltaza.driver.activity.LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each id is found with findRequiredView, which throws when the view is missing, and castView
   * then converts it to the field's type. btn_login_yanzheng lands in a Button field, but
   * LoginActivity also casts the same view to TimeButton, so the layout's view must be of that
   * kind.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhone = finder.castView(view, R.id.et_login_phone, "field 'etLoginPhone'");
    view = finder.findRequiredView(source, R.id.btn_login_yanzheng, "field 'btnLoginYanzheng'");
    target.btnLoginYanzheng = finder.castView(view, R.id.btn_login_yanzheng, "field 'btnLoginYanzheng'");
    view = finder.findRequiredView(source, R.id.et_login_check, "field 'etLoginCheck'");
    target.etLoginCheck = finder.castView(view, R.id.et_login_check, "field 'etLoginCheck'");
    view = finder.findRequiredView(source, R.id.btn_login_start, "field 'btnLoginStart'");
    target.btnLoginStart = finder.castView(view, R.id.btn_login_start, "field 'btnLoginStart'");
    // The two text links and the register button bound here get their click listeners in
    // LoginActivity's initview.
    view = finder.findRequiredView(source, R.id.tv_login_countlogin, "field 'tvLoginCountlogin'");
    target.tvLoginCountlogin = finder.castView(view, R.id.tv_login_countlogin, "field 'tvLoginCountlogin'");
    view = finder.findRequiredView(source, R.id.tv_login_forgetpass, "field 'tvLoginForgetpass'");
    target.tvLoginForgetpass = finder.castView(view, R.id.tv_login_forgetpass, "field 'tvLoginForgetpass'");
    view = finder.findRequiredView(source, R.id.btn_login_register, "field 'btnLoginRegister'");
    target.btnLoginRegister = finder.castView(view, R.id.btn_login_register, "field 'btnLoginRegister'");
  }

  /**
   * Sets the same ten fields back to null, in bind order, so the activity keeps no references to
   * its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.etLoginPhone = null;
    target.btnLoginYanzheng = null;
    target.etLoginCheck = null;
    target.btnLoginStart = null;
    target.tvLoginCountlogin = null;
    target.tvLoginForgetpass = null;
    target.btnLoginRegister = null;
  }
}
