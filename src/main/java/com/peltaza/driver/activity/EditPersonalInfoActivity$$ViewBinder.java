/*
 * Connects EditPersonalInfoActivity's four view fields to the views of its layout by id, and
 * clears them again on unbind.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class EditPersonalInfoActivity$$ViewBinder<T extends com.peltaza.driver.activity.EditPersonalInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView throws when the id is absent, and castView converts
   * the view to the field's declared type, so the layout must hold iv_back, tv_title, tv_sure and
   * et_edit_personal_info as matching kinds; the string names the field in any error.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.et_edit_personal_info, "field 'etEditPersonalInfo'");
    target.etEditPersonalInfo = finder.castView(view, R.id.et_edit_personal_info, "field 'etEditPersonalInfo'");
  }

  /**
   * Nulls the same four fields, so the activity drops its references to the bound views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.etEditPersonalInfo = null;
  }
}
