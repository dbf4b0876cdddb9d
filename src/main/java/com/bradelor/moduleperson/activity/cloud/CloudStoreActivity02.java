/*
 * Lets the user buy or redeem cloud storage for one of the account's own devices. onCreate reads
 * the channel and uid_key extras, fills a radio group with devices and asks the server for the
 * goods list. Tapping a goods row posts createOrder for the checked device and hands the returned
 * order to the payment screen. A code from the exchange screen comes back through onActivityResult
 * and is redeemed with addServiceByPromo. mDevices and the radio group's children must stay in the
 * same order, because chosenDevice maps a checked button back to its device by position.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.bean.CloudGoodsListInfo;
import com.bradelor.moduleperson.bean.CloudOrderInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.cloud.PromoResultInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cloud storage store, which the home screen, the device list, the live view's cloud screen
 * and the cloud promotion open (extras "from", and "uid_key" with "channel" for a device's
 * channel). It offers the goods for the chosen device (a goods opens its order in
 * OrderPayActivity), the exchange of a code (CloudExchangeActivity, then addServiceByPromo) and the
 * account's cloud services (CloudDeviceListActivity).
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
public class CloudStoreActivity02 extends BaseOrderActivity {

    public static final String GOODS_LIST_PATH = "/cloud/getGoodsList";

    public static final String CREATE_ORDER_PATH = "/cloud/createOrder";

    /**
     * Request code that onActivityResult matches to tell the exchange screen's result apart from
     * any other.
     */
    private static final int REQUEST_EXCHANGE = 0x291;

    /**
     * Devices in the order their radio buttons were added to mDeviceRg, so an index into one is an
     * index into the other.
     */
    private final List<DeviceWrapper> mDevices = new ArrayList<>();

    private RadioGroup mDeviceRg;

    private LinearLayout mGoodsLl;

    /**
     * Channel from the "channel" extra, default 0. It is sent only for the device whose UID equals
     * the uid_key extra.
     */
    private int mChannel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_store);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_buy_storage);
        mDeviceRg = findViewById(R.id.cloud_store_device_rg);
        mGoodsLl = findViewById(R.id.cloud_store_goods_ll);
        mChannel = getIntent().getIntExtra("channel", 0);
        showDevices(getIntent().getStringExtra("uid_key"));
        findViewById(R.id.cloud_store_exchange_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no device checked, for example when the device list is empty, the tap does
                // nothing, since a redeemed code would have no device to go to.
                if (chosenDevice() != null) {
                    startActivityForResult(new Intent(CloudStoreActivity02.this, CloudExchangeActivity.class), REQUEST_EXCHANGE);
                }
            }
        });
        findViewById(R.id.cloud_store_mine_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CloudStoreActivity02.this, CloudDeviceListActivity.class));
                // Finishing takes the store off the back stack, so back from the service list does
                // not return here.
                finish();
            }
        });
        loadGoods();
    }

    /**
     * The account's own devices to choose from; the one of uid_key (else the first) is chosen.
     */
    private void showDevices(String uid) {
        if (DeviceListManager.getDefault() != null) {
            for (DeviceWrapper device : DeviceListManager.getDefault().getList()) {
                // Only entries with info that are neither groups nor demo devices can be chosen;
                // getInfo is needed below for the nickname.
                if (device.getInfo() != null && !device.isGroup() && !device.isDemo()) {
                    mDevices.add(device);
                }
            }
        }
        for (int i = 0; i < mDevices.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(mDevices.get(i).getInfo().getNickname());
            mDeviceRg.addView(button);
            // A later check replaces an earlier one in a RadioGroup. With devices A, B, C and
            // uid_key B, A is checked at i=0 and then B at i=1. When no UID matches, A stays
            // checked.
            if (i == 0 || mDevices.get(i).getUID().equals(uid)) {
                mDeviceRg.check(button.getId());
            }
        }
        TextView emptyTv = findViewById(R.id.cloud_store_empty_tv);
        emptyTv.setVisibility(mDevices.isEmpty() ? View.VISIBLE : View.GONE);
        emptyTv.setText(SrcStringManager.SRC_me_nothing);
    }

    private DeviceWrapper chosenDevice() {
        // Turns the checked id back into a child position. With no button checked the id is -1,
        // findViewById returns null, indexOfChild gives -1, and the method returns null.
        int index = mDeviceRg.indexOfChild(mDeviceRg.findViewById(mDeviceRg.getCheckedRadioButtonId()));
        return index < 0 ? null : mDevices.get(index);
    }

    private void loadGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", UserCache.getInstance().getAccessToken());
        // mHttpTag keeps the tag of the latest request, and each post replaces it.
        mHttpTag = JAHttpManager.getInstance().post(GOODS_LIST_PATH, params, CloudGoodsListInfo.class,
                answer(new Answer<CloudGoodsListInfo>() {
                    @Override
                    public void onAnswer(int code, CloudGoodsListInfo info) {
                        // Code 1 with a non-null list counts as success. Any other answer only
                        // shows a toast and leaves the goods area as it was.
                        if (code == 1 && info != null && info.getList() != null) {
                            showGoods(info.getList());
                        } else {
                            Toast.makeText(CloudStoreActivity02.this, getSourceString(SrcStringManager.SRC_get_serviceList_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    private void showGoods(List<CloudGoodsListInfo.Goods> goodsList) {
        // Clearing first keeps a later call from adding a second copy of the rows.
        mGoodsLl.removeAllViews();
        // The loop variable is final, so each row's listener keeps its own goods.
        for (final CloudGoodsListInfo.Goods goods : goodsList) {
            View row = getLayoutInflater().inflate(R.layout.person_item_cloud_goods, mGoodsLl, false);
            ((TextView) row.findViewById(R.id.goods_name_tv)).setText(goods.getGoods_name());
            ((TextView) row.findViewById(R.id.goods_price_tv)).setText(goods.getPrice());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createOrder(goods);
                }
            });
            mGoodsLl.addView(row);
        }
    }

    private void createOrder(CloudGoodsListInfo.Goods goods) {
        DeviceWrapper device = chosenDevice();
        // With no checked device, no order is made and nothing is shown.
        if (device == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", UserCache.getInstance().getAccessToken());
        params.put("goods_id", goods.getGoods_id());
        params.put("eseeid", device.getUID());
        // The intent's channel applies only to the device it came with. If the user checks a
        // different device, channel 0 is sent.
        params.put("channel", device.getUID().equals(getIntent().getStringExtra("uid_key")) ? mChannel : 0);
        showLoading();
        mHttpTag = JAHttpManager.getInstance().post(CREATE_ORDER_PATH, params, CloudOrderInfo.class,
                answer(new Answer<CloudOrderInfo>() {
                    @Override
                    public void onAnswer(int code, CloudOrderInfo order) {
                        if (code == 1 && order != null) {
                            Intent intent = new Intent(CloudStoreActivity02.this, OrderPayActivity.class);
                            // The order travels as an intent extra, and OrderPayActivity reads it
                            // back with getSerializableExtra.
                            intent.putExtra(OrderPayActivity.KEY_ORDER, order);
                            startActivity(intent);
                        } else {
                            Toast.makeText(CloudStoreActivity02.this, getSourceString(SrcStringManager.SRC_service_increase_order), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result with data carries a code; a cancelled exchange does nothing.
        if (requestCode == REQUEST_EXCHANGE && resultCode == RESULT_OK && data != null) {
            exchange(data.getStringExtra("ExchangeResult"));
        }
    }

    /**
     * Hands the code to the server for the chosen device's channel; the service it grants is shown
     * in the account's cloud services.
     */
    private void exchange(String code) {
        DeviceWrapper device = chosenDevice();
        // Also stops when the exchange screen returned no "ExchangeResult" extra.
        if (device == null || code == null) {
            return;
        }
        showLoading();
        // The channel is sent as a bracketed string: mChannel 2 becomes "[2]", and a device other
        // than uid_key's sends "[0]". Surrounding whitespace is trimmed from the code first.
        mHttpTag = OpenAPIManager.getInstance().getCloudController().addServiceByPromo(UserCache.getInstance().getAccessToken(),
                device.getUID(), code.trim(), "[" + (device.getUID().equals(getIntent().getStringExtra("uid_key")) ? mChannel : 0) + "]", device.getModel(), PromoResultInfo.class,
                answer(new Answer<PromoResultInfo>() {
                    @Override
                    public void onAnswer(int code, PromoResultInfo info) {
                        // Here code is the reply's int result and hides the exchanged string.
                        // Success also needs a non-empty cloud list; otherwise the code is
                        // reported as invalid.
                        if (code == 1 && info != null && info.getCloud_list() != null && !info.getCloud_list().isEmpty()) {
                            Toast.makeText(CloudStoreActivity02.this, getSourceString(SrcStringManager.SRC_cloud_Open_success), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(CloudStoreActivity02.this, CloudDeviceListActivity.class));
                            // On success the store closes and the service list takes its place.
                            finish();
                        } else {
                            Toast.makeText(CloudStoreActivity02.this, getSourceString(SrcStringManager.SRC_addDevice_error_qrcodeInvalid), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }
}
