// Generated code from Butter Knife. Do not modify!
package com.bradelor.moduleperson.activity.privacy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

/**
 * Butter Knife binding for PrivacySettingActivity: the constructor assigns the settings list, the
 * title and the tips text from the given root, and unbind nulls the same three fields, so both
 * places must change together when a bound view is added.
 */
public class PrivacySettingActivity_ViewBinding implements Unbinder {
  private PrivacySettingActivity target;

  @UiThread
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    // With only the activity given, the search root is its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target, View source) {
    this.target = target;

    // The id person_setting_revclerview must match the layout's id exactly as spelled, or the
    // required lookup throws.
    target.mSettingRecyclerView = Utils.findRequiredViewAsType(source, R.id.person_setting_revclerview, "field 'mSettingRecyclerView'", JARecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.privacy_tips, "field 'mTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySettingActivity target = this.target;
    // Unbinding twice throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingRecyclerView = null;
    target.mTitleTv = null;
    target.mTipsTv = null;
  }
}
