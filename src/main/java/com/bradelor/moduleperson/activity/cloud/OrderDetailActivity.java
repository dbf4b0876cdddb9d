package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.bean.CloudOrderInfo;
import com.bravora.commonutils.cache.UserCache;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * An order of cloud storage as the server has it (extra KEY_ORDER_ID): its state (unpaid or
 * paid), number, time, goods, price and device. When it cannot be loaded, a tap loads it again.
 */
@Route("com.bradelor.moduleperson.activity.cloud.OrderDetailActivity")
public class OrderDetailActivity extends BaseActivity {

    public static final String KEY_ORDER_ID = "key_order_id";

    public static final String ORDER_DETAIL_PATH = "/cloud/getOrderDetail";

    @BindView(R.id.goods_iv)
    ImageView mGoodsIv;
    @BindView(R.id.goods_name_title)
    TextView mGoodsNameTitle;
    @BindView(R.id.order_status)
    TextView mOrderStatus;
    @BindView(R.id.order_num)
    TextView mOrderNum;
    @BindView(R.id.order_time)
    TextView mOrderTime;
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.order_count)
    TextView mOrderCount;
    @BindView(R.id.order_price)
    TextView mPrice;
    @BindView(R.id.service_length)
    TextView mServiceLen;
    @BindView(R.id.record_keep)
    TextView mKeep;
    @BindView(R.id.bind_device)
    TextView mDevice;
    @BindView(R.id.order_num_tv)
    TextView mOrderNumTv;
    @BindView(R.id.order_time_tv)
    TextView mOrderTimeTv;
    @BindView(R.id.goods_name_tv)
    TextView mGoodsNameTv;
    @BindView(R.id.order_count_tv)
    TextView mCountTv;
    @BindView(R.id.order_price_tv)
    TextView mPriceTv;
    @BindView(R.id.service_length_tv)
    TextView mLengthTv;
    @BindView(R.id.record_keep_tv)
    TextView mCycleTv;
    @BindView(R.id.device_name_tv)
    TextView mDevNameTv;
    @BindView(R.id.eseeid_tv)
    TextView mEseeIdTv;
    @BindView(R.id.reload_tv)
    TextView mReloadTv;
    @BindView(R.id.order_detail_ll)
    LinearLayout mOrderDetailLl;
    @BindView(R.id.reload_ll)
    LinearLayout mReloadLl;

    private String mOrderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_order_detail);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(R.string.person_order_number);
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mOrderNum.setText(R.string.person_order_number);
        mOrderTime.setText(R.string.person_order_time);
        mGoodsName.setText(R.string.person_order_goods);
        mOrderCount.setText(R.string.person_order_count);
        mPrice.setText(R.string.person_order_price);
        mServiceLen.setText(R.string.person_order_length);
        mKeep.setText(R.string.person_order_keep);
        mDevice.setText(R.string.person_order_device);
        mReloadTv.setText(R.string.person_order_reload);
        mOrderDetailLl.setVisibility(View.GONE);
        loadOrder();
    }

    void onClickReload(View view) {
        mReloadLl.setVisibility(View.GONE);
        loadOrder();
    }

    private void loadOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", UserCache.getInstance().getAccessToken());
        params.put("order_id", mOrderId);
        showLoading();
        mHttpTag = JAHttpManager.getInstance().post(ORDER_DETAIL_PATH, params, CloudOrderInfo.class,
                new JAResultListener<Integer, CloudOrderInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final CloudOrderInfo order, IOException e) {
                        mHttpTag = 0;
                        dismissLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroyed()) {
                                    return;
                                }
                                if (code == 1 && order != null) {
                                    showOrder(order);
                                } else {
                                    mReloadLl.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
    }

    private void showOrder(CloudOrderInfo order) {
        mOrderDetailLl.setVisibility(View.VISIBLE);
        mGoodsNameTitle.setText(order.getGoods_name());
        mOrderStatus.setText(order.getStatus() == CloudOrderInfo.STATUS_UNPAID
                ? R.string.person_order_unpaid : R.string.person_order_paid);
        mOrderNumTv.setText(order.getOrder_id());
        mOrderTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(order.getOrder_time() * 1000)));
        mGoodsNameTv.setText(order.getGoods_name());
        mCountTv.setText(String.valueOf(order.getCount()));
        mPriceTv.setText(order.getPrice());
        mLengthTv.setText(getString(R.string.person_order_days, order.getService_days()));
        mCycleTv.setText(getString(R.string.person_order_days, order.getKeep_days()));
        mDevNameTv.setText(order.getDev_name());
        mEseeIdTv.setText(order.getEseeid() + " " + getString(R.string.person_order_channel, order.getChannel() + 1));
    }
}
