/*
 * Wires the activity's views to its fields and releases them again. bind looks up each id in
 * source with findRequiredView, then casts the result to the field's declared type with castView.
 * unbind sets the same 25 fields back to null. The activity calls ButterKnife.bind(this) right
 * after setContentView, so every id is already in the tree. Each field named here must be declared
 * with at least package visibility in PersonalInfoActivity, because the binder writes to it
 * directly from the same package.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

/**
 * T is bounded by PersonalInfoActivity, so the same binder also fills the inherited fields of any
 * subclass of that activity.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an Activity, source is the activity itself and the Finder searches its content view. A
   * missing id makes findRequiredView throw, and the quoted field description is used in that
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found View from findRequiredView
    // to castView.
    View view;
    // For example, R.id.iv_back is found in the layout, then castView returns it typed as the
    // field's ImageView and assigns it to target.ivBack.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    // The rl_ ids are the tappable rows, and the activity registers itself as click listener on
    // each one; the iv_ and tv_ ids below are the images and texts those rows display.
    view = finder.findRequiredView(source, R.id.rl_personal_info_driver_pic, "field 'rlPersonalInfoDriverPic'");
    target.rlPersonalInfoDriverPic = finder.castView(view, R.id.rl_personal_info_driver_pic, "field 'rlPersonalInfoDriverPic'");
    view = finder.findRequiredView(source, R.id.rl_personal_info_driver_name, "field 'rlPersonalInfoDriverName'");
    target.rlPersonalInfoDriverName = finder.castView(view, R.id.rl_personal_info_driver_name, "field 'rlPersonalInfoDriverName'");
    view = finder.findRequiredView(source, R.id.rl_personal_info_driver_phone, "field 'rlPersonalInfoDriverPhone'");
    target.rlPersonalInfoDriverPhone = finder.castView(view, R.id.rl_personal_info_driver_phone, "field 'rlPersonalInfoDriverPhone'");
    view = finder.findRequiredView(source, R.id.rl_personal_info_driver_QQ, "field 'rlPersonalInfoDriverQQ'");
    target.rlPersonalInfoDriverQQ = finder.castView(view, R.id.rl_personal_info_driver_QQ, "field 'rlPersonalInfoDriverQQ'");
    view = finder.findRequiredView(source, R.id.rl_personal_info_car_pic, "field 'rlPersonalInfoCarPic'");
    target.rlPersonalInfoCarPic = finder.castView(view, R.id.rl_personal_info_car_pic, "field 'rlPersonalInfoCarPic'");
    view = finder.findRequiredView(source, R.id.rl_personal_info_car_license, "field 'rlPersonalInfoCarLicense'");
    target.rlPersonalInfoCarLicense = finder.castView(view, R.id.rl_personal_info_car_license, "field 'rlPersonalInfoCarLicense'");
    view = finder.findRequiredView(source, R.id.rl_personal_info_car_type, "field 'rlPersonalInfoCarType'");
    target.rlPersonalInfoCarType = finder.castView(view, R.id.rl_personal_info_car_type, "field 'rlPersonalInfoCarType'");
    view = finder.findRequiredView(source, R.id.rl_personal_info_car_length, "field 'rlPersonalInfoCarLength'");
    target.rlPersonalInfoCarLength = finder.castView(view, R.id.rl_personal_info_car_length, "field 'rlPersonalInfoCarLength'");
    view = finder.findRequiredView(source, R.id.rl_personal_info_car_weight, "field 'rlPersonalInfoCarWeight'");
    target.rlPersonalInfoCarWeight = finder.castView(view, R.id.rl_personal_info_car_weight, "field 'rlPersonalInfoCarWeight'");
    view = finder.findRequiredView(source, R.id.rl_personal_info_car_phone, "field 'rlPersonalInfoCarPhone'");
    target.rlPersonalInfoCarPhone = finder.castView(view, R.id.rl_personal_info_car_phone, "field 'rlPersonalInfoCarPhone'");
    view = finder.findRequiredView(source, R.id.rl_personal_info_car_company_name, "field 'rlPersonalInfoCarCompanyName'");
    target.rlPersonalInfoCarCompanyName = finder.castView(view, R.id.rl_personal_info_car_company_name, "field 'rlPersonalInfoCarCompanyName'");
    // From here on the fields are the display widgets that the activity fills from the server
    // reply and later updates after each edit.
    view = finder.findRequiredView(source, R.id.iv_personal_info_driver_pic, "field 'ivPersonalInfoDriverPic'");
    target.ivPersonalInfoDriverPic = finder.castView(view, R.id.iv_personal_info_driver_pic, "field 'ivPersonalInfoDriverPic'");
    view = finder.findRequiredView(source, R.id.tv_personal_info_driver_name, "field 'tvPersonalInfoDriverName'");
    target.tvPersonalInfoDriverName = finder.castView(view, R.id.tv_personal_info_driver_name, "field 'tvPersonalInfoDriverName'");
    view = finder.findRequiredView(source, R.id.tv_personal_info_driver_phone, "field 'tvPersonalInfoDriverPhone'");
    target.tvPersonalInfoDriverPhone = finder.castView(view, R.id.tv_personal_info_driver_phone, "field 'tvPersonalInfoDriverPhone'");
    view = finder.findRequiredView(source, R.id.tv_personal_info_driver_QQ, "field 'tvPersonalInfoDriverQQ'");
    target.tvPersonalInfoDriverQQ = finder.castView(view, R.id.tv_personal_info_driver_QQ, "field 'tvPersonalInfoDriverQQ'");
    view = finder.findRequiredView(source, R.id.iv_personal_info_car_pic, "field 'ivPersonalInfoCarPic'");
    target.ivPersonalInfoCarPic = finder.castView(view, R.id.iv_personal_info_car_pic, "field 'ivPersonalInfoCarPic'");
    view = finder.findRequiredView(source, R.id.tv_personal_info_car_license, "field 'tvPersonalInfoCarLicense'");
    target.tvPersonalInfoCarLicense = finder.castView(view, R.id.tv_personal_info_car_license, "field 'tvPersonalInfoCarLicense'");
    view = finder.findRequiredView(source, R.id.tv_personal_info_car_type, "field 'tvPersonalInfoCarType'");
    target.tvPersonalInfoCarType = finder.castView(view, R.id.tv_personal_info_car_type, "field 'tvPersonalInfoCarType'");
    view = finder.findRequiredView(source, R.id.tv_personal_info_car_length, "field 'tvPersonalInfoCarLength'");
    target.tvPersonalInfoCarLength = finder.castView(view, R.id.tv_personal_info_car_length, "field 'tvPersonalInfoCarLength'");
    view = finder.findRequiredView(source, R.id.tv_personal_info_car_weight, "field 'tvPersonalInfoCarWeight'");
    target.tvPersonalInfoCarWeight = finder.castView(view, R.id.tv_personal_info_car_weight, "field 'tvPersonalInfoCarWeight'");
    view = finder.findRequiredView(source, R.id.tv_personal_info_car_phone, "field 'tvPersonalInfoCarPhone'");
    target.tvPersonalInfoCarPhone = finder.castView(view, R.id.tv_personal_info_car_phone, "field 'tvPersonalInfoCarPhone'");
    view = finder.findRequiredView(source, R.id.tv_personal_info_car_company_name, "field 'tvPersonalInfoCarCompanyName'");
    target.tvPersonalInfoCarCompanyName = finder.castView(view, R.id.tv_personal_info_car_company_name, "field 'tvPersonalInfoCarCompanyName'");
  }

  /**
   * Nulling the fields drops the activity's references to the views; once this runs, any code that
   * reads these fields sees null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.rlPersonalInfoDriverPic = null;
    target.rlPersonalInfoDriverName = null;
    target.rlPersonalInfoDriverPhone = null;
    target.rlPersonalInfoDriverQQ = null;
    target.rlPersonalInfoCarPic = null;
    target.rlPersonalInfoCarLicense = null;
    target.rlPersonalInfoCarType = null;
    target.rlPersonalInfoCarLength = null;
    target.rlPersonalInfoCarWeight = null;
    target.rlPersonalInfoCarPhone = null;
    target.rlPersonalInfoCarCompanyName = null;
    target.ivPersonalInfoDriverPic = null;
    target.tvPersonalInfoDriverName = null;
    target.tvPersonalInfoDriverPhone = null;
    target.tvPersonalInfoDriverQQ = null;
    target.ivPersonalInfoCarPic = null;
    target.tvPersonalInfoCarLicense = null;
    target.tvPersonalInfoCarType = null;
    target.tvPersonalInfoCarLength = null;
    target.tvPersonalInfoCarWeight = null;
    target.tvPersonalInfoCarPhone = null;
    target.tvPersonalInfoCarCompanyName = null;
  }
}
