/*
 * Connects OrderVoiceActivity's annotated view fields to the views in its layout, and later clears
 * them. bind looks up each view id in source, casts the view to the field's type and assigns it.
 * unbind sets the same nine fields back to null.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.driver.R;

/**
 * T is bounded by OrderVoiceActivity so this class can write the activity's package-private view
 * fields directly; sharing its package is what lets it reach them without setters.
 */
public class OrderVoiceActivity$$ViewBinder<T extends OrderVoiceActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is filled by the same two steps: findRequiredView looks up the id in source, then
     * castView converts the view to the field's declared type. The quoted text names the field for
     * any error that either step reports.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        view = finder.findRequiredView(source, R.id.tv_voice_order_addr_start, "field 'tvVoiceOrderAddrStart'");
        target.tvVoiceOrderAddrStart = finder.castView(view, R.id.tv_voice_order_addr_start, "field 'tvVoiceOrderAddrStart'");
        view = finder.findRequiredView(source, R.id.iv_voice_order_addr_change, "field 'ivVoiceOrderAddrChange'");
        target.ivVoiceOrderAddrChange = finder.castView(view, R.id.iv_voice_order_addr_change, "field 'ivVoiceOrderAddrChange'");
        view = finder.findRequiredView(source, R.id.tv_voice_order_addr_end, "field 'tvVoiceOrderAddrEnd'");
        target.tvVoiceOrderAddrEnd = finder.castView(view, R.id.tv_voice_order_addr_end, "field 'tvVoiceOrderAddrEnd'");
        view = finder.findRequiredView(source, R.id.lv_voice_order, "field 'lvVoiceOrder'");
        target.lvVoiceOrder = finder.castView(view, R.id.lv_voice_order, "field 'lvVoiceOrder'");
        view = finder.findRequiredView(source, R.id.btn_voice_order_contral, "field 'btnVoiceOrderContral'");
        target.btnVoiceOrderContral = finder.castView(view, R.id.btn_voice_order_contral, "field 'btnVoiceOrderContral'");
        view = finder.findRequiredView(source, R.id.iv_voice_order_home, "field 'ivVoiceOrderHome'");
        target.ivVoiceOrderHome = finder.castView(view, R.id.iv_voice_order_home, "field 'ivVoiceOrderHome'");
    }

    /**
     * Nulls each field that bind filled, so the activity stops holding its views after unbinding.
     * Calling it before bind only rewrites the fields' default nulls.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSure = null;
        target.tvVoiceOrderAddrStart = null;
        target.ivVoiceOrderAddrChange = null;
        target.tvVoiceOrderAddrEnd = null;
        target.lvVoiceOrder = null;
        target.btnVoiceOrderContral = null;
        target.ivVoiceOrderHome = null;
    }
}
