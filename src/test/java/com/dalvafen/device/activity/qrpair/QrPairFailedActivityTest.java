package com.dalvafen.device.activity.qrpair;

import android.support.v7.widget.RecyclerView;

import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.QrPairFailedActivity;
import com.dalvafen.device.activity.common.AddDeviceTypeActivityV2;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class QrPairFailedActivityTest extends DeviceAddTestBase {

    @Test
    public void anotherWayOfAddingOpensTheTypeList() throws Exception {
        QrPairFailedActivity failed = Robolectric.buildActivity(QrPairFailedActivity.class).setup().get();
        tap(failed.findViewById(R.id.other_type_tv));

        AddDeviceTypeActivityV2 types = next(AddDeviceTypeActivityV2.class);
        assertTrue(((RecyclerView) types.findViewById(R.id.type_rv)).getAdapter().getItemCount() > 0);
    }
}
