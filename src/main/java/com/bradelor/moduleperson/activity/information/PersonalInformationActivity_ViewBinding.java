/*
 * Binds the personal-information screen's views into fields of a PersonalInformationActivity,
 * attaches click handlers, and undoes all of it on unbind. The one-argument constructor passes the
 * activity's decor view to the two-argument one as the search root. That constructor finds each
 * view by resource id, casts it to its field's type and stores it on the target. Five rows also
 * get debounced click listeners that call the activity's handler methods. unbind() nulls those
 * fields and removes the listeners, and can run only once per binding.
 */
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.SwitchButton;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null here is how unbind() tells that the
   * bindings were already cleared.
   */
  private PersonalInformationActivity target;

  /**
   * The clickable rows are also kept here so unbind() can remove their listeners. The
   * modify-password row has no field on the activity, so modifyPasswordLlView is its only
   * reference.
   */
  private View mailLlView;
  private View mobileLlView;
  private View wechatLlView;
  private View lineLlView;
  private View modifyPasswordLlView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // The decor view is the window's root, so the search covers the whole content view. The layout
    // must already be set by setContentView, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable row: it is first found as a plain View, then cast for the activity
    // field and kept for unbind().
    View view;
    // Each required lookup fails with an error if the id is missing from source or the view has
    // the wrong type. The quoted text names the field in that error.
    target.mTitleInfoTv = Utils.findRequiredViewAsType(source, R.id.title_base_info_tv, "field 'mTitleInfoTv'", TextView.class);
    target.mTitleAccountTv = Utils.findRequiredViewAsType(source, R.id.title_account_tv, "field 'mTitleAccountTv'", TextView.class);
    target.mTitleEmailTv = Utils.findRequiredViewAsType(source, R.id.title_email_tv, "field 'mTitleEmailTv'", TextView.class);
    target.mTitleMobileTv = Utils.findRequiredViewAsType(source, R.id.title_mobile_tv, "field 'mTitleMobileTv'", TextView.class);
    target.mTitleWechatTv = Utils.findRequiredViewAsType(source, R.id.title_wechat_tv, "field 'mTitleWechatTv'", TextView.class);
    target.mTitleOtherTv = Utils.findRequiredViewAsType(source, R.id.title_other_tv, "field 'mTitleOtherTv'", TextView.class);
    target.mTitleEditTv = Utils.findRequiredViewAsType(source, R.id.title_edit_pwd_tv, "field 'mTitleEditTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
    // The lookup and the cast are split because this view needs both a typed field and a click
    // listener. The description names both uses, so an error for a missing view reports each of
    // them.
    view = Utils.findRequiredView(source, R.id.mail_ll, "field 'mMailLl' and method 'onMailClicked'");
    target.mMailLl = Utils.castView(view, R.id.mail_ll, "field 'mMailLl'", LinearLayout.class);
    mailLlView = view;
    // A DebouncingOnClickListener drops a click that comes right after another handled click, so a
    // quick double tap reaches onMailClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMailClicked(p0);
      }
    });
    target.mMailTv = Utils.findRequiredViewAsType(source, R.id.mail_tv, "field 'mMailTv'", TextView.class);
    target.mMailNextIv = Utils.findRequiredViewAsType(source, R.id.mail_next_iv, "field 'mMailNextIv'", ImageView.class);
    // The divider and the *_line fields are bound as plain View with no cast, so any widget type
    // in the layout is accepted.
    target.mMailDivider = Utils.findRequiredView(source, R.id.mail_view, "field 'mMailDivider'");
    view = Utils.findRequiredView(source, R.id.mobile_ll, "field 'mMobileLl' and method 'onMobileClicked'");
    target.mMobileLl = Utils.castView(view, R.id.mobile_ll, "field 'mMobileLl'", LinearLayout.class);
    mobileLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileClicked(p0);
      }
    });
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mMobileTv'", TextView.class);
    target.mMobileNextIv = Utils.findRequiredViewAsType(source, R.id.mobile_next_iv, "field 'mMobileNextIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wechat_ll, "field 'mWechatLl' and method 'onWeChatClicked'");
    target.mWechatLl = Utils.castView(view, R.id.wechat_ll, "field 'mWechatLl'", LinearLayout.class);
    wechatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChatClicked(p0);
      }
    });
    target.mWechatTv = Utils.findRequiredViewAsType(source, R.id.wechat_tv, "field 'mWechatTv'", TextView.class);
    target.mWechatNextIv = Utils.findRequiredViewAsType(source, R.id.wechat_next_iv, "field 'mWechatNextIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_ll, "field 'mLineLl' and method 'onLineClicked'");
    target.mLineLl = Utils.castView(view, R.id.line_ll, "field 'mLineLl'", LinearLayout.class);
    lineLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLineClicked(p0);
      }
    });
    target.mTitleLineTv = Utils.findRequiredViewAsType(source, R.id.title_Line_tv, "field 'mTitleLineTv'", TextView.class);
    target.mLineTv = Utils.findRequiredViewAsType(source, R.id.line_tv, "field 'mLineTv'", TextView.class);
    target.mLineNextIv = Utils.findRequiredViewAsType(source, R.id.line_next_iv, "field 'mLineNextIv'", ImageView.class);
    target.mOtherSettingLl = Utils.findRequiredViewAsType(source, R.id.person_other_setting_ll, "field 'mOtherSettingLl'", LinearLayout.class);
    target.titleAiVoiceTv = Utils.findRequiredViewAsType(source, R.id.title_ai_voice_tv, "field 'titleAiVoiceTv'", TextView.class);
    target.titleEditAiVoiceTv = Utils.findRequiredViewAsType(source, R.id.title_edit_ai_voice_tv, "field 'titleEditAiVoiceTv'", TextView.class);
    target.titleSupportAiVoiceTv = Utils.findRequiredViewAsType(source, R.id.title_support_ai_voice_tv, "field 'titleSupportAiVoiceTv'", TextView.class);
    target.aiVoiceNextIv = Utils.findRequiredViewAsType(source, R.id.ai_voice_next_iv, "field 'aiVoiceNextIv'", ImageView.class);
    target.aiVoice = Utils.findRequiredViewAsType(source, R.id.ai_voice, "field 'aiVoice'", LinearLayout.class);
    target.layoutAiVoice = Utils.findRequiredViewAsType(source, R.id.layout_ai_voice, "field 'layoutAiVoice'", LinearLayout.class);
    // The id setting_item_cb must belong to a SwitchButton in this layout, or the typed lookup
    // fails.
    target.lineSwitchButton = Utils.findRequiredViewAsType(source, R.id.setting_item_cb, "field 'lineSwitchButton'", SwitchButton.class);
    target.linealarm_ll = Utils.findRequiredViewAsType(source, R.id.linealarm_ll, "field 'linealarm_ll'", LinearLayout.class);
    target.linealarm_title = Utils.findRequiredViewAsType(source, R.id.title_linealarm_tv, "field 'linealarm_title'", TextView.class);
    target.linealarm_tv = Utils.findRequiredViewAsType(source, R.id.linealarm_tv, "field 'linealarm_tv'", TextView.class);
    target.account_ll = Utils.findRequiredViewAsType(source, R.id.account_ll, "field 'account_ll'", LinearLayout.class);
    target.mail_line = Utils.findRequiredView(source, R.id.mail_line, "field 'mail_line'");
    target.wechat_line = Utils.findRequiredView(source, R.id.wechat_line, "field 'wechat_line'");
    target.account_line = Utils.findRequiredView(source, R.id.account_line, "field 'account_line'");
    target.lineLine = Utils.findRequiredView(source, R.id.line_line, "field 'lineLine'");
    target.linealarm_line = Utils.findRequiredView(source, R.id.linealarm_line, "field 'linealarm_line'");
    target.lineLoginLl = Utils.findRequiredViewAsType(source, R.id.line_login_ll, "field 'lineLoginLl'", LinearLayout.class);
    target.lineLoginTv = Utils.findRequiredViewAsType(source, R.id.line_login_tv, "field 'lineLoginTv'", TextView.class);
    target.accountSettingLine = Utils.findRequiredView(source, R.id.account_setting_line, "field 'accountSettingLine'");
    target.lineSwitchTx = Utils.findRequiredViewAsType(source, R.id.line_switch_tx, "field 'lineSwitchTx'", TextView.class);
    // This row has a click handler but no activity field, so the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.modify_password_ll, "method 'OnClickChangePassword'");
    modifyPasswordLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickChangePassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the guard above even if
    // something below throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the views; code in the activity that
    // reads these fields after unbind() gets null.
    target.mTitleInfoTv = null;
    target.mTitleAccountTv = null;
    target.mTitleEmailTv = null;
    target.mTitleMobileTv = null;
    target.mTitleWechatTv = null;
    target.mTitleOtherTv = null;
    target.mTitleEditTv = null;
    target.mAccountTv = null;
    target.mMailLl = null;
    target.mMailTv = null;
    target.mMailNextIv = null;
    target.mMailDivider = null;
    target.mMobileLl = null;
    target.mMobileTv = null;
    target.mMobileNextIv = null;
    target.mWechatLl = null;
    target.mWechatTv = null;
    target.mWechatNextIv = null;
    target.mLineLl = null;
    target.mTitleLineTv = null;
    target.mLineTv = null;
    target.mLineNextIv = null;
    target.mOtherSettingLl = null;
    target.titleAiVoiceTv = null;
    target.titleEditAiVoiceTv = null;
    target.titleSupportAiVoiceTv = null;
    target.aiVoiceNextIv = null;
    target.aiVoice = null;
    target.layoutAiVoice = null;
    target.lineSwitchButton = null;
    target.linealarm_ll = null;
    target.linealarm_title = null;
    target.linealarm_tv = null;
    target.account_ll = null;
    target.mail_line = null;
    target.wechat_line = null;
    target.account_line = null;
    target.lineLine = null;
    target.linealarm_line = null;
    target.lineLoginLl = null;
    target.lineLoginTv = null;
    target.accountSettingLine = null;
    target.lineSwitchTx = null;

    // Each anonymous listener holds the final target. Removing the listeners stops views from
    // keeping the activity reachable after unbind().
    mailLlView.setOnClickListener(null);
    mailLlView = null;
    mobileLlView.setOnClickListener(null);
    mobileLlView = null;
    wechatLlView.setOnClickListener(null);
    wechatLlView = null;
    lineLlView.setOnClickListener(null);
    lineLlView = null;
    modifyPasswordLlView.setOnClickListener(null);
    modifyPasswordLlView = null;
  }
}
