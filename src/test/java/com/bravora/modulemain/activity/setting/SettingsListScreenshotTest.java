/*
 * Takes a real-pixel screenshot of the Front door settings screen and checks it. The test opens
 * the screen through SingleSettingActivityV2Test.openSettings, lays the window's decor view out at
 * exactly 1080×1920, draws it into an ARGB bitmap, and writes it as a PNG under
 * target/screenshots. It then finds the volume row and checks that the bitmap pixel just inside
 * that row's top-right corner is white. NATIVE graphics mode is what makes the draw produce real
 * pixels that can be checked.
 */
package com.bravora.modulemain.activity.setting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A screenshot of a camera's settings list with its rows and the pane beside it
 * (target/screenshots/settings-list.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsListScreenshotTest extends HomeTestBase {

    @Test
    public void settingsListShowsItsRows() throws Exception {
        sServer.devices().seedAccount("settingshot@example.com");
        MainActivity main = logInToHome("settingshot@example.com");
        awaitDevices(main, "Front door", online(), "Warehouse NVR", online(),
                "Garage", wrongPassword(), "Back yard", offline());
        SingleSettingActivityV2 settings = SingleSettingActivityV2Test.openSettings(main, "Front door");

        View root = settings.getWindow().getDecorView();
        // Measuring and laying out the decor view at exactly the bitmap's size makes window
        // coordinates and bitmap pixel coordinates match for the check below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The return value of mkdirs is ignored; when the directory already exists it returns
        // false and the write still goes ahead.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "settings-list.png"))) {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        View volume = SingleSettingActivityV2Test.row(settings.findViewById(R.id.recycler_view),
                settings.getString(SrcStringManager.SRC_devicesetting_device_volume));
        int[] at = new int[2];
        // Window coordinates are the decor view's coordinates, so they index the bitmap directly.
        volume.getLocationInWindow(at);
        assertTrue(volume.getHeight() > 0);
        // Samples two pixels in from the row's right edge and two down from its top. For example,
        // a row at (0, 400) that is 1080 wide gives pixel (1078, 402).
        assertEquals(Color.WHITE, bitmap.getPixel(at[0] + volume.getWidth() - 2, at[1] + 2));
    }
}
