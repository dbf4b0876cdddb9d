/*
 * Covers the settings screen's logout and its terms and about pages on the home test base. The
 * logout test seeds a first account with a group and checks its devices and group list, then logs
 * out. It then creates a second account with one device and its own group and logs in through the
 * login screen, so each account's lists can be compared. The other test opens settings rows 4 and
 * 5 and checks their titles and the web pages they load. item() and shownGroups() lay out a list
 * so its rows exist before they are read.
 */
package com.bradelor.moduleperson;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelor.moduleperson.activity.about.AboutActivity;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bradelor.moduleperson.activity.terms.TermsServiceActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.fragment.GroupListFragment;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.modulelogin.activity.UserLoginActivity;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends HomeTestBase {

    @Test
    public void logoutOpensTheLoginAndAnotherAccountSeesItsOwnDevicesAndGroups() throws Exception {
        sServer.devices().seedAccount("first@example.com");
        long group = sServer.devices().addGroup("first@example.com", "Ground floor");
        // Puts channel 0 of the NVR into the first account's group.
        sServer.devices().addGroupChannel(group, SimulatedCameras.NVR_ID, 0);
        MainActivity main = logInToHome("first@example.com");
        // Expects the first account's four devices, given as pairs of name and state.
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        tap(main.findViewById(com.bravora.modulemain.R.id.group_sw_tv));
        MainActivity firstMain = main;
        settle(() -> shownGroups(firstMain).equals(Collections.singletonList("Ground floor")));

        tap(main.findViewById(com.bravora.modulemain.R.id.main_person_center_ll));
        SettingActivity setting = startedActivity(SettingActivity.class);
        assertEquals(setting.getString(R.string.person_logout), ((TextView) setting.findViewById(R.id.logout_tv)).getText().toString());
        tap(setting.findViewById(R.id.logout_ll));
        // Logout finishes the settings screen at once and sets the cached access token to ""
        // before the login screen is checked.
        assertTrue(setting.isFinishing());
        assertEquals("", UserCache.getInstance().getAccessToken());
        UserLoginActivity login = startedActivity(UserLoginActivity.class);
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TASK, so the screens of the old
        // task are cleared.
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        createAccount("second@example.com", PASSWORD);
        // The second account gets only the front door camera, with one channel, and its own group
        // holding that camera's channel 0.
        sServer.devices().addDevice("second@example.com", SimulatedCameras.FRONT_DOOR_ID, SimulatedCameras.FRONT_DOOR_PASSWORD, 1);
        long porch = sServer.devices().addGroup("second@example.com", "Porch");
        sServer.devices().addGroupChannel(porch, SimulatedCameras.FRONT_DOOR_ID, 0);
        ((EditText) login.findViewById(com.dalvafen.modulelogin.R.id.user_name_edt)).setText("second@example.com");
        ((EditText) login.findViewById(com.dalvafen.modulelogin.R.id.user_pwd_edt)).setText(PASSWORD);
        login.findViewById(com.dalvafen.modulelogin.R.id.confirm_btn).performClick();
        settle(login::isFinishing);
        MainActivity second = startedActivity(MainActivity.class);
        // The expected name is "IPC" followed by the camera ID, and this one device is the only
        // one expected.
        awaitDevices(second, "IPC" + SimulatedCameras.FRONT_DOOR_ID, online());
        tap(second.findViewById(com.bravora.modulemain.R.id.group_sw_tv));
        // The group list shows only "Porch" and none of the first account's groups.
        settle(() -> shownGroups(second).equals(Collections.singletonList("Porch")));
    }

    @Test
    public void termsAndAboutShowTheOdmPages() throws Exception {
        MainActivity main = logInToHome("pages@example.com");
        tap(main.findViewById(com.bravora.modulemain.R.id.main_person_center_ll));
        SettingActivity setting = startedActivity(SettingActivity.class);

        // Row 4 opens the terms page and row 5 the about page. Each loads its ODM URL in a
        // WebView, which is checked through the shadow's last loaded URL.
        tap(item(setting, 4));
        TermsServiceActivity terms = startedActivity(TermsServiceActivity.class);
        assertEquals(terms.getString(SrcStringManager.SRC_person_Service_terms), ((TextView) terms.findViewById(R.id.top_title_tv)).getText().toString());
        assertEquals(VRCamOpenApi.ODM_terms_service_de, shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());

        tap(item(setting, 5));
        AboutActivity about = startedActivity(AboutActivity.class);
        assertEquals(about.getString(R.string.person_about), ((TextView) about.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(VRCamOpenApi.ODM_company_de, shadowOf((WebView) about.findViewById(R.id.mWebView)).getLastLoadedUrl());
        // The about screen's back control finishes it.
        tap(about.findViewById(R.id.common_title_back_fl));
        assertTrue(about.isFinishing());
    }

    /**
     * Lays out the list at 1080 by 1920 before asking for a row's view holder, which is null for
     * rows that have not been laid out.
     */
    private static View item(SettingActivity setting, int position) {
        RecyclerView items = setting.findViewById(R.id.setting_recyclerview);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        return items.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> shownGroups(MainActivity main) {
        RecyclerView list = fragment(main, GroupListFragment.class).getView().findViewById(com.bravora.modulemain.R.id.recycler_view);
        // Re-measures the list at its current size so its rows are laid out before the names are
        // read; rows without a name view are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(com.bravora.modulemain.R.id.item_name_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
