/*
 * Shows every package of a device's 4G card in an LtePackageFragment. onCreate adds the fragment,
 * finds the device by the "uid_key" extra and asks the IoT controller for its package list by the
 * card's ICCID and the device's eseeid. The answer, or an empty list when the device is unknown or
 * the request fails, is handed to the fragment on the main thread.
 */
package com.bravora.modulemain.activity.lte;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.fragment.LtePackageFragment;
import com.bravora.modulemain.pojo.PackageListInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * All packages of a device's 4G card (extra "uid_key"): hosts LtePackageFragment with the list
 * that getPackageList answers.
 */
@Route("com.bravora.modulemain.activity.lte.LtePackageActivity")
public class LtePackageActivity extends BaseActivity {

    private LtePackageFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_lte_simple_layout);
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_all_package));
        bindFinish();
        findViewById(R.id.lte_text_tv).setVisibility(View.GONE);

        mFragment = new LtePackageFragment();
        // commitNow adds the fragment at once instead of queueing it, so updateList can be called
        // on it later in this same method.
        getSupportFragmentManager().beginTransaction().add(R.id.lte_container, mFragment).commitNow();

        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(getIntent().getStringExtra("uid_key"));
        // Unknown device: the fragment gets an empty list and no request is made.
        if (wrapper == null) {
            mFragment.updateList(new ArrayList<PackageListInfo.DataBean>());
            return;
        }
        OpenAPIManager.getInstance().getIOTController().getPackageList(wrapper.getLTE().getICCID(), wrapper.getInfo().getEseeid(),
                PackageListInfo.class, new JAResultListener<Integer, PackageListInfo>() {
            @Override
            public void onResultBack(Integer code, PackageListInfo info, IOException exception) {
                final List<PackageListInfo.DataBean> list = new ArrayList<>();
                // Only a result with code 1, ack "200" and non-null data fills the list; for
                // example code 1 with ack "500", or an exception with a null info, leaves it
                // empty.
                if (code == 1 && info != null && "200".equals(info.getAck()) && info.getData() != null) {
                    list.addAll(info.getData());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback may arrive after the screen has closed, so a destroyed
                        // activity skips the update.
                        if (!isDestroyed()) {
                            mFragment.updateList(list);
                        }
                    }
                });
            }
        });
    }
}
