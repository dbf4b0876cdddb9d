package com.dalvafen.device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.device.activity.common.AddDeviceTypeActivity;
import com.dalvafen.device.zxing.android.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add-device screens as a user goes through them: each next screen is the one the app
 * starts, once the camera or the server has answered.
 */
public abstract class DeviceAddTestBase extends HomeTestBase {

    /** Waits for the app to start an activity, which must be of this class; returns its intent. */
    protected static Intent nextIntent(Class<? extends Activity> type) throws Exception {
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the app to start the activity of this class and builds it. */
    protected static <T extends Activity> T next(Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, nextIntent(type)).setup().get();
    }

    /** Android hands the singleTask home screen the intent that brings it to the front. */
    protected static void deliver(MainActivity main, Intent intent) throws Exception {
        Method onNewIntent = MainActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(main, intent);
    }

    /** On the home screen: the add menu's add item, then the device type in this row of the list. */
    protected static void chooseDeviceType(MainActivity main, int row) {
        tap(main.findViewById(R.id.common_title_right2_fl));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.add_device_ll));
        AddDeviceTypeActivity types = startedActivity(AddDeviceTypeActivity.class);
        RecyclerView list = types.findViewById(com.dalvafen.device.R.id.type_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        tap(list.getChildAt(row));
    }

    /** A QR code of the text as a PNG file, as a photo of the label would be. */
    protected static File label(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "label.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the picture in the album that the scan screen opens. */
    protected static void feed(CaptureActivity scan, File picture) {
        tap(scan.findViewById(com.dalvafen.device.R.id.album_ll));
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(pick, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
