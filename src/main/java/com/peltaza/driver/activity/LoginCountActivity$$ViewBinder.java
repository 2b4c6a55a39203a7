/*
 * Connects each view field of LoginCountActivity to the view with the matching id in its layout,
 * and clears those fields again. bind looks up every id in the source and casts the view to the
 * field's declared type. findRequiredView reports a missing id as an error naming the field in the
 * quoted description. unbind sets the same nine fields back to null, so the activity no longer
 * holds its views.
 */
package com.peltaza.driver.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class LoginCountActivity$$ViewBinder<T extends LoginCountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for the ids. The quoted strings only name the field
   * in the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view by id, then castView converts it to the field's
    // type, such as ImageView or EditText. Each lookup is keyed only by id, so the order of the
    // steps does not matter.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.et_login_acount_phone, "field 'etLoginAcountPhone'");
    target.etLoginAcountPhone = finder.castView(view, R.id.et_login_acount_phone, "field 'etLoginAcountPhone'");
    view = finder.findRequiredView(source, R.id.et_login_acount_check, "field 'etLoginAcountCheck'");
    target.etLoginAcountCheck = finder.castView(view, R.id.et_login_acount_check, "field 'etLoginAcountCheck'");
    view = finder.findRequiredView(source, R.id.tv_login_acount_yanzhenglogin, "field 'tvLoginAcountYanzhenglogin'");
    target.tvLoginAcountYanzhenglogin = finder.castView(view, R.id.tv_login_acount_yanzhenglogin, "field 'tvLoginAcountYanzhenglogin'");
    view = finder.findRequiredView(source, R.id.tv_login_acount_forgetpass, "field 'tvLoginAcountForgetpass'");
    target.tvLoginAcountForgetpass = finder.castView(view, R.id.tv_login_acount_forgetpass, "field 'tvLoginAcountForgetpass'");
    view = finder.findRequiredView(source, R.id.btn_login_acount_start, "field 'btnLoginAcountStart'");
    target.btnLoginAcountStart = finder.castView(view, R.id.btn_login_acount_start, "field 'btnLoginAcountStart'");
    view = finder.findRequiredView(source, R.id.btn_login_acount_register, "field 'btnLoginAcountRegister'");
    target.btnLoginAcountRegister = finder.castView(view, R.id.btn_login_acount_register, "field 'btnLoginAcountRegister'");
  }

  /**
   * Runs when the binding is released. Until bind runs again, these fields read as null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.etLoginAcountPhone = null;
    target.etLoginAcountCheck = null;
    target.tvLoginAcountYanzhenglogin = null;
    target.tvLoginAcountForgetpass = null;
    target.btnLoginAcountStart = null;
    target.btnLoginAcountRegister = null;
  }
}
