/*
 * Connects the seven @Bind fields of OftenRouteAddActivity to views. bind looks each id up in the
 * source through the ButterKnife finder and casts it to the field's type, and unbind clears the
 * same fields.
 */
package com.peltaza.driver.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class OftenRouteAddActivity$$ViewBinder<T extends OftenRouteAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not found in the
    // source, so every view bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.ll_driver_route_add_start, "field 'llDriverRouteAddStart'");
    target.llDriverRouteAddStart = finder.castView(view, R.id.ll_driver_route_add_start, "field 'llDriverRouteAddStart'");
    view = finder.findRequiredView(source, R.id.ll_driver_route_add_end, "field 'llDriverRouteAddEnd'");
    target.llDriverRouteAddEnd = finder.castView(view, R.id.ll_driver_route_add_end, "field 'llDriverRouteAddEnd'");
    view = finder.findRequiredView(source, R.id.tv_driver_route_add_start, "field 'tvDriverRouteAddStart'");
    target.tvDriverRouteAddStart = finder.castView(view, R.id.tv_driver_route_add_start, "field 'tvDriverRouteAddStart'");
    view = finder.findRequiredView(source, R.id.tv_driver_route_add_end, "field 'tvDriverRouteAddEnd'");
    target.tvDriverRouteAddEnd = finder.castView(view, R.id.tv_driver_route_add_end, "field 'tvDriverRouteAddEnd'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.llDriverRouteAddStart = null;
    target.llDriverRouteAddEnd = null;
    target.tvDriverRouteAddStart = null;
    target.tvDriverRouteAddEnd = null;
  }
}
