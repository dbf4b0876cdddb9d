/*
 * Binds the views of CloudDetailActivity's layout to its fields and connects the renew button and
 * the upload notice area to their click handlers. The constructor fills every field of the
 * activity from the given root and keeps the two clickable views so unbind can detach their
 * listeners. unbind clears all those fields and may run only once. It is the whole teardown,
 * because this class has no base binding to hand over to.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class CloudDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value is what lets unbind proceed.
   */
  private CloudDetailActivity target;

  private View view2131494239;

  private View view2131494475;

  @UiThread
  public CloudDetailActivity_ViewBinding(CloudDetailActivity target) {
    // Searches from the decor view, so the ids may sit anywhere in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudDetailActivity_ViewBinding(final CloudDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with its quoted description if the id is missing or the view is not of
    // the given type, so a mismatched layout fails here.
    target.mCloudNameTv = Utils.findRequiredViewAsType(source, R.id.cloud_name_tv, "field 'mCloudNameTv'", TextView.class);
    target.mRemainTv = Utils.findRequiredViewAsType(source, R.id.remain_tv, "field 'mRemainTv'", TextView.class);
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.cloud_msg_rdo, "field 'mMsgTv'", TextView.class);
    target.mCloudIv = Utils.findRequiredViewAsType(source, R.id.cloud_iv, "field 'mCloudIv'", ImageView.class);
    target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'mGoodNameTv'", TextView.class);
    target.mKeepTv = Utils.findRequiredViewAsType(source, R.id.keep_time_tv, "field 'mKeepTv'", TextView.class);
    target.mLengthTv = Utils.findRequiredViewAsType(source, R.id.cloud_length_tv, "field 'mLengthTv'", TextView.class);
    target.mValidateTv = Utils.findRequiredViewAsType(source, R.id.validate_tv, "field 'mValidateTv'", TextView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", TextView.class);
    target.mEseeidTv = Utils.findRequiredViewAsType(source, R.id.eseeid_tv, "field 'mEseeidTv'", TextView.class);
    target.mUploadNoticeTv = Utils.findRequiredViewAsType(source, R.id.upload_notice_tv, "field 'mUploadNoticeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renew_btn, "field 'mRenewBtn' and method 'onClickRenew'");
    target.mRenewBtn = Utils.castView(view, R.id.renew_btn, "field 'mRenewBtn'", Button.class);
    view2131494239 = view;
    // Debounced, so rapid repeated taps call onClickRenew once; the clicked view is passed on to
    // the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRenew(p0);
      }
    });
    target.mGoodName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodName'", TextView.class);
    target.mCloudArea = Utils.findRequiredViewAsType(source, R.id.cloud_area, "field 'mCloudArea'", TextView.class);
    target.mKeepTime = Utils.findRequiredViewAsType(source, R.id.keep_time, "field 'mKeepTime'", TextView.class);
    target.mLength = Utils.findRequiredViewAsType(source, R.id.service_length, "field 'mLength'", TextView.class);
    target.mValidate = Utils.findRequiredViewAsType(source, R.id.validate, "field 'mValidate'", TextView.class);
    target.mBindDevice = Utils.findRequiredViewAsType(source, R.id.bind_device, "field 'mBindDevice'", TextView.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'mAreaTv'", TextView.class);
    // The upload notice area is needed only for its click, so it gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.upload_notice_fl, "method 'onClickUpload'");
    view2131494475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpload(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloudNameTv = null;
    target.mRemainTv = null;
    target.mMsgTv = null;
    target.mCloudIv = null;
    target.mGoodNameTv = null;
    target.mKeepTv = null;
    target.mLengthTv = null;
    target.mValidateTv = null;
    target.mDeviceNameTv = null;
    target.mEseeidTv = null;
    target.mUploadNoticeTv = null;
    target.mRenewBtn = null;
    target.mGoodName = null;
    target.mCloudArea = null;
    target.mKeepTime = null;
    target.mLength = null;
    target.mValidate = null;
    target.mBindDevice = null;
    target.mAreaTv = null;

    // Both views are non-null here, since the constructor either assigns them or throws.
    view2131494239.setOnClickListener(null);
    view2131494239 = null;
    view2131494475.setOnClickListener(null);
    view2131494475 = null;
  }
}
