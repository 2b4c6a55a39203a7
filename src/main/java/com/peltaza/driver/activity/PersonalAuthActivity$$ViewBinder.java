/*
 * Fills the view fields of a PersonalAuthActivity from its inflated layout and clears them again.
 * bind looks up each required id in the given source, casts the found view to the declared type of
 * the matching field, and assigns it; unbind sets the same twenty fields back to null.
 * ButterKnife.bind(this) in the activity reaches this class, so the set of fields handled here
 * must match the @Bind fields there one for one.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

/**
 * Generic over T so that a subclass of PersonalAuthActivity can be bound by the same code; the
 * target fields are assigned directly from here, so they cannot be private in the activity.
 */
public class PersonalAuthActivity$$ViewBinder<T extends PersonalAuthActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, here the activity itself; findRequiredView throws
   * with the quoted description when an id is absent from the inflated layout, so binding stops at
   * that field and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view just long enough to cast it into its field.
    View view;
    view = finder.findRequiredView(source, R.id.ll_main_topbar_servicce, "field 'llMainTopbarServicce'");
    // castView takes its target type from the field being assigned, so a layout view of another
    // class than the field declares fails here, and the message names the field.
    target.llMainTopbarServicce = finder.castView(view, R.id.ll_main_topbar_servicce, "field 'llMainTopbarServicce'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.ll_main_topbar_notice, "field 'llMainTopbarNotice'");
    target.llMainTopbarNotice = finder.castView(view, R.id.ll_main_topbar_notice, "field 'llMainTopbarNotice'");
    // The two tab labels; clicking them in the activity switches between the personal and the
    // vehicle form.
    view = finder.findRequiredView(source, R.id.tv_personal_tab_people, "field 'tvPersonalTabPeople'");
    target.tvPersonalTabPeople = finder.castView(view, R.id.tv_personal_tab_people, "field 'tvPersonalTabPeople'");
    view = finder.findRequiredView(source, R.id.tv_personal_tab_car, "field 'tvPersonalTabCar'");
    target.tvPersonalTabCar = finder.castView(view, R.id.tv_personal_tab_car, "field 'tvPersonalTabCar'");
    view = finder.findRequiredView(source, R.id.tv_auth_status_msg, "field 'tvAuthStatusMsg'");
    target.tvAuthStatusMsg = finder.castView(view, R.id.tv_auth_status_msg, "field 'tvAuthStatusMsg'");
    view = finder.findRequiredView(source, R.id.tv_personal_auth_realname, "field 'tvPersonalAuthRealname'");
    target.tvPersonalAuthRealname = finder.castView(view, R.id.tv_personal_auth_realname, "field 'tvPersonalAuthRealname'");
    view = finder.findRequiredView(source, R.id.tv_personal_auth_name, "field 'tvPersonalAuthName'");
    target.tvPersonalAuthName = finder.castView(view, R.id.tv_personal_auth_name, "field 'tvPersonalAuthName'");
    view = finder.findRequiredView(source, R.id.rl_auth_people_name, "field 'rlAuthPeopleName'");
    target.rlAuthPeopleName = finder.castView(view, R.id.rl_auth_people_name, "field 'rlAuthPeopleName'");
    view = finder.findRequiredView(source, R.id.tv_personal_auth_realid, "field 'tvPersonalAuthRealid'");
    target.tvPersonalAuthRealid = finder.castView(view, R.id.tv_personal_auth_realid, "field 'tvPersonalAuthRealid'");
    view = finder.findRequiredView(source, R.id.tv_personal_auth_id, "field 'tvPersonalAuthId'");
    target.tvPersonalAuthId = finder.castView(view, R.id.tv_personal_auth_id, "field 'tvPersonalAuthId'");
    view = finder.findRequiredView(source, R.id.rl_auth_people_id, "field 'rlAuthPeopleId'");
    target.rlAuthPeopleId = finder.castView(view, R.id.rl_auth_people_id, "field 'rlAuthPeopleId'");
    // Image views and their container rows are bound separately: the activity draws photos into
    // the ImageViews and attaches the photo-picker listeners to the RelativeLayouts.
    view = finder.findRequiredView(source, R.id.iv_auth_personal_front, "field 'ivAuthPersonalFront'");
    target.ivAuthPersonalFront = finder.castView(view, R.id.iv_auth_personal_front, "field 'ivAuthPersonalFront'");
    view = finder.findRequiredView(source, R.id.rl_auth_personal_front, "field 'rlAuthPersonalFront'");
    target.rlAuthPersonalFront = finder.castView(view, R.id.rl_auth_personal_front, "field 'rlAuthPersonalFront'");
    view = finder.findRequiredView(source, R.id.iv_auth_personal_back, "field 'ivAuthPersonalBack'");
    target.ivAuthPersonalBack = finder.castView(view, R.id.iv_auth_personal_back, "field 'ivAuthPersonalBack'");
    view = finder.findRequiredView(source, R.id.rl_auth_personal_back, "field 'rlAuthPersonalBack'");
    target.rlAuthPersonalBack = finder.castView(view, R.id.rl_auth_personal_back, "field 'rlAuthPersonalBack'");
    // The submit button, whose text, color and clickability the activity rewrites from the review
    // status.
    view = finder.findRequiredView(source, R.id.btn_personal_renzheng, "field 'btnPersonalRenzheng'");
    target.btnPersonalRenzheng = finder.castView(view, R.id.btn_personal_renzheng, "field 'btnPersonalRenzheng'");
    view = finder.findRequiredView(source, R.id.tv_auth_card_id, "field 'tvAuthCardId'");
    target.tvAuthCardId = finder.castView(view, R.id.tv_auth_card_id, "field 'tvAuthCardId'");
  }

  /**
   * Nulls every field set in bind, in the same order, so the activity no longer references its
   * views after unbinding; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.llMainTopbarServicce = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.llMainTopbarNotice = null;
    target.tvPersonalTabPeople = null;
    target.tvPersonalTabCar = null;
    target.tvAuthStatusMsg = null;
    target.tvPersonalAuthRealname = null;
    target.tvPersonalAuthName = null;
    target.rlAuthPeopleName = null;
    target.tvPersonalAuthRealid = null;
    target.tvPersonalAuthId = null;
    target.rlAuthPeopleId = null;
    target.ivAuthPersonalFront = null;
    target.rlAuthPersonalFront = null;
    target.ivAuthPersonalBack = null;
    target.rlAuthPersonalBack = null;
    target.btnPersonalRenzheng = null;
    target.tvAuthCardId = null;
  }
}
