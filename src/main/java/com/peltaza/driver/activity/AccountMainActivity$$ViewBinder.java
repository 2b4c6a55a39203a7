/*
 * Copies the views of an AccountMainActivity layout into its seven annotated fields, and clears
 * them again. bind finds each id in the source, casts the view to the field's type and assigns it.
 * unbind nulls the same seven fields. Every view is required, so bind must run after the content
 * view is set.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class AccountMainActivity$$ViewBinder<T extends com.peltaza.driver.activity.AccountMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If an id is missing or the view has the wrong type, the lookup or cast throws with the
    // quoted field name instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.tab_content, "field 'tabContent'");
    target.tabContent = finder.castView(view, R.id.tab_content, "field 'tabContent'");
    view = finder.findRequiredView(source, R.id.tab_rb_a, "field 'tabRbA'");
    target.tabRbA = finder.castView(view, R.id.tab_rb_a, "field 'tabRbA'");
    view = finder.findRequiredView(source, R.id.tab_rb_b, "field 'tabRbB'");
    target.tabRbB = finder.castView(view, R.id.tab_rb_b, "field 'tabRbB'");
    view = finder.findRequiredView(source, R.id.iv_filter, "field 'ivFilter'");
    target.ivFilter = finder.castView(view, R.id.iv_filter, "field 'ivFilter'");
  }

  /**
   * Clears the same fields that bind assigns, one for one.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.tabContent = null;
    target.tabRbA = null;
    target.tabRbB = null;
    target.ivFilter = null;
  }
}
