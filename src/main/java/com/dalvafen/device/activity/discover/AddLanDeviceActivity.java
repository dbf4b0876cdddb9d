/*
 * Starts one LAN search when the screen is created and turns each reported ID into a row of
 * mListLl. Both search callbacks post their work to mHandler, so every view change runs on the
 * main thread. When the search ends, the state text is cleared if any row was added, or set to the
 * not-found message if none was. Tapping a row hands its ID to the add-by-ID screen and closes
 * this one.
 */
package com.dalvafen.device.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.stub.camera.LanSearch;

/**
 * Adding a device found on the local network: a LAN search lists the cameras that answer, one a
 * row; those already on the account are marked and cannot be chosen again, another opens the
 * add-by-ID screen with its ID.
 */
@Route("com.dalvafen.device.activity.discover.AddLanDeviceActivity")
public class AddLanDeviceActivity extends BaseActivity {

    /**
     * Bound to the main looper, so posted rows land on the UI thread whichever thread the search
     * reports from.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LinearLayout mListLl;
    private TextView mStateTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_lan_device);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_search_device));
        mListLl = findViewById(R.id.lan_list_ll);
        mStateTv = findViewById(R.id.lan_state_tv);
        // The searching message stays until onSearchEnd replaces it.
        mStateTv.setText(SrcStringManager.SRC_adddevice_search_device);
        LanSearch.search(new LanSearch.Listener() {
            @Override
            public void onDeviceFound(final String id, int channelCount) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addRow(id);
                    }
                });
            }

            @Override
            public void onSearchEnd() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Empty text hides the state line once at least one row exists; zero rows
                        // shows the not-found message instead.
                        mStateTv.setText(mListLl.getChildCount() == 0 ? getSourceString(SrcStringManager.SRC_addDevice_unsearchable) : "");
                    }
                });
            }
        });
    }

    private void addRow(final String id) {
        // A result that arrives after finish() is dropped rather than inflated into a closing
        // screen.
        if (isFinishing()) {
            return;
        }
        View row = LayoutInflater.from(this).inflate(R.layout.device_item_lan_device, mListLl, false);
        ((TextView) row.findViewById(R.id.lan_id_tv)).setText(id);
        TextView addedTv = row.findViewById(R.id.lan_added_tv);
        // A device counts as on the account only when the default list manager exists and finds
        // the ID; with no manager every row can be chosen.
        boolean onAccount = DeviceListManager.getDefault() != null && DeviceListManager.getDefault().findDevice(id) != null;
        addedTv.setVisibility(onAccount ? View.VISIBLE : View.GONE);
        // A disabled row takes no clicks, so the listener below only runs for devices not yet on
        // the account.
        row.setEnabled(!onAccount);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddLanDeviceActivity.this, AddIDDeviceActivity.class);
                intent.putExtra("key_esee_id", id);
                startActivity(intent);
                finish();
            }
        });
        // Rows are appended in the order the search reports them; an ID reported twice gets a
        // second row.
        mListLl.addView(row);
    }
}
