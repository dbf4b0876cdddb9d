/*
 * Opens SmartLinkDeviceActivity through the Router by its route string, from the home screen of an
 * account that sServer seeded with devices. The test checks that the title's right text is the
 * completion string. It lays the list out at 480 by 800 so the RecyclerView creates its rows, then
 * expects five rows and checks the first row's text. It then reads the private mTmpInfo field by
 * reflection, waits until its device list is filled, and checks the nicknames in order.
 */
package com.dalvafen.device.activity.smartlink;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.device.DeviceAddTestBase;
import com.dalvafen.device.R;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class SmartLinkDeviceActivityTest extends DeviceAddTestBase {

    @Test
    public void opensByItsRouteShowsItsListAndFetchesTheAccountsDevicesForTheNames() throws Exception {
        sServer.devices().seedAccount("smartlist@example.com");
        MainActivity main = logInToHome("smartlist@example.com");
        Router.build("com.dalvafen.device.activity.smartlink.SmartLinkDeviceActivity").go(main);

        final SmartLinkDeviceActivity screen = startedActivity(SmartLinkDeviceActivity.class);
        assertEquals(screen.getString(SrcStringManager.SRC_completion),
                ((TextView) screen.findViewById(R.id.common_title_right_tv)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.device_list_rv);
        // Measuring and laying the list out at a fixed 480 by 800 makes the RecyclerView bind its
        // rows, so the child count and the first row can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(5, list.getChildCount());
        assertEquals("100336655", ((TextView) list.getChildAt(0).findViewById(R.id.content_tv)).getText().toString());

        // the chain's first task fetches the account's devices; its next one (private info) has no task and ends it
        final Field tmpInfo = SmartLinkDeviceActivity.class.getDeclaredField("mTmpInfo");
        // The field is private, so it has to be made accessible first; otherwise Field.get throws
        // IllegalAccessException.
        tmpInfo.setAccessible(true);
        // Polls until the fetch has stored a list; until then getDeviceList returns null and the
        // loop below would throw.
        settle(() -> ((DeviceSetupInfo) tmpInfo.get(screen)).getDeviceList() != null);
        List<String> names = new ArrayList<>();
        for (DeviceInfo info : ((DeviceSetupInfo) tmpInfo.get(screen)).getDeviceList().getList()) {
            names.add(info.getNickname());
        }
        assertEquals(Arrays.asList("Back yard", "Garage", "Warehouse NVR", "Front door"), names);
    }
}
