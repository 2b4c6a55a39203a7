/*
 * Binds the activity's five view fields to views in its layout and releases them again. bind looks
 * up each required id in the source and casts the found view to the field's type; the quoted field
 * name is used in the error raised when a view is missing. unbind sets the same five fields to
 * null so the activity no longer holds the views.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.peltaza.driver.R;

public class OftenRouteActivity$$ViewBinder<T extends com.peltaza.driver.activity.OftenRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_driver_route_add, "field 'llDriverRouteAdd'");
    target.llDriverRouteAdd = finder.castView(view, R.id.ll_driver_route_add, "field 'llDriverRouteAdd'");
  }

  /**
   * Clears exactly the fields that bind filled, so views from a finished activity are not kept
   * reachable.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.listView = null;
    target.llDriverRouteAdd = null;
  }
}
