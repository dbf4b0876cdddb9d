package com.bradelor.moduleperson;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.fragment.GroupListFragment;
import com.dalvafen.modulelogin.activity.UserLoginActivity;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingActivityTest extends HomeTestBase {

    @Test
    public void logoutOpensTheLoginAndAnotherAccountSeesItsOwnDevicesAndGroups() throws Exception {
        sServer.devices().seedAccount("first@example.com");
        long group = sServer.devices().addGroup("first@example.com", "Ground floor");
        sServer.devices().addGroupChannel(group, SimulatedCameras.NVR_ID, 0);
        MainActivity main = logInToHome("first@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        tap(main.findViewById(com.bravora.modulemain.R.id.group_sw_tv));
        MainActivity firstMain = main;
        settle(() -> shownGroups(firstMain).equals(Collections.singletonList("Ground floor")));

        tap(main.findViewById(com.bravora.modulemain.R.id.main_person_center_ll));
        SettingActivity setting = startedActivity(SettingActivity.class);
        assertEquals(setting.getString(R.string.person_logout), ((TextView) setting.findViewById(R.id.logout_tv)).getText().toString());
        tap(setting.findViewById(R.id.logout_ll));
        assertTrue(setting.isFinishing());
        assertEquals("", UserCache.getInstance().getAccessToken());
        UserLoginActivity login = startedActivity(UserLoginActivity.class);
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        createAccount("second@example.com", PASSWORD);
        sServer.devices().addDevice("second@example.com", SimulatedCameras.FRONT_DOOR_ID, SimulatedCameras.FRONT_DOOR_PASSWORD, 1);
        long porch = sServer.devices().addGroup("second@example.com", "Porch");
        sServer.devices().addGroupChannel(porch, SimulatedCameras.FRONT_DOOR_ID, 0);
        ((EditText) login.findViewById(com.dalvafen.modulelogin.R.id.user_name_edt)).setText("second@example.com");
        ((EditText) login.findViewById(com.dalvafen.modulelogin.R.id.user_pwd_edt)).setText(PASSWORD);
        login.findViewById(com.dalvafen.modulelogin.R.id.confirm_btn).performClick();
        settle(login::isFinishing);
        MainActivity second = startedActivity(MainActivity.class);
        awaitDevices(second, "IPC" + SimulatedCameras.FRONT_DOOR_ID, online());
        tap(second.findViewById(com.bravora.modulemain.R.id.group_sw_tv));
        settle(() -> shownGroups(second).equals(Collections.singletonList("Porch")));
    }

    private static List<String> shownGroups(MainActivity main) {
        RecyclerView list = fragment(main, GroupListFragment.class).getView().findViewById(com.bravora.modulemain.R.id.recycler_view);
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
