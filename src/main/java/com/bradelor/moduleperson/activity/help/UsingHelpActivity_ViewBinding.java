/*
 * Connects a UsingHelpActivity to its layout. The constructor looks up each required view from the
 * given root, stores the text views and the cloud row on the activity's fields, and gives five
 * rows debouncing click listeners that forward to the activity's click methods. The clickable rows
 * are kept in fields so that unbind can detach their listeners, after which it clears the
 * activity's fields. unbind may be called only once per binding.
 */
package com.bradelor.moduleperson.activity.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

/**
 * Holds the activity between binding and unbind; a null value marks the binding as cleared.
 */
public class UsingHelpActivity_ViewBinding implements Unbinder {
  private UsingHelpActivity target;

  private View viewHelpCloud;

  private View viewHelpTeachingVideo;

  private View viewHelpAddDevice;

  private View viewHelpCommonPreview;

  private View viewHelpCommonProblem;

  @UiThread
  public UsingHelpActivity_ViewBinding(UsingHelpActivity target) {
    // Uses the window's decor view as the root, so every looked-up id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsingHelpActivity_ViewBinding(final UsingHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.mTeachVideoTv = Utils.findRequiredViewAsType(source, R.id.help_teach_video_tv, "field 'mTeachVideoTv'", TextView.class);
    target.mAddDeviceTv = Utils.findRequiredViewAsType(source, R.id.help_addDevice_tv, "field 'mAddDeviceTv'", TextView.class);
    target.mPreviewTv = Utils.findRequiredViewAsType(source, R.id.help_generalDevice_preview_tv, "field 'mPreviewTv'", TextView.class);
    target.mCloudTv = Utils.findRequiredViewAsType(source, R.id.help_cloud_storage_function_tv, "field 'mCloudTv'", TextView.class);
    target.mProblemTv = Utils.findRequiredViewAsType(source, R.id.help_normal_problem_tv, "field 'mProblemTv'", TextView.class);
    // help_cloud_ll is both the mCloudStoreLl field and the onClickCloud target, so it is found
    // once and then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.help_cloud_ll, "field 'mCloudStoreLl' and method 'onClickCloud'");
    target.mCloudStoreLl = Utils.castView(view, R.id.help_cloud_ll, "field 'mCloudStoreLl'", LinearLayout.class);
    viewHelpCloud = view;
    // DebouncingOnClickListener drops a click that arrives straight after another, so rapid taps
    // run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloud(v);
      }
    });
    target.mCloudStoreLineView = Utils.findRequiredView(source, R.id.help_cloud_divider_view, "field 'mCloudStoreLineView'");
    view = Utils.findRequiredView(source, R.id.help_teaching_video_ll, "method 'onClickTeachVideo'");
    viewHelpTeachingVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTeachVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_add_device_ll, "method 'onClickAddDevice'");
    viewHelpAddDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddDevice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_common_device_preview_ll, "method 'onClickCommonPreview'");
    viewHelpCommonPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommonPreview(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_common_problem_ll, "method 'onClickCommonProblem'");
    viewHelpCommonProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommonProblem(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsingHelpActivity target = this.target;
    // A second call finds the target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeachVideoTv = null;
    target.mAddDeviceTv = null;
    target.mPreviewTv = null;
    target.mCloudTv = null;
    target.mProblemTv = null;
    target.mCloudStoreLl = null;
    target.mCloudStoreLineView = null;

    // Listeners are removed through the kept views rather than the activity's fields, because four
    // of the five rows have no field on the activity.
    viewHelpCloud.setOnClickListener(null);
    viewHelpCloud = null;
    viewHelpTeachingVideo.setOnClickListener(null);
    viewHelpTeachingVideo = null;
    viewHelpAddDevice.setOnClickListener(null);
    viewHelpAddDevice = null;
    viewHelpCommonPreview.setOnClickListener(null);
    viewHelpCommonPreview = null;
    viewHelpCommonProblem.setOnClickListener(null);
    viewHelpCommonProblem = null;
  }
}
