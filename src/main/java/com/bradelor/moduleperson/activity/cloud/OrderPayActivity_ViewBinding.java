/*
 * Binds the order payment screen into fields of an OrderPayActivity: order summary text, four
 * selectable payment rows, cancel and pay buttons, and a reload row. Each view is found by id
 * inside a root view and cast to its field's type. Seven of the views also get click listeners
 * that forward to the activity's handlers. Each of those views is kept in its own field here, so
 * unbind can detach its listener after the activity's fields are cleared. The activity may use the
 * fields only between construction and unbind, and unbind may run only once.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. While it is null, a further unbind throws.
   */
  private OrderPayActivity target;

  /**
   * This and the six View fields below each hold one clickable view. In binding order they are the
   * reload row, the alipay, wechat, paypal and stripe rows, the cancel button and the pay button.
   */
  private View view7f0c0559;

  private View view7f0c0064;

  private View view7f0c0756;

  private View view7f0c04cd;

  private View view7f0c05d4;

  private View view7f0c009d;

  private View view7f0c04c5;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Searches the window's decor view, so the activity must already have set its content view. If
    // it hasn't, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has the wrong type. On that failure the constructor stops, and fields
    // assigned earlier keep their views.
    target.mOrderDetailLl = Utils.findRequiredViewAsType(source, R.id.order_detail_ll, "field 'mOrderDetailLl'", LinearLayout.class);
    // The reload row is cast into mReloadLl and also given a listener, so it is fetched once as a
    // plain View and used for both.
    view = Utils.findRequiredView(source, R.id.reload_ll, "field 'mReloadLl' and method 'onClickReload'");
    target.mReloadLl = Utils.castView(view, R.id.reload_ll, "field 'mReloadLl'", LinearLayout.class);
    view7f0c0559 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. A quick double tap therefore reaches onClickReload once, with the clicked view as
    // its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReload(p0);
      }
    });
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'mOrderNum'", TextView.class);
    target.mOrderCount = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'mOrderCount'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'mPrice'", TextView.class);
    target.mServiceLen = Utils.findRequiredViewAsType(source, R.id.service_length, "field 'mServiceLen'", TextView.class);
    target.mKeep = Utils.findRequiredViewAsType(source, R.id.record_keep, "field 'mKeep'", TextView.class);
    target.mDevice = Utils.findRequiredViewAsType(source, R.id.bind_device, "field 'mDevice'", TextView.class);
    target.mTotalPay = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'mTotalPay'", TextView.class);
    target.mGoodIv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'mGoodIv'", ImageView.class);
    target.mGoodNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'mGoodNameTv'", TextView.class);
    target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'mOrderNumTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.order_count_tv, "field 'mCountTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.order_price_tv, "field 'mPriceTv'", TextView.class);
    target.mLengthTv = Utils.findRequiredViewAsType(source, R.id.service_length_tv, "field 'mLengthTv'", TextView.class);
    target.mCycleTv = Utils.findRequiredViewAsType(source, R.id.record_keep_tv, "field 'mCycleTv'", TextView.class);
    target.mDevNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDevNameTv'", TextView.class);
    target.mEseeIdTv = Utils.findRequiredViewAsType(source, R.id.eseeid_tv, "field 'mEseeIdTv'", TextView.class);
    target.mPayPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'mPayPriceTv'", TextView.class);
    // Each payment row follows the same steps: the whole row is clickable, and its handler takes
    // no argument. The row's label, detail text and choose icon are bound right after it as plain
    // fields with no listener.
    view = Utils.findRequiredView(source, R.id.alipay_ll, "field 'mAlipayLl' and method 'onClickAlipay'");
    target.mAlipayLl = Utils.castView(view, R.id.alipay_ll, "field 'mAlipayLl'", LinearLayout.class);
    view7f0c0064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlipay();
      }
    });
    target.mAlipayTv = Utils.findRequiredViewAsType(source, R.id.alipay_tv, "field 'mAlipayTv'", TextView.class);
    target.mAlipayDetailTv = Utils.findRequiredViewAsType(source, R.id.alipay_detail_tv, "field 'mAlipayDetailTv'", TextView.class);
    target.mAlipayChooseIv = Utils.findRequiredViewAsType(source, R.id.alipay_choose_iv, "field 'mAlipayChooseIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wechat_pay_ll, "field 'mWechatLl' and method 'onClickWechat'");
    target.mWechatLl = Utils.castView(view, R.id.wechat_pay_ll, "field 'mWechatLl'", LinearLayout.class);
    view7f0c0756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWechat();
      }
    });
    target.mWechatTv = Utils.findRequiredViewAsType(source, R.id.wechat_tv, "field 'mWechatTv'", TextView.class);
    target.mWechatDetailTv = Utils.findRequiredViewAsType(source, R.id.wechat_detail_tv, "field 'mWechatDetailTv'", TextView.class);
    target.mWechatChooseIv = Utils.findRequiredViewAsType(source, R.id.wechat_choose_iv, "field 'mWechatChooseIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.paypal_pay_ll, "field 'mPaypalLl' and method 'onClickPaypal'");
    target.mPaypalLl = Utils.castView(view, R.id.paypal_pay_ll, "field 'mPaypalLl'", LinearLayout.class);
    view7f0c04cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPaypal();
      }
    });
    target.mPaypalTv = Utils.findRequiredViewAsType(source, R.id.paypal_tv, "field 'mPaypalTv'", TextView.class);
    target.mPaypalDetailTv = Utils.findRequiredViewAsType(source, R.id.paypal_detail_tv, "field 'mPaypalDetailTv'", TextView.class);
    target.mPaypalChooseIv = Utils.findRequiredViewAsType(source, R.id.paypal_choose_iv, "field 'mPaypalChooseIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.stripe_pay_ll, "field 'mStripeLl' and method 'onClickStripe'");
    target.mStripeLl = Utils.castView(view, R.id.stripe_pay_ll, "field 'mStripeLl'", LinearLayout.class);
    view7f0c05d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStripe();
      }
    });
    target.mStripeTv = Utils.findRequiredViewAsType(source, R.id.stripe_tv, "field 'mStripeTv'", TextView.class);
    target.mStripeDetailTv = Utils.findRequiredViewAsType(source, R.id.stripe_detail_tv, "field 'mStripeDetailTv'", TextView.class);
    target.mStripeChooseIv = Utils.findRequiredViewAsType(source, R.id.stripe_choose_iv, "field 'mStripeChooseIv'", ImageView.class);
    target.mOperaLl = Utils.findRequiredViewAsType(source, R.id.operate_bar_ll, "field 'mOperaLl'", LinearLayout.class);
    // castView accepts any view that is a TextView or a subclass of it, and mCancelBtn is declared
    // as TextView.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onClickCancel'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    view7f0c009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    // The pay button is cast to Button. onClickPay receives the clicked view, unlike the
    // payment-row and cancel handlers.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onClickPay'");
    target.mPayBtn = Utils.castView(view, R.id.pay_btn, "field 'mPayBtn'", Button.class);
    view7f0c04c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPay(p0);
      }
    });
    // Bound after all the listeners are set. A missing reload_tv id would still abort binding, but
    // only after every click listener above had been attached.
    target.mReloadTv = Utils.findRequiredViewAsType(source, R.id.reload_tv, "field 'mReloadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind call ends here with an exception, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views of a layout it no longer uses.
    target.mOrderDetailLl = null;
    target.mReloadLl = null;
    target.mOrderNum = null;
    target.mOrderCount = null;
    target.mPrice = null;
    target.mServiceLen = null;
    target.mKeep = null;
    target.mDevice = null;
    target.mTotalPay = null;
    target.mGoodIv = null;
    target.mGoodNameTv = null;
    target.mOrderNumTv = null;
    target.mCountTv = null;
    target.mPriceTv = null;
    target.mLengthTv = null;
    target.mCycleTv = null;
    target.mDevNameTv = null;
    target.mEseeIdTv = null;
    target.mPayPriceTv = null;
    target.mAlipayLl = null;
    target.mAlipayTv = null;
    target.mAlipayDetailTv = null;
    target.mAlipayChooseIv = null;
    target.mWechatLl = null;
    target.mWechatTv = null;
    target.mWechatDetailTv = null;
    target.mWechatChooseIv = null;
    target.mPaypalLl = null;
    target.mPaypalTv = null;
    target.mPaypalDetailTv = null;
    target.mPaypalChooseIv = null;
    target.mStripeLl = null;
    target.mStripeTv = null;
    target.mStripeDetailTv = null;
    target.mStripeChooseIv = null;
    target.mOperaLl = null;
    target.mCancelBtn = null;
    target.mPayBtn = null;
    target.mReloadTv = null;

    // Listeners are removed in the order they were set. Each anonymous listener captured the
    // activity, so detaching them cuts the last links from these views back to it.
    view7f0c0559.setOnClickListener(null);
    view7f0c0559 = null;
    view7f0c0064.setOnClickListener(null);
    view7f0c0064 = null;
    view7f0c0756.setOnClickListener(null);
    view7f0c0756 = null;
    view7f0c04cd.setOnClickListener(null);
    view7f0c04cd = null;
    view7f0c05d4.setOnClickListener(null);
    view7f0c05d4 = null;
    view7f0c009d.setOnClickListener(null);
    view7f0c009d = null;
    view7f0c04c5.setOnClickListener(null);
    view7f0c04c5 = null;
  }
}
