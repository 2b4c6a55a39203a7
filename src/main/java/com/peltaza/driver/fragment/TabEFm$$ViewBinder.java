/*
 * Connects each view field of the TabEFm fragment to the view with the matching id in the inflated
 * layout, and clears those fields again when the layout goes away. bind handles all fourteen
 * fields in pairs: findRequiredView locates the view by id inside source, then castView converts
 * it to the field's declared type before it is assigned to target. unbind sets the same fourteen
 * fields back to null. TabEFm relies on this, since its network reply treats a null tvMeName as a
 * sign that the layout is already gone.
 */
package com.peltaza.driver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

/**
 * The type parameter lets this binder serve TabEFm or any subclass of it, while still writing
 * straight to its package-visible fields.
 */
public class TabEFm$$ViewBinder<T extends TabEFm> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
      // A single local is reused for every lookup. Each field is assigned only after its own view
      // has been found, so a missing id stops binding at that field.
      View view;
      // The quoted description names the field for the error that findRequiredView raises when
      // source has no view with this id.
      view = finder.findRequiredView(source, R.id.rl_personal_info, "field 'rlPersonalInfo'");
      target.rlPersonalInfo = finder.castView(view, R.id.rl_personal_info, "field 'rlPersonalInfo'");
      view = finder.findRequiredView(source, R.id.iv_me_pic, "field 'ivMePic'");
      target.ivMePic = finder.castView(view, R.id.iv_me_pic, "field 'ivMePic'");
      view = finder.findRequiredView(source, R.id.tv_me_name, "field 'tvMeName'");
      target.tvMeName = finder.castView(view, R.id.tv_me_name, "field 'tvMeName'");
      view = finder.findRequiredView(source, R.id.tv_me_license, "field 'tvMeLicense'");
      target.tvMeLicense = finder.castView(view, R.id.tv_me_license, "field 'tvMeLicense'");
      view = finder.findRequiredView(source, R.id.rll_auth, "field 'rllAuth'");
      target.rllAuth = finder.castView(view, R.id.rll_auth, "field 'rllAuth'");
      view = finder.findRequiredView(source, R.id.rll_invite_friend, "field 'rllInviteFriend'");
      target.rllInviteFriend = finder.castView(view, R.id.rll_invite_friend, "field 'rllInviteFriend'");
      view = finder.findRequiredView(source, R.id.rll_customer_server, "field 'rllCustomerServer'");
      target.rllCustomerServer = finder.castView(view, R.id.rll_customer_server, "field 'rllCustomerServer'");
      view = finder.findRequiredView(source, R.id.rll_setting_center, "field 'rllSettingCenter'");
      target.rllSettingCenter = finder.castView(view, R.id.rll_setting_center, "field 'rllSettingCenter'");
      view = finder.findRequiredView(source, R.id.rll_often_route, "field 'rllOftenRoute'");
      target.rllOftenRoute = finder.castView(view, R.id.rll_often_route, "field 'rllOftenRoute'");
      view = finder.findRequiredView(source, R.id.rll_nitify_center, "field 'rllNitifyCenter'");
      target.rllNitifyCenter = finder.castView(view, R.id.rll_nitify_center, "field 'rllNitifyCenter'");
      view = finder.findRequiredView(source, R.id.rll_collect_owner, "field 'rllCollectOwner'");
      target.rllCollectOwner = finder.castView(view, R.id.rll_collect_owner, "field 'rllCollectOwner'");
      view = finder.findRequiredView(source, R.id.tv_me_contced_num, "field 'tvMeContcedNum'");
      target.tvMeContcedNum = finder.castView(view, R.id.tv_me_contced_num, "field 'tvMeContcedNum'");
      view = finder.findRequiredView(source, R.id.tv_me_complete, "field 'tvMeComplete'");
      target.tvMeComplete = finder.castView(view, R.id.tv_me_complete, "field 'tvMeComplete'");
      view = finder.findRequiredView(source, R.id.tv_me_evaluate, "field 'tvMeEvaluate'");
      target.tvMeEvaluate = finder.castView(view, R.id.tv_me_evaluate, "field 'tvMeEvaluate'");
    }

    @Override
    public void unbind(T target) {
      // TabEFm reaches this through ButterKnife.unbind in onDestroyView. After it runs, no field
      // keeps the destroyed layout alive, and a late async callback can tell from these nulls that
      // the views are gone.
      target.rlPersonalInfo = null;
      target.ivMePic = null;
      target.tvMeName = null;
      target.tvMeLicense = null;
      target.rllAuth = null;
      target.rllInviteFriend = null;
      target.rllCustomerServer = null;
      target.rllSettingCenter = null;
      target.rllOftenRoute = null;
      target.rllNitifyCenter = null;
      target.rllCollectOwner = null;
      target.tvMeContcedNum = null;
      target.tvMeComplete = null;
      target.tvMeEvaluate = null;
    }
  }
