/*
 * Connects a DeviceAddItemHolder1 to its row view: it fills the holder's title TextView and
 * content EditText from the view's ids, and passes each text change in the EditText on to the
 * holder's onTextChanged. The constructor runs on the UI thread and needs both ids in the source
 * view, because the required-view lookups fail when either is missing. unbind undoes the fields
 * and the watcher, and it may run only once.
 */
package com.dalvafen.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class DeviceAddItemRecyclerAdapter$DeviceAddItemHolder1_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind, which sets it to null to mark the binding as cleared.
   */
  private DeviceAddItemRecyclerAdapter.DeviceAddItemHolder1 target;

  private View contentEdtView;

  /**
   * The watcher instance is kept so that unbind can remove this exact object from the EditText.
   */
  private TextWatcher contentEdtTextWatcher;

  @UiThread
  public DeviceAddItemRecyclerAdapter$DeviceAddItemHolder1_ViewBinding(
      final DeviceAddItemRecyclerAdapter.DeviceAddItemHolder1 target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content_edt, "field 'contentEdt' and method 'onTextChanged'");
    target.contentEdt = Utils.castView(view, R.id.content_edt, "field 'contentEdt'", EditText.class);
    contentEdtView = view;
    contentEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        // Only onTextChanged is passed on; the before and after callbacks do nothing.
        target.onTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(contentEdtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAddItemRecyclerAdapter.DeviceAddItemHolder1 target = this.target;
    // A second unbind throws instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentEdt = null;

    ((TextView) contentEdtView).removeTextChangedListener(contentEdtTextWatcher);
    // Dropping both references lets the binding release the row view once the watcher has been
    // removed.
    contentEdtTextWatcher = null;
    contentEdtView = null;
  }
}
