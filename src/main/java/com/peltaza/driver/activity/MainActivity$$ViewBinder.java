/*
 * Connects the main screen's layout views to the matching fields of MainActivity and clears them
 * again. bind looks up twelve views by id in the given source, casts each to its field's type and
 * stores it on the target; unbind sets the same twelve fields back to null. The ids and field
 * names here must stay in step with the @Bind annotations on MainActivity.
 */
package com.peltaza.driver.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is a pair of calls: findRequiredView fails with an error carrying the quoted
     * description if the id is absent from the source, and castView fails the same way if the view
     * cannot be cast to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        view = finder.findRequiredView(source, R.id.tab_rb_d, "field 'tabRbD'");
        target.tabRbD = finder.castView(view, R.id.tab_rb_d, "field 'tabRbD'");
        view = finder.findRequiredView(source, R.id.tab_rb_e, "field 'tabRbE'");
        target.tabRbE = finder.castView(view, R.id.tab_rb_e, "field 'tabRbE'");
        view = finder.findRequiredView(source, R.id.tabs_rg, "field 'tabsRg'");
        target.tabsRg = finder.castView(view, R.id.tabs_rg, "field 'tabsRg'");
        // tabRbC is assigned through castView like the rest, so the view with this id must be
        // assignable to the field's type; in MainActivity that type is Button, not RadioButton.
        view = finder.findRequiredView(source, R.id.tab_rb_c, "field 'tabRbC'");
        target.tabRbC = finder.castView(view, R.id.tab_rb_c, "field 'tabRbC'");
        view = finder.findRequiredView(source, R.id.ll_main_topbar_servicce, "field 'llMainTopbarServicce'");
        target.llMainTopbarServicce = finder.castView(view, R.id.ll_main_topbar_servicce, "field 'llMainTopbarServicce'");
        view = finder.findRequiredView(source, R.id.ll_main_topbar_notice, "field 'llMainTopbarNotice'");
        target.llMainTopbarNotice = finder.castView(view, R.id.ll_main_topbar_notice, "field 'llMainTopbarNotice'");
    }

    /**
     * Nulls every field that bind filled, so the target keeps no view references after unbinding;
     * a field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSure = null;
        target.tabContent = null;
        target.tabRbA = null;
        target.tabRbB = null;
        target.tabRbD = null;
        target.tabRbE = null;
        target.tabsRg = null;
        target.tabRbC = null;
        target.llMainTopbarServicce = null;
        target.llMainTopbarNotice = null;
    }
}
