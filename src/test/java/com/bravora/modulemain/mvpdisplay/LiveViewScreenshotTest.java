/*
 * Renders a camera's live view into a fixed 1080 by 1920 bitmap and saves it as a PNG. It then
 * checks two sampled pixels: the middle of the video view and a point in the Snapshot button.
 * GraphicsMode NATIVE makes Robolectric draw real pixels; without it the bitmap's contents would
 * not reflect the views.
 */
package com.bravora.modulemain.mvpdisplay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * A screenshot of a camera's live view: the plain picture of the video and the control panel
 * below it (target/screenshots/live-view.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveViewScreenshotTest extends HomeTestBase {

    @Test
    public void liveViewShowsThePictureAndTheControls() throws Exception {
        final CommonDisplayActivityV3 display = CommonDisplayActivityV3Test.open("shot@example.com", "Front door");
        // The picture is only sampled after a frame has reached the player, so the video view is
        // no longer empty.
        settle(() -> CommonDisplayActivityV3Test.player(display, SimulatedCameras.FRONT_DOOR_ID).getFrameSize(0).getWidth() > 0);
        View root = display.getWindow().getDecorView();
        // An explicit exact measure and a layout at 0,0 give the decor view the same size as the
        // bitmap. Window coordinates then equal bitmap coordinates when the pixels are read below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The result of mkdirs is ignored; the following FileOutputStream fails if the directory
        // still does not exist.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "live-view.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        View video = root.findViewById(R.id.display_view);
        int[] at = new int[2];
        video.getLocationInWindow(at);
        // The center of the video view is its window location plus half its size. A 1080-wide view
        // at x 0 is sampled at x 540.
        assertEquals(Color.rgb(0x30, 0x30, 0x30), bitmap.getPixel(at[0] + video.getWidth() / 2, at[1] + video.getHeight() / 2));
        View snapshot = CommonDisplayActivityV3Test.button(root, R.string.display_function_snapshot);
        snapshot.getLocationInWindow(at);
        // This samples the button's horizontal middle, 16 pixels below the top edge of its
        // content, which lies inside its padding-adjusted area.
        assertEquals(Color.rgb(0x60, 0x7D, 0x8B), bitmap.getPixel(at[0] + snapshot.getWidth() / 2, at[1] + snapshot.getPaddingTop() + 16));
    }
}
