/*
 * Copies the views of the registration screen into the activity's fields and clears them again.
 * bind looks up each of the nine views by resource id in the given source and casts it to the
 * field's type. unbind sets the same nine fields to null. bind must run before the activity
 * touches those fields, and LoginRegisterActivity triggers it through ButterKnife.bind(this) in
 * onCreate.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;
import com.peltaza.driver.widget.TimeButton;

public class LoginRegisterActivity$$ViewBinder<T extends LoginRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView fails when the id is absent from source, and the
   * quoted field name is used in that failure message. castView converts the View to the field's
   * declared type, so a layout widget of the wrong class fails here at bind time instead of later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.et_login_register_phone, "field 'etLoginRegisterPhone'");
    target.etLoginRegisterPhone = finder.castView(view, R.id.et_login_register_phone, "field 'etLoginRegisterPhone'");
    view = finder.findRequiredView(source, R.id.et_login_register_check, "field 'etLoginRegisterCheck'");
    target.etLoginRegisterCheck = finder.castView(view, R.id.et_login_register_check, "field 'etLoginRegisterCheck'");
    view = finder.findRequiredView(source, R.id.btn_login_register_yanzheng, "field 'btnLoginRegisterYanzheng'");
    // The verification-code button is cast to TimeButton, the field's type, so the layout must
    // place that widget under this id.
    target.btnLoginRegisterYanzheng = finder.castView(view, R.id.btn_login_register_yanzheng, "field 'btnLoginRegisterYanzheng'");
    view = finder.findRequiredView(source, R.id.et_login_register_pass, "field 'etLoginRegisterPass'");
    target.etLoginRegisterPass = finder.castView(view, R.id.et_login_register_pass, "field 'etLoginRegisterPass'");
    view = finder.findRequiredView(source, R.id.et_login_register_sure_pass, "field 'etLoginRegisterSurePass'");
    target.etLoginRegisterSurePass = finder.castView(view, R.id.et_login_register_sure_pass, "field 'etLoginRegisterSurePass'");
    view = finder.findRequiredView(source, R.id.btn_login_register_start, "field 'btnLoginRegisterStart'");
    target.btnLoginRegisterStart = finder.castView(view, R.id.btn_login_register_start, "field 'btnLoginRegisterStart'");
  }

  /**
   * Dropping the references lets the views be collected once the activity is gone. The target's
   * fields are null after this, so no code may use them after unbind.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.etLoginRegisterPhone = null;
    target.etLoginRegisterCheck = null;
    target.btnLoginRegisterYanzheng = null;
    target.etLoginRegisterPass = null;
    target.etLoginRegisterSurePass = null;
    target.btnLoginRegisterStart = null;
  }
}
