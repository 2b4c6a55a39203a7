/*
 * Generated ButterKnife binder that wires the eight @Bind fields of PersonalSettingActivity: the
 * back icon, the text views tvTitle and tvSure, and the five rll_setting rows. bind looks up each
 * id in source through findRequiredView, which fails with the quoted field description when the id
 * is absent. castView then converts the result to the field's declared type, such as
 * RelativeLayout for the rows. unbind nulls the same eight fields.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class PersonalSettingActivity$$ViewBinder<T extends PersonalSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing or wrongly typed view stops the binding at that field, and the Activity's initview
   * calls setOnClickListener on each row, so it depends on all eight lookups succeeding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.rll_setting_change_pass, "field 'rllSettingChangePass'");
    target.rllSettingChangePass = finder.castView(view, R.id.rll_setting_change_pass, "field 'rllSettingChangePass'");
    view = finder.findRequiredView(source, R.id.rll_setting_feedback, "field 'rllSettingFeedback'");
    target.rllSettingFeedback = finder.castView(view, R.id.rll_setting_feedback, "field 'rllSettingFeedback'");
    view = finder.findRequiredView(source, R.id.rll_setting_clear_ram, "field 'rllSettingClearRam'");
    target.rllSettingClearRam = finder.castView(view, R.id.rll_setting_clear_ram, "field 'rllSettingClearRam'");
    view = finder.findRequiredView(source, R.id.rll_setting_about_us, "field 'rllSettingAboutUs'");
    target.rllSettingAboutUs = finder.castView(view, R.id.rll_setting_about_us, "field 'rllSettingAboutUs'");
    view = finder.findRequiredView(source, R.id.rll_setting_quit, "field 'rllSettingQuit'");
    target.rllSettingQuit = finder.castView(view, R.id.rll_setting_quit, "field 'rllSettingQuit'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.rllSettingChangePass = null;
    target.rllSettingFeedback = null;
    target.rllSettingClearRam = null;
    target.rllSettingAboutUs = null;
    target.rllSettingQuit = null;
  }
}
