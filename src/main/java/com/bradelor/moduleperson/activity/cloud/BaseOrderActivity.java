package com.bradelor.moduleperson.activity.cloud;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.bean.CloudOrderInfo;
import com.dalvafen.http.http.response.JAResultListener;

import java.io.IOException;

/**
 * Base of the order screens of cloud storage: the rows of an order (number, count, price, service
 * length, record keeping, device) with their labels, and the server's answers to their calls.
 */
public abstract class BaseOrderActivity extends BaseActivity {

    @BindView(R.id.order_detail_ll)
    LinearLayout mOrderDetailLl;
    @BindView(R.id.reload_ll)
    LinearLayout mReloadLl;
    @BindView(R.id.order_num)
    TextView mOrderNum;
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

    /**
     * What a screen does with the server's answer to its call.
     */
    interface Answer<T> {
        void onAnswer(int code, T info);
    }

    void showOrderLabels() {
        mOrderNum.setText(R.string.person_order_number);
        mOrderCount.setText(R.string.person_order_count);
        mPrice.setText(R.string.person_order_price);
        mServiceLen.setText(R.string.person_order_length);
        mKeep.setText(R.string.person_order_keep);
        mDevice.setText(R.string.person_order_device);
        mReloadTv.setText(R.string.person_order_reload);
    }

    void showOrderRows(CloudOrderInfo order) {
        mOrderNumTv.setText(order.getOrder_id());
        mCountTv.setText(String.valueOf(order.getCount()));
        mPriceTv.setText(order.getPrice());
        mLengthTv.setText(getString(R.string.person_order_days, order.getService_days()));
        mCycleTv.setText(getString(R.string.person_order_days, order.getKeep_days()));
        mDevNameTv.setText(order.getDev_name());
        mEseeIdTv.setText(order.getEseeid() + " " + getString(R.string.person_order_channel, order.getChannel() + 1));
    }

    /**
     * The listener of a server call: the call's tag is cleared and the loading dialog goes; the
     * answer is handed on, on the main thread, unless the screen is destroyed by then.
     */
    <T> JAResultListener<Integer, T> answer(final Answer<T> answer) {
        return new JAResultListener<Integer, T>() {
            @Override
            public void onResultBack(final Integer code, final T info, IOException e) {
                mHttpTag = 0;
                dismissLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        answer.onAnswer(code, info);
                    }
                });
            }
        };
    }
}
