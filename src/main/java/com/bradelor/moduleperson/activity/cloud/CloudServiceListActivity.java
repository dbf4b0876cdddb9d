/*
 * The device ID, channel and service list are read from the intent once in `onCreate`. The list is
 * filtered to services bound to that ID and channel, and each match is inflated as a row straight
 * into a LinearLayout, with no recycling. A row's click carries its own service to
 * `CloudDetailActivity`.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The cloud services of one device channel, which CloudDeviceListActivity opens with the
 * extras "esee_id", "channel" and "service_info" (the account's bound services): each service's
 * goods and the day it ends; a service opens its details (CloudDetailActivity).
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudServiceListActivity")
public class CloudServiceListActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_service_list);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_cloud_service_management);
        String eseeid = getIntent().getStringExtra("esee_id");
        int channel = getIntent().getIntExtra("channel", 0);
        // Unchecked cast of the serializable extra; a missing extra leaves the list empty.
        List<CloudServiceInfo> services = (List<CloudServiceInfo>) getIntent().getSerializableExtra("service_info");
        LinearLayout list = findViewById(R.id.cloud_service_list_ll);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The title and back button are already set, so a missing list still gives an empty screen
        // that can be left.
        if (services == null) {
            return;
        }
        for (final CloudServiceInfo service : services) {
            CloudServiceInfo.BindStatus bind = service.getBind_status();
            // Skips unbound services and services of another device or channel.
            if (bind == null || !bind.getEseeid().equals(eseeid) || bind.getChannel() != channel) {
                continue;
            }
            // Inflated with the list as parent but not attached, so the row gets the list's layout
            // params; `addView` below attaches it.
            View row = getLayoutInflater().inflate(R.layout.person_item_cloud_service, list, false);
            ((TextView) row.findViewById(R.id.cloud_service_name_tv)).setText(service.getGoods_name());
            ((TextView) row.findViewById(R.id.cloud_service_end_tv)).setText(format.format(new Date(service.getCloud_endtime() * 1000)));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CloudServiceListActivity.this, CloudDetailActivity.class);
                    // The service itself is passed under `CloudDetailActivity`'s `KEY_SERVICE`
                    // key.
                    intent.putExtra(CloudDetailActivity.KEY_SERVICE, service);
                    startActivity(intent);
                }
            });
            list.addView(row);
        }
    }
}
