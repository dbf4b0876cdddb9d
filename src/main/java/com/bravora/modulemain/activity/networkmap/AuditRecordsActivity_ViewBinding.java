/*
 * Connects AuditRecordsActivity's bound fields and click handlers to the views of its layout, and
 * releases them again on unbind. The constructor looks up each required view by id, casts it to
 * the field's type and assigns it. For the back container and the edit-or-view text it also keeps
 * the view and installs a click listener that calls onClickBack or onClickEditOrView. unbind
 * reverses all of this exactly once: it nulls the target's fields, detaches both listeners and
 * drops the held views.
 */
package com.bravora.modulemain.activity.networkmap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class AuditRecordsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks bindings already released.
   */
  private AuditRecordsActivity target;

  /**
   * Held only so unbind can remove the click listeners it installed.
   */
  private View backFlView;
  private View editOrViewTvView;

  @UiThread
  public AuditRecordsActivity_ViewBinding(AuditRecordsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditRecordsActivity_ViewBinding(final AuditRecordsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'backFl' and method 'onClickBack'");
    target.backFl = Utils.castView(view, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
    backFlView = view;
    // The debouncing listener filters out repeated clicks in quick succession before forwarding to
    // the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
    // Combines the required lookup with a checked cast to the field's declared type.
    target.commonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'commonTitleBackIv'", ImageView.class);
    target.typeImageIv = Utils.findRequiredViewAsType(source, R.id.type_image_iv, "field 'typeImageIv'", ImageView.class);
    target.nameIv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameIv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneIv'", TextView.class);
    target.despContentTv = Utils.findRequiredViewAsType(source, R.id.desp_content_tv, "field 'despContentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.workYearTv = Utils.findRequiredViewAsType(source, R.id.work_year_tv, "field 'workYearTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.waitingLl = Utils.findRequiredViewAsType(source, R.id.waiting_ll, "field 'waitingLl'", LinearLayout.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.replyContentLl = Utils.findRequiredViewAsType(source, R.id.reply_content_ll, "field 'replyContentLl'", LinearLayout.class);
    target.replyContentTv = Utils.findRequiredViewAsType(source, R.id.reply_content_tv, "field 'replyContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_or_view_tv, "field 'editOrViewTv' and method 'onClickEditOrView'");
    target.editOrViewTv = Utils.castView(view, R.id.edit_or_view_tv, "field 'editOrViewTv'", TextView.class);
    editOrViewTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditOrView();
      }
    });
    target.auditRecordsLl = Utils.findRequiredViewAsType(source, R.id.audit_records_ll, "field 'auditRecordsLl'", LinearLayout.class);
    target.commitTipsTv = Utils.findRequiredViewAsType(source, R.id.commit_tips_tv, "field 'commitTipsTv'", TextView.class);
    target.repyTv = Utils.findRequiredViewAsType(source, R.id.repy_tv, "field 'repyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditRecordsActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFl = null;
    target.commonTitleBackIv = null;
    target.typeImageIv = null;
    target.nameIv = null;
    target.addressTv = null;
    target.phoneIv = null;
    target.despContentTv = null;
    target.timeTv = null;
    target.workYearTv = null;
    target.statusTv = null;
    target.waitingLl = null;
    target.createTimeTv = null;
    target.replyContentLl = null;
    target.replyContentTv = null;
    target.editOrViewTv = null;
    target.auditRecordsLl = null;
    target.commitTipsTv = null;
    target.repyTv = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    backFlView.setOnClickListener(null);
    backFlView = null;
    editOrViewTvView.setOnClickListener(null);
    editOrViewTvView = null;
  }
}
