/*
 * Connects a DeviceAddItemHolder5 to its row view: it fills the title TextView, the content
 * EditText and the hint TextView. Each text change in the EditText goes to the holder's
 * onTextChanged, which both limits the text and refreshes the hint view. The constructor needs all
 * three ids in the source view. unbind may run once; it clears the three fields and removes the
 * watcher.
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

public class DeviceAddItemRecyclerAdapter$DeviceAddItemHolder5_ViewBinding implements Unbinder {
  private DeviceAddItemRecyclerAdapter.DeviceAddItemHolder5 target;

  private View contentEdtView;

  /**
   * The same watcher object must be given to removeTextChangedListener, so it is stored here.
   */
  private TextWatcher contentEdtTextWatcher;

  @UiThread
  public DeviceAddItemRecyclerAdapter$DeviceAddItemHolder5_ViewBinding(
      final DeviceAddItemRecyclerAdapter.DeviceAddItemHolder5 target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content_edt, "field 'contentEdt' and method 'onTextChanged'");
    target.contentEdt = Utils.castView(view, R.id.content_edt, "field 'contentEdt'", EditText.class);
    contentEdtView = view;
    contentEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        // Only onTextChanged reaches the holder; it gets the start, before and count values it
        // needs for byte limiting.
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
    // hintTv has no listener; the holder writes to it from its text handler.
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAddItemRecyclerAdapter.DeviceAddItemHolder5 target = this.target;
    // The null check makes a second unbind throw rather than fail inside the view calls below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentEdt = null;
    target.hintTv = null;

    ((TextView) contentEdtView).removeTextChangedListener(contentEdtTextWatcher);
    contentEdtTextWatcher = null;
    // Once both references are dropped, the binding no longer keeps the EditText alive.
    contentEdtView = null;
  }
}
