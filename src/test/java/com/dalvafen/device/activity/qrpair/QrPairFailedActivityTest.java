/*
 * Checks the way out of a failed QR pairing. The other-type link opens the type card list, which
 * must hold three cards, and the third card opens the add-by-ID screen.
 */
package com.dalvafen.device.activity.qrpair;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.QrPairFailedActivity;
import com.dalvafen.device.activity.common.AddDeviceTypeActivityV2;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class QrPairFailedActivityTest extends DeviceAddTestBase {

    @Test
    public void anotherWayOfAddingOpensTheTypeCards() throws Exception {
        QrPairFailedActivity failed = Robolectric.buildActivity(QrPairFailedActivity.class).setup().get();
        tap(failed.findViewById(R.id.other_type_tv));

        AddDeviceTypeActivityV2 types = next(AddDeviceTypeActivityV2.class);
        RecyclerView list = types.findViewById(R.id.type_rv);
        // Laying out the list at 480 by 800 makes the RecyclerView create row views. The third row
        // must fit in that height for getChildAt(2) to exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getAdapter().getItemCount());
        // The tap goes to the type_ll view inside the third row, not to the row view itself.
        tap(list.getChildAt(2).findViewById(R.id.type_ll));

        nextIntent(AddIDDeviceActivity.class);
    }
}
