/*
 * Walks the service-provider map flow. One test registers an outlet through the name, phone,
 * address, hours and experience fields, sees it under review, then sees it listed on the map once
 * the simulated server approves it. The other covers a rejected registration whose reply is shown,
 * edited and resubmitted. Dialog pickers are driven by finding their buttons by text, and the
 * address screen is run by hand with its result handed back to the registration screen.
 */
package com.bravora.modulemain.activity.networkmap;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetWorkMapActivityTest extends HomeTestBase {

    /**
     * Searches the view tree depth first for a Button whose text equals the given text exactly.
     * Children are visited in index order, the first hit wins, and null means no match.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Submits the option picker that is open, with the options it shows. */
    private static void submitPicker(String submitText) {
        // Only the most recent dialog is looked at, so calls must follow the order in which the
        // pickers open.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        Button submit = button(picker.getWindow().getDecorView(), submitText);
        assertNotNull("no " + submitText, submit);
        tap(submit);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aProviderIsRegisteredReviewedAndShownOnTheMap() throws Exception {
        MainActivity main = logInToHome("outlet@example.com");
        tap(main.findViewById(R.id.map_ll));
        final NetWorkMapActivity map = startedActivity(NetWorkMapActivity.class);
        // no provider yet, and the account has not registered
        settle(() -> map.getString(SrcStringManager.SRC_Service_map_Sign_up_now).equals(text(map, R.id.registered_left_tv))
                && map.findViewById(R.id.nodata_ll).getVisibility() == View.VISIBLE);

        // With no registration yet, this entry opens the registration type choice; in the second
        // test, where the server already holds a record, it opens the audit records instead.
        tap(map.findViewById(R.id.go_regist_ll));
        SelectServiceRegTypeActivity type = startedActivity(SelectServiceRegTypeActivity.class);
        tap(type.findViewById(R.id.regest_tv));
        ServiceProviderRegestActivity regest = startedActivity(ServiceProviderRegestActivity.class);
        // The form's title is the provider registration text, unlike the edit case in the next
        // test.
        assertEquals(regest.getString(SrcStringManager.SRC_Service_map_Service_provider_registration), text(regest, R.id.common_title_tv));
        ((EditText) regest.findViewById(R.id.edit_name_ev)).setText("Northgate");
        ((EditText) regest.findViewById(R.id.edit_phone_ev)).setText("5550123");

        // the address is picked on the map, which needs the location permission and service
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(regest.findViewById(R.id.edit_address_tv));
        // Robolectric does not start the requested activity, so the request is read back and
        // SelectAddressActivity is built from its intent. Its result intent is then passed to
        // receiveResult, so the registration screen fills in the address as it would on return.
        ShadowActivity.IntentForResult request = shadowOf(regest).getNextStartedActivityForResult();
        SelectAddressActivity address = Robolectric.buildActivity(SelectAddressActivity.class, request.intent).setup().get();
        // The search field is opened before typing, then confirm returns the typed text as the
        // address.
        tap(address.findViewById(R.id.search_nonmal_layout));
        ((EditText) address.findViewById(R.id.search_address_et)).setText("1 Main Street");
        tap(address.findViewById(R.id.confirm_tv));
        assertTrue(address.isFinishing());
        shadowOf(regest).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        assertEquals("1 Main Street", text(regest, R.id.edit_address_tv));

        // The hours picker has two steps, next then confirm; leaving both at their initial choices
        // gives hours ending in 09:00-18:00.
        tap(regest.findViewById(R.id.edit_time_tv));
        submitPicker(regest.getString(SrcStringManager.SRC_next));
        submitPicker(regest.getString(SrcStringManager.SRC_confirm));
        assertTrue(text(regest, R.id.edit_time_tv).endsWith("09:00-18:00"));

        tap(regest.findViewById(R.id.edit_work_year_tv));
        // The ListView is the first child of the years dialog's content. Item 4, the fifth entry,
        // yields "5" plus the year suffix.
        ListView years = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(years).performItemClick(4);
        assertEquals("5" + regest.getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeYY), text(regest, R.id.edit_work_year_tv));

        // Submitting closes the form and opens the audit records, which show the new outlet under
        // review.
        tap(regest.findViewById(R.id.submit_tv));
        settle(regest::isFinishing);
        AuditRecordsActivity audit = startedActivity(AuditRecordsActivity.class);
        assertEquals("Northgate", text(audit, R.id.name_tv));
        assertEquals(audit.getString(SrcStringManager.SRC_Service_map_Under_review), text(audit, R.id.status_tv));

        // the vendor's staff pass the registration; the map lists the outlet
        sServer.serviceProviders().approve("Northgate");
        tap(main.findViewById(R.id.map_ll));
        final NetWorkMapActivity map2 = startedActivity(NetWorkMapActivity.class);
        final RecyclerView list = map2.findViewById(R.id.recyclerview);
        // After approval the list has one row, and the left label switches to the audit record
        // text because the account now has a registration.
        settle(() -> list.getAdapter().getItemCount() == 1
                && map2.getString(SrcStringManager.SRC_Service_map_Auditing_record).equals(text(map2, R.id.registered_left_tv)));
        // A fixed size lays the list out so that position 0 has a view holder to read and tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Northgate", ((TextView) row.findViewById(R.id.item_provider_name_tv)).getText().toString());
        tap(row);
        ServiceProviderDetailActivity detail = startedActivity(ServiceProviderDetailActivity.class);
        assertEquals("Northgate", text(detail, R.id.name_tv));
        assertEquals("1 Main Street", text(detail, R.id.address_tv));
        assertEquals("5550123", text(detail, R.id.phone_tv));
    }

    @Test
    public void aTurnedDownRegistrationShowsTheReplyAndIsEditedForReview() throws Exception {
        MainActivity main = logInToHome("repair@example.com");
        // The record is created by calling the server's add endpoint directly with the account's
        // token, skipping the form, and is then rejected with a reply text.
        JsonObject record = new JsonObject();
        record.addProperty("access_token", serverToken("repair@example.com"));
        record.addProperty("name", "Fixit");
        record.addProperty("mobile", "555012");
        record.addProperty("address", "2 Side Road");
        record.addProperty("description", "Repair");
        record.addProperty("operate_time", "Monday to Friday  09:00-18:00");
        record.addProperty("work_year", 3);
        record.addProperty("role_type", 2);
        serverCall("/networkmap/addServiceProvider", record);
        sServer.serviceProviders().reject("Fixit", "The phone number is too short");

        // Because the account already has a record, the map's left label reads the audit record
        // text, and go_regist_ll opens the audit records directly.
        tap(main.findViewById(R.id.map_ll));
        final NetWorkMapActivity map = startedActivity(NetWorkMapActivity.class);
        settle(() -> map.getString(SrcStringManager.SRC_Service_map_Auditing_record).equals(text(map, R.id.registered_left_tv)));
        tap(map.findViewById(R.id.go_regist_ll));
        final AuditRecordsActivity audit = startedActivity(AuditRecordsActivity.class);
        settle(() -> audit.getString(SrcStringManager.SRC_Service_map_not_pass).equals(text(audit, R.id.status_tv)));
        assertEquals("The phone number is too short", text(audit, R.id.reply_content_tv));

        // Editing a turned-down record reopens the registration screen, filled from the server and
        // titled for modifying an outlet.
        tap(audit.findViewById(R.id.edit_or_view_tv));
        final ServiceProviderRegestActivity edit = startedActivity(ServiceProviderRegestActivity.class);
        settle(() -> "Fixit".equals(((EditText) edit.findViewById(R.id.edit_name_ev)).getText().toString()));
        assertEquals(edit.getString(SrcStringManager.SRC_service_map_modify_outlet_info), text(edit, R.id.common_title_tv));
        ((EditText) edit.findViewById(R.id.edit_phone_ev)).setText("5550199");
        tap(edit.findViewById(R.id.submit_tv));
        settle(edit::isFinishing);
        // Resubmission ends like a first registration: the form finishes, and a new audit records
        // screen shows the outlet under review.
        AuditRecordsActivity again = startedActivity(AuditRecordsActivity.class);
        assertEquals(again.getString(SrcStringManager.SRC_Service_map_Under_review), text(again, R.id.status_tv));

        // The server record is read back, with service_id 0, to prove the edit reached it: it
        // holds the new phone and status 0.
        JsonObject view = new JsonObject();
        view.addProperty("access_token", serverToken("repair@example.com"));
        view.addProperty("service_id", 0);
        JsonObject data = serverCall("/networkmap/viewServiceProvider", view).getAsJsonObject().getAsJsonObject("data");
        assertEquals("5550199", data.get("mobile").getAsString());
        assertEquals(0, data.get("status").getAsInt());
    }
}
