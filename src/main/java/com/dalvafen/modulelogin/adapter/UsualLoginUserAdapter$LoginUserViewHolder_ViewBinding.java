/*
 * Binds a LoginUserViewHolder's name text view and sends clicks on two views, the row layout and
 * the remove icon, to the holder's single onItemClicked method. The binding is created when the
 * holder's constructor calls ButterKnife.bind. unbind nulls the field, detaches both listeners and
 * throws if it is called again.
 */
package com.dalvafen.modulelogin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class UsualLoginUserAdapter$LoginUserViewHolder_ViewBinding implements Unbinder {
  private UsualLoginUserAdapter.LoginUserViewHolder target;

  private View view2131493045;

  private View view2131493048;

  @UiThread
  public UsualLoginUserAdapter$LoginUserViewHolder_ViewBinding(
      final UsualLoginUserAdapter.LoginUserViewHolder target, View source) {
    this.target = target;

    View view;
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'mUserNameTv'", TextView.class);
    // Both the row and the remove icon get a listener for the same handler; the view passed in is
    // the one that was clicked.
    view = Utils.findRequiredView(source, R.id.item_login_user_ll, "method 'onItemClicked'");
    view2131493045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_remove_iv, "method 'onItemClicked'");
    view2131493048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsualLoginUserAdapter.LoginUserViewHolder target = this.target;
    // A repeated unbind fails here because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameTv = null;

    view2131493045.setOnClickListener(null);
    view2131493045 = null;
    view2131493048.setOnClickListener(null);
    view2131493048 = null;
  }
}
