/*
 * Shows an order handed over by the store and lets the user choose a way to pay and pay it.
 * onCreate reads the serialized order. initView sets every label, marks Alipay as the default
 * choice and calls showOrder. showOrder either fills the order rows or, when there is no order,
 * shows the reload area and hides the cancel and pay bar. Tapping a payment row only moves the
 * check mark. Pay hands the order id to PaymentService; once the callback returns, it opens
 * OrderDetailActivity for that id and closes this screen.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.bean.CloudOrderInfo;
import com.chenenyu.router.annotation.Route;
import com.stub.payment.PaymentService;

/**
 * Pays an order of cloud storage (extra KEY_ORDER, made by the store): the order, the four ways
 * to pay (one is chosen), cancel and pay. Paying goes through the payment service; the order's
 * state then opens in OrderDetailActivity.
 */
@Route("com.bradelor.moduleperson.activity.cloud.OrderPayActivity")
public class OrderPayActivity extends BaseOrderActivity {

    public static final String KEY_ORDER = "key_order";

    @BindView(R.id.total_tv)
    TextView mTotalPay;
    @BindView(R.id.goods_iv)
    ImageView mGoodIv;
    @BindView(R.id.goods_name_tv)
    TextView mGoodNameTv;
    @BindView(R.id.pay_price_tv)
    TextView mPayPriceTv;
    @BindView(R.id.alipay_ll)
    LinearLayout mAlipayLl;
    @BindView(R.id.alipay_tv)
    TextView mAlipayTv;
    @BindView(R.id.alipay_detail_tv)
    TextView mAlipayDetailTv;
    @BindView(R.id.alipay_choose_iv)
    ImageView mAlipayChooseIv;
    @BindView(R.id.wechat_pay_ll)
    LinearLayout mWechatLl;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;
    @BindView(R.id.wechat_detail_tv)
    TextView mWechatDetailTv;
    @BindView(R.id.wechat_choose_iv)
    ImageView mWechatChooseIv;
    @BindView(R.id.paypal_pay_ll)
    LinearLayout mPaypalLl;
    @BindView(R.id.paypal_tv)
    TextView mPaypalTv;
    @BindView(R.id.paypal_detail_tv)
    TextView mPaypalDetailTv;
    @BindView(R.id.paypal_choose_iv)
    ImageView mPaypalChooseIv;
    @BindView(R.id.stripe_pay_ll)
    LinearLayout mStripeLl;
    @BindView(R.id.stripe_tv)
    TextView mStripeTv;
    @BindView(R.id.stripe_detail_tv)
    TextView mStripeDetailTv;
    @BindView(R.id.stripe_choose_iv)
    ImageView mStripeChooseIv;
    @BindView(R.id.operate_bar_ll)
    LinearLayout mOperaLl;
    @BindView(R.id.cancel_btn)
    TextView mCancelBtn;
    @BindView(R.id.pay_btn)
    Button mPayBtn;

    /**
     * Null when the KEY_ORDER extra is missing; showOrder and onClickPay both check for that.
     */
    private CloudOrderInfo mOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_order_pay);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(R.string.person_pay);
        mOrder = (CloudOrderInfo) getIntent().getSerializableExtra(KEY_ORDER);
        initView();
    }

    private void initView() {
        showOrderLabels();
        mTotalPay.setText(R.string.person_order_total);
        mAlipayTv.setText(R.string.person_pay_alipay);
        mWechatTv.setText(R.string.person_pay_wechat);
        mPaypalTv.setText(R.string.person_pay_paypal);
        mStripeTv.setText(R.string.person_pay_stripe);
        // The four detail lines share one text, so a loop sets them all.
        for (TextView detail : new TextView[]{mAlipayDetailTv, mWechatDetailTv, mPaypalDetailTv, mStripeDetailTv}) {
            detail.setText(R.string.person_pay_detail);
        }
        mCancelBtn.setText(com.bravora.modulesrc.SrcStringManager.SRC_cancel);
        mPayBtn.setText(R.string.person_pay);
        // Alipay is checked before the order is shown, so one way is marked from the start.
        choose(mAlipayLl);
        showOrder();
    }

    private void showOrder() {
        boolean shown = mOrder != null;
        // A missing order hides the order and the operate bar together, so pay and cancel cannot
        // be tapped, and the reload area is shown instead.
        mOrderDetailLl.setVisibility(shown ? View.VISIBLE : View.GONE);
        mOperaLl.setVisibility(shown ? View.VISIBLE : View.GONE);
        mReloadLl.setVisibility(shown ? View.GONE : View.VISIBLE);
        if (!shown) {
            return;
        }
        mGoodNameTv.setText(mOrder.getGoods_name());
        showOrderRows(mOrder);
        mPayPriceTv.setText(mOrder.getPrice());
    }

    /**
     * Marks the row of the way to pay that was tapped.
     */
    private void choose(View payWay) {
        // INVISIBLE rather than GONE keeps each row's size while its mark is hidden. Exactly one
        // mark is VISIBLE when payWay is one of the four rows.
        mAlipayChooseIv.setVisibility(payWay == mAlipayLl ? View.VISIBLE : View.INVISIBLE);
        mWechatChooseIv.setVisibility(payWay == mWechatLl ? View.VISIBLE : View.INVISIBLE);
        mPaypalChooseIv.setVisibility(payWay == mPaypalLl ? View.VISIBLE : View.INVISIBLE);
        mStripeChooseIv.setVisibility(payWay == mStripeLl ? View.VISIBLE : View.INVISIBLE);
    }

    void onClickReload(View view) {
        showOrder();
    }

    @OnClick(R.id.alipay_ll)
    void onClickAlipay() {
        choose(mAlipayLl);
    }

    @OnClick(R.id.wechat_pay_ll)
    void onClickWechat() {
        choose(mWechatLl);
    }

    @OnClick(R.id.paypal_pay_ll)
    void onClickPaypal() {
        choose(mPaypalLl);
    }

    @OnClick(R.id.stripe_pay_ll)
    void onClickStripe() {
        choose(mStripeLl);
    }

    @OnClick(R.id.cancel_btn)
    void onClickCancel() {
        // Cancel only leaves the screen; the order itself is not touched here.
        finish();
    }

    /**
     * Hands the order to the payment service; whatever it answers, the order's state is then read
     * from the server.
     */
    @OnClick(R.id.pay_btn)
    void onClickPay(View view) {
        // Without an order the pay button does nothing.
        if (mOrder == null) {
            return;
        }
        // The payment service gets a text built from the order id, for example "cloud storage
        // order 42" for order id 42.
        PaymentService.pay("cloud storage order " + mOrder.getOrder_id(), new PaymentService.Callback() {
            @Override
            public void onPayResult(String order, final boolean paid) {
                // The result is moved onto the UI thread before touching views or starting
                // activities, since the callback's thread is not fixed here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!paid) {
                            // An unpaid result only adds a toast. The detail screen still opens
                            // and shows the state the server holds.
                            Toast.makeText(OrderPayActivity.this, R.string.person_order_not_paid, Toast.LENGTH_SHORT).show();
                        }
                        Intent intent = new Intent(OrderPayActivity.this, OrderDetailActivity.class);
                        intent.putExtra(OrderDetailActivity.KEY_ORDER_ID, mOrder.getOrder_id());
                        startActivity(intent);
                        // Closing this screen leaves the detail screen in its place, so back does
                        // not return to paying.
                        finish();
                    }
                });
            }
        });
    }
}
