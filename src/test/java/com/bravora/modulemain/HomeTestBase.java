package com.bravora.modulemain;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.fragment.DeviceListFragmentV2;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelogin.activity.UserLoginActivity;
import com.generalcomp.paisan.AppTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen as a user reaches it: an account on the API server, logged in through the login
 * screen, and the device list's cards read from the screen.
 */
public abstract class HomeTestBase extends AppTestBase {
    protected static final String PASSWORD = "secret123";

    /** The state texts of a device card. */
    protected static String online() {
        return RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_myDevice_online);
    }

    protected static String offline() {
        return RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_myDevice_offline);
    }

    protected static String wrongPassword() {
        return RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_devicelist_wrong_user_name_password);
    }

    /** Makes the account and logs in with it on the login screen; returns the home screen it opens. */
    protected static MainActivity logInToHome(String user) throws Exception {
        createAccount(user, PASSWORD);
        final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.dalvafen.modulelogin.R.id.user_name_edt)).setText(user);
        ((EditText) login.findViewById(com.dalvafen.modulelogin.R.id.user_pwd_edt)).setText(PASSWORD);
        login.findViewById(com.dalvafen.modulelogin.R.id.confirm_btn).performClick();
        settle(login::isFinishing);
        return startedActivity(MainActivity.class);
    }

    /** A tap, after which the screen settles (ButterKnife takes one tap per frame). */
    protected static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static RecyclerView deviceList(MainActivity main) {
        return fragment(main, DeviceListFragmentV2.class).getView().findViewById(R.id.recycler_view);
    }

    /**
     * The device cards as the screen shows them, top to bottom: name to state text. The list is
     * scrolled to each row in turn, as a user would scroll.
     */
    protected static Map<String, String> shownDevices(MainActivity main) {
        RecyclerView list = deviceList(main);
        Map<String, String> shown = new LinkedHashMap<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = row(list, position);
            TextView name = row.findViewById(R.id.item_name_tv);
            TextView state = row.findViewById(R.id.item_state_tv);
            if (name != null && state != null) {
                shown.put(name.getText().toString(), state.getText().toString());
            }
        }
        return shown;
    }

    /** The card of the device with this name, scrolled onto the screen. */
    protected static View card(MainActivity main, String name) {
        RecyclerView list = deviceList(main);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = row(list, position);
            TextView nameTv = row.findViewById(R.id.item_name_tv);
            if (nameTv != null && name.equals(nameTv.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no card " + name + " in " + shownDevices(main));
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** Waits until the screen shows exactly these devices (name, state, name, state, ...) in this order. */
    protected static void awaitDevices(final MainActivity main, String... namesAndStates) throws Exception {
        final Map<String, String> expected = new LinkedHashMap<>();
        for (int i = 0; i < namesAndStates.length; i += 2) {
            expected.put(namesAndStates[i], namesAndStates[i + 1]);
        }
        try {
            settle(() -> new ArrayList<>(shownDevices(main).entrySet()).equals(new ArrayList<>(expected.entrySet())));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + expected + " but the screen shows " + shownDevices(main));
        }
    }

    /** Posts a JSON request to the API server, as the app does, and returns its JSON answer. */
    protected static JsonElement serverCall(String path, JsonObject request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(sServer.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    /** Builds the activity the app started last, which must be of the given class. */
    protected static <T extends Activity> T startedActivity(Class<T> expected) {
        return startedController(expected).get();
    }

    /** As {@link #startedActivity}, with the controller that can close it. */
    protected static <T extends Activity> ActivityController<T> startedController(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** A session of the account on the server, as another phone of the user would have. */
    protected static String serverToken(String user) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("user", user);
        login.addProperty("password", PASSWORD);
        return serverCall("/user/login", login).getAsJsonObject().get("access_token").getAsString();
    }

    /** The names of the account's devices in the server's list (own and shared). */
    protected static List<String> serverDevices(String user) throws IOException {
        JsonObject request = new JsonObject();
        request.addProperty("access_token", serverToken(user));
        List<String> names = new ArrayList<>();
        for (JsonElement device : serverCall("/device/getDeviceListV3", request).getAsJsonObject().getAsJsonArray("list")) {
            names.add(device.getAsJsonObject().get("nickname").getAsString());
        }
        return names;
    }
}
