/*
 * Generated ButterKnife binder that fills the @Bind fields of PersonalFavoriteActivity when
 * ButterKnife.bind(this) runs. bind resolves each id against source with findRequiredView, which
 * fails with the quoted field description if the layout lacks that id, and castView then converts
 * the view to the field's declared type. unbind clears the same six fields. The Activity uses
 * these fields right after binding, so every id bound here must exist in its layout.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.driver.R;

public class PersonalFavoriteActivity$$ViewBinder<T extends PersonalFavoriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_main_topbar_servicce, "field 'llMainTopbarServicce'");
    target.llMainTopbarServicce = finder.castView(view, R.id.ll_main_topbar_servicce, "field 'llMainTopbarServicce'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.ll_main_topbar_notice, "field 'llMainTopbarNotice'");
    target.llMainTopbarNotice = finder.castView(view, R.id.ll_main_topbar_notice, "field 'llMainTopbarNotice'");
    view = finder.findRequiredView(source, R.id.lv_favorite, "field 'lvFavorite'");
    target.lvFavorite = finder.castView(view, R.id.lv_favorite, "field 'lvFavorite'");
  }

  /**
   * Sets each bound field back to null so the target no longer holds the views; any field added to
   * bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.llMainTopbarServicce = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.llMainTopbarNotice = null;
    target.lvFavorite = null;
  }
}
