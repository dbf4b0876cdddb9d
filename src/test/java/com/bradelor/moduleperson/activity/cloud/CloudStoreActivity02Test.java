/*
 * Exercises the cloud store along two paths, redeeming an exchange code and buying goods, against
 * the simulated server. openStore logs in and opens the store from the home screen, and
 * chooseDevice checks a device's radio button by its label. exchange walks the store, then
 * CloudExchangeActivity, then QrCodeInputActivity, and hands each result intent back by hand with
 * receiveResult. Each test then checks the screens that follow, and also what sServer.cloud()
 * recorded as services or orders. That way a change in what the app sends shows up as a count or
 * field mismatch.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.google.gson.JsonObject;
import com.stub.apiserver.CloudStore;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CloudStoreActivity02Test extends HomeTestBase {

    /** Logs in with the simulated cameras and opens the store from the home screen's store item. */
    private static CloudStoreActivity02 openStore(String user) throws Exception {
        sServer.devices().seedAccount(user);
        MainActivity main = logInToHome(user);
        // The store opens only after the home list shows all four simulated devices in their
        // expected states.
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        // The store entry belongs to the main module's home screen, so its id comes from
        // com.bravora.modulemain.R, not this module's R.
        tap(main.findViewById(com.bravora.modulemain.R.id.store_ll));
        return startedActivity(CloudStoreActivity02.class);
    }

    /** Chooses the device with this name in the store. */
    private static void chooseDevice(CloudStoreActivity02 store, String name) {
        RadioGroup devices = store.findViewById(R.id.cloud_store_device_rg);
        for (int i = 0; i < devices.getChildCount(); i++) {
            // Buttons are matched by visible label, so a renamed device in the seeded account
            // makes this lookup fail.
            if (name.equals(((TextView) devices.getChildAt(i)).getText().toString())) {
                devices.getChildAt(i).performClick();
                // The click must also check the button, and the group's checked id proves the
                // store registered the choice.
                assertEquals(devices.getChildAt(i).getId(), devices.getCheckedRadioButtonId());
                return;
            }
        }
        // Reached only when no child of the group carries this label.
        throw new AssertionError("no device " + name);
    }

    /** Types the code on the exchange screen's input and hands it back to the store. */
    private static void exchange(CloudStoreActivity02 store, String code) {
        tap(store.findViewById(R.id.cloud_store_exchange_tv));
        // peek, not get, keeps the request intent for receiveResult later while leaving the
        // started queue for startedActivity.
        Intent scanRequest = shadowOf(store).peekNextStartedActivityForResult().intent;
        CloudExchangeActivity scan = startedActivity(CloudExchangeActivity.class);
        // The exchange screen's second right title button opens manual code entry.
        tap(scan.findViewById(R.id.common_title_right2_fl));
        Intent inputRequest = shadowOf(scan).peekNextStartedActivityForResult().intent;
        QrCodeInputActivity input = startedActivity(QrCodeInputActivity.class);
        ((EditText) input.findViewById(R.id.input_edt)).setText(code);
        tap(input.findViewById(R.id.confirm_btn));
        // The input screen's result goes to the exchange screen, which must finish at once. Its
        // own result is then passed on to the store.
        shadowOf(scan).receiveResult(inputRequest, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        assertTrue(scan.isFinishing());
        shadowOf(store).receiveResult(scanRequest, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
    }

    @Test
    public void anExchangeCodeGrantsItsServiceToTheChosenDevice() throws Exception {
        // The code is registered before login. The texts checked below (1 month, 30 days left, 7
        // days kept) all follow from GOODS_MONTH.
        sServer.cloud().addExchangeCode("GIFT-2026", CloudStore.GOODS_MONTH);
        CloudStoreActivity02 store = openStore("exchange@example.com");
        chooseDevice(store, "Warehouse NVR");
        exchange(store, "GIFT-2026");
        // The store finishes once the server accepts the code, and CloudDeviceListActivity is then
        // the next started screen.
        settle(store::isFinishing);

        CloudDeviceListActivity mine = startedActivity(CloudDeviceListActivity.class);
        ExpandableListView list = mine.findViewById(R.id.login_activity_user_login);
        // Exactly one group, because only the NVR holds a service.
        settle(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        list.expandGroup(0);
        // The expanded list gets a fixed layout pass so its rows exist as children. Child 0 is the
        // group header with the device name.
        layout(list);
        assertEquals("Warehouse NVR", ((TextView) list.getChildAt(0).findViewById(R.id.cloud_device_name_tv)).getText().toString());
        // Position 1 is the first row under the expanded group, the device's service entry.
        list.performItemClick(list.getChildAt(1), 1, 0);
        CloudServiceListActivity services = startedActivity(CloudServiceListActivity.class);
        LinearLayout rows = services.findViewById(R.id.cloud_service_list_ll);
        assertEquals(1, rows.getChildCount());
        assertEquals("7-day loop recording, 1 month", ((TextView) rows.getChildAt(0).findViewById(R.id.cloud_service_name_tv)).getText().toString());
        tap(rows.getChildAt(0));
        CloudDetailActivity detail = startedActivity(CloudDetailActivity.class);
        assertEquals("Warehouse NVR", ((TextView) detail.findViewById(R.id.device_name_tv)).getText().toString());
        // A month's goods shows 30 days remaining and 7 days of recordings kept.
        assertEquals(detail.getString(R.string.person_order_days, 30), ((TextView) detail.findViewById(R.id.remain_tv)).getText().toString());
        assertEquals(detail.getString(R.string.person_order_days, 7), ((TextView) detail.findViewById(R.id.keep_time_tv)).getText().toString());

        List<JsonObject> granted = sServer.cloud().services("exchange@example.com");
        assertEquals(1, granted.size());
        assertEquals(SimulatedCameras.NVR_ID, granted.get(0).getAsJsonObject("bind_status").get("eseeid").getAsString());
    }

    @Test
    public void aCodeForAnotherDeviceThanTheOpenedChannelsGoesToItsFirstChannel() throws Exception {
        String user = "otherdevice@example.com";
        sServer.cloud().addExchangeCode("OTHER-2026", CloudStore.GOODS_MONTH);
        sServer.devices().seedAccount(user);
        MainActivity main = logInToHome(user);
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                .with("uid_key", SimulatedCameras.NVR_ID).with("channel", 2).go(main);
        CloudStoreActivity02 store = startedActivity(CloudStoreActivity02.class);
        chooseDevice(store, "Front door");
        exchange(store, "OTHER-2026");
        settle(store::isFinishing);

        JsonObject bind = sServer.cloud().services(user).get(0).getAsJsonObject("bind_status");
        assertEquals(SimulatedCameras.FRONT_DOOR_ID, bind.get("eseeid").getAsString());
        assertEquals(0, bind.get("channel").getAsInt());
    }

    @Test
    public void aUsedCodeIsRefused() throws Exception {
        sServer.cloud().addExchangeCode("ONCE-2026", CloudStore.GOODS_YEAR);
        CloudStoreActivity02 store = openStore("twice@example.com");
        // No device is chosen here, so the exchange uses whatever the store has selected when it
        // opens.
        exchange(store, "ONCE-2026");
        settle(store::isFinishing);
        // Backing out of the device list leads to a new store screen, which the next line picks
        // up.
        startedActivity(CloudDeviceListActivity.class).onBackPressed();

        CloudStoreActivity02 again = startedActivity(CloudStoreActivity02.class);
        exchange(again, "ONCE-2026");
        String refused = RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
        // A second use of the same code is answered with the invalid QR code toast.
        settle(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must leave the single service from the first redemption as the only one.
        assertEquals(1, sServer.cloud().services("twice@example.com").size());
    }

    @Test
    public void aGoodsBoughtMakesAnOrderThatStaysUnpaid() throws Exception {
        CloudStoreActivity02 store = openStore("buyer@example.com");
        chooseDevice(store, "Front door");
        LinearLayout goods = store.findViewById(R.id.cloud_store_goods_ll);
        // Front door offers two goods; child 1 is the year goods, priced 198.00 below.
        settle(() -> goods.getChildCount() == 2);
        tap(goods.getChildAt(1));
        // The pay screen starts after a server round trip, so the test first waits for any started
        // activity.
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        OrderPayActivity pay = startedActivity(OrderPayActivity.class);
        assertEquals("Front door", text(pay, R.id.device_name_tv));
        assertEquals("198.00", text(pay, R.id.pay_price_tv));
        // Choosing this pay option shows its check mark and makes the other option's mark
        // INVISIBLE, not GONE.
        tap(pay.findViewById(R.id.wechat_pay_ll));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.wechat_choose_iv).getVisibility());
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.alipay_choose_iv).getVisibility());
        // With no payment completed, paying leaves a not-paid toast and then opens the order
        // detail.
        tap(pay.findViewById(R.id.pay_btn));
        assertEquals(pay.getString(R.string.person_order_not_paid), ShadowToast.getTextOfLatestToast());

        OrderDetailActivity detail = startedActivity(OrderDetailActivity.class);
        settle(() -> detail.getString(R.string.person_order_unpaid).equals(text(detail, R.id.order_status)));
        assertEquals("30-day loop recording, 1 year", text(detail, R.id.goods_name_tv));
        List<JsonObject> orders = sServer.cloud().orders("buyer@example.com");
        assertEquals(1, orders.size());
        // The stored order keeps status 0, the value this test expects for an unpaid order, and is
        // tied to Front door.
        assertEquals(0, orders.get(0).get("status").getAsInt());
        assertEquals(SimulatedCameras.FRONT_DOOR_ID, orders.get(0).get("eseeid").getAsString());
        // An unpaid order must not grant any service.
        assertTrue(sServer.cloud().services("buyer@example.com").isEmpty());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A fixed 1080x1920 measure and layout pass makes the ExpandableListView create its visible
     * rows so getChildAt can find them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
