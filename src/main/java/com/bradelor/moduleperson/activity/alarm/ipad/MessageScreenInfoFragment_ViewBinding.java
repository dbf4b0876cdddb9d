/*
 * Connects a MessageScreenInfoFragment to its layout. The constructor finds each required view
 * under the given root, assigns the typed ones to the fragment's fields, and wires five clickable
 * views to fragment callbacks through debouncing listeners. The clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners later. unbind may run only
 * once; afterwards the fragment's view fields are null and no click reaches it.
 */
package com.bradelor.moduleperson.activity.alarm.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class MessageScreenInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MessageScreenInfoFragment target;

  /**
   * Clickable views are kept only so that unbind can clear their listeners. Each one is non-null
   * from construction until unbind.
   */
  private View view7f080383;

  private View view7f08037e;

  private View view7f080359;

  private View view7f08034f;

  private View view7f0800a9;

  @UiThread
  public MessageScreenInfoFragment_ViewBinding(final MessageScreenInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, so a layout missing any of these
    // views fails here instead of leaving a null field for later. The message string names the
    // field and method to report in that error.
    view = Utils.findRequiredView(source, R.id.person_screen_info_left_arrow_iv, "field 'mLeftArrowIv' and method 'onClickLeftArrow'");
    // castView checks that the found view is an ImageView before assigning it, so one lookup
    // serves both the field and the click handler.
    target.mLeftArrowIv = Utils.castView(view, R.id.person_screen_info_left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
    view7f08037e = view;
    // The debouncing listener ignores rapid repeat taps, so one tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeftArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_screen_info_right_arrow_iv, "field 'mRightArrowIv' and method 'onClickRightArrow'");
    target.mRightArrowIv = Utils.castView(view, R.id.person_screen_info_right_arrow_iv, "field 'mRightArrowIv'", ImageView.class);
    view7f080383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightArrow();
      }
    });
    // Views with no click handler are found and typed in one step. They need no cleanup beyond
    // nulling the field.
    target.mDeviceTypeTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_type_tv, "field 'mDeviceTypeTv'", TextView.class);
    target.mMessageTimeTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_message_time_tv, "field 'mMessageTimeTv'", TextView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_name_tv, "field 'mDeviceNameTv'", TextView.class);
    target.mDeviceChannelTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_channel_tv, "field 'mDeviceChannelTv'", TextView.class);
    target.mDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_id_tv, "field 'mDeviceIdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_screen_info_look_over_video_tv, "field 'mLookOverVideoTv' and method 'onClickLookOver'");
    target.mLookOverVideoTv = Utils.castView(view, R.id.person_screen_info_look_over_video_tv, "field 'mLookOverVideoTv'", TextView.class);
    view7f080359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLookOver();
      }
    });
    target.mTitleBarBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mTitleBarBackIv'", ImageView.class);
    target.mImageGalleryVp = Utils.findRequiredViewAsType(source, R.id.person_screen_info_vp, "field 'mImageGalleryVp'", ViewPager.class);
    // The title bar's right frame is bound as mTitleBarMoreFl, but its click calls onClickShare.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mTitleBarMoreFl' and method 'onClickShare'");
    target.mTitleBarMoreFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mTitleBarMoreFl'", FrameLayout.class);
    view7f0800a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.mTitleBarMoreIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mTitleBarMoreIv'", ImageView.class);
    // The save view is only wired to onClickSave. The fragment holds no field for it, so only the
    // listener's view is stored here.
    view = Utils.findRequiredView(source, R.id.person_screen_info_save_tv, "method 'onClickSave'");
    view7f08034f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageScreenInfoFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be released while the fragment object itself
    // stays alive.
    target.mLeftArrowIv = null;
    target.mRightArrowIv = null;
    target.mDeviceTypeTv = null;
    target.mMessageTimeTv = null;
    target.mDeviceNameTv = null;
    target.mDeviceChannelTv = null;
    target.mDeviceIdTv = null;
    target.mLookOverVideoTv = null;
    target.mTitleBarBackIv = null;
    target.mImageGalleryVp = null;
    target.mTitleBarMoreFl = null;
    target.mTitleBarMoreIv = null;

    // Each listener is removed before its view reference is dropped, so later taps no longer reach
    // the fragment.
    view7f08037e.setOnClickListener(null);
    view7f08037e = null;
    view7f080383.setOnClickListener(null);
    view7f080383 = null;
    view7f080359.setOnClickListener(null);
    view7f080359 = null;
    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
    view7f08034f.setOnClickListener(null);
    view7f08034f = null;
  }
}
