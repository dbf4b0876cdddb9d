/*
 * Loads one cloud storage order from the server by the id in KEY_ORDER_ID and fills the detail
 * rows with it. The detail area stays hidden until a reply with code 1 arrives. Any other reply
 * shows the reload area, and onClickReload hides it and posts the same request again. Labels are
 * set in onCreate; values are set only in showOrder.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.bean.CloudOrderInfo;
import com.bravora.commonutils.cache.UserCache;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.http.JAHttpManager;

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
public class OrderDetailActivity extends BaseOrderActivity {

    public static final String KEY_ORDER_ID = "key_order_id";

    public static final String ORDER_DETAIL_PATH = "/cloud/getOrderDetail";

    @BindView(R.id.goods_iv)
    ImageView mGoodsIv;
    @BindView(R.id.goods_name_title)
    TextView mGoodsNameTitle;
    @BindView(R.id.order_status)
    TextView mOrderStatus;
    @BindView(R.id.order_time)
    TextView mOrderTime;
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.order_time_tv)
    TextView mOrderTimeTv;
    @BindView(R.id.goods_name_tv)
    TextView mGoodsNameTv;

    /**
     * Read from the intent once in onCreate and reused by every reload.
     */
    private String mOrderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_order_detail);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(R.string.person_order_number);
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        showOrderLabels();
        mOrderTime.setText(R.string.person_order_time);
        mGoodsName.setText(R.string.person_order_goods);
        // Hidden so that empty rows are not shown while the request is pending.
        mOrderDetailLl.setVisibility(View.GONE);
        loadOrder();
    }

    void onClickReload(View view) {
        // Hidden before retrying; loadOrder shows it again only if this attempt also fails.
        mReloadLl.setVisibility(View.GONE);
        loadOrder();
    }

    private void loadOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", UserCache.getInstance().getAccessToken());
        params.put("order_id", mOrderId);
        showLoading();
        mHttpTag = JAHttpManager.getInstance().post(ORDER_DETAIL_PATH, params, CloudOrderInfo.class,
                answer(new Answer<CloudOrderInfo>() {
                    @Override
                    public void onAnswer(int code, CloudOrderInfo order) {
                        // A null order is treated as a failure even with code 1.
                        if (code == 1 && order != null) {
                            showOrder(order);
                        } else {
                            mReloadLl.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    private void showOrder(CloudOrderInfo order) {
        mOrderDetailLl.setVisibility(View.VISIBLE);
        mGoodsNameTitle.setText(order.getGoods_name());
        // Any status other than STATUS_UNPAID is shown as paid.
        mOrderStatus.setText(order.getStatus() == CloudOrderInfo.STATUS_UNPAID
                ? R.string.person_order_unpaid : R.string.person_order_paid);
        showOrderRows(order);
        mOrderTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(order.getOrder_time() * 1000)));
        mGoodsNameTv.setText(order.getGoods_name());
    }
}
