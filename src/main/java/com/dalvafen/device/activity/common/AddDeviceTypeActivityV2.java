/*
 * Lists the same device kinds as picture cards instead of plain rows. It keeps the parent's list
 * of kinds and its routing through openType.
 */
package com.dalvafen.device.activity.common;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.adapter.DeviceTypeRecyclerAdapter2;
import com.dalvafen.device.pojo.DeviceTypeInfo;

import java.util.List;

/**
 * The device type list that the QR pairing help opens for another way of adding: the same kinds,
 * each a card with its picture (DeviceTypeRecyclerAdapter2).
 */
@Route("com.dalvafen.device.activity.common.AddDeviceTypeActivityV2")
public class AddDeviceTypeActivityV2 extends AddDeviceTypeActivity {

    @Override
    protected void showTypes(List<DeviceTypeInfo> types) {
        DeviceTypeRecyclerAdapter2 adapter = new DeviceTypeRecyclerAdapter2(this, 1, 0);
        for (DeviceTypeInfo type : types) {
            // The item type is set before addData so the adapter lays each kind out as a card with
            // its image and text.
            type.setItemType(DeviceTypeRecyclerAdapter2.LAYOUT_TYPE_CARD_IV_TV);
            adapter.addData(type);
        }
        adapter.setTypeItemClickListener2(new DeviceTypeRecyclerAdapter2.OnTypeItemClickListener2() {
            @Override
            public void onTypeClicked2(View view, int position, DeviceTypeInfo info) {
                // Routes the same way as the parent: a kind with a guide opens the hint screen,
                // and any other kind opens its target screen.
                openType(info);
            }
        });
        RecyclerView typeRv = findViewById(R.id.type_rv);
        typeRv.setLayoutManager(new LinearLayoutManager(this));
        typeRv.setAdapter(adapter);
    }
}
