/*
 * Renders JAProcessView into bitmaps with native graphics so that real pixels can be read. The
 * tests cover the view's measured height, the placement of its steps inside padding, its border
 * width, and drawing after it is added to a parent a second time. steps builds the same two-step
 * view each time. draw measures, lays out and paints the view at an exact size into a new
 * ARGB_8888 bitmap.
 */
package com.bravora.commonutils.weight;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.generalcomp.paisan.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The numbered steps of a process drawn from code: two texts, all read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JAProcessViewTest extends AppTestBase {

    /**
     * This is the colour the tests expect at the pixels sampled near the second step's centre.
     */
    private static final int READ = Color.parseColor("#FF3E78C4");

    private static Bitmap draw(JAProcessView view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static JAProcessView steps(Activity activity) {
        JAProcessView view = new JAProcessView(activity);
        view.setTexts(new String[] {"One", "Two"});
        view.setProcess(100);
        return view;
    }

    @Test
    public void inAScrollingListTheViewIsAThirdOfTheScreenHigh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JAProcessView view = steps(activity);
        // With unspecified specs the view chooses its own height, expected as a third of the
        // display height. On a display 1920 pixels high that would be 640.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 3, view.getMeasuredHeight());
    }

    @Test
    public void stepsStartAtTheLeftPaddingAndTheBorderTakesItsNewWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JAProcessView view = steps(activity);
        view.setPadding(200, 0, 0, 0);
        // the 800 pixels inside the padding hold two slots; the second circle (radius 30, border
        // 10) is centred at (200 + 600, 40), its number in the middle
        Bitmap bitmap = draw(view, 1000, 300);
        // x = 776 is 24 pixels left of the centre at 800, inside the radius of 30.
        assertEquals(READ, bitmap.getPixel(800 - 24, 40));

        view.setBorderWidth(40);
        bitmap = draw(view, 1000, 300);
        // the ring now reaches 40 pixels beyond the circle
        assertNotEquals(0, Color.alpha(bitmap.getPixel(800, 70 + 30 + 35)));
    }

    @Test
    public void aViewAddedAgainDrawsItsSteps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        JAProcessView view = steps(activity);
        list.addView(view);
        list.removeView(view);
        // The view is removed and added again to check that it still draws after being detached
        // once.
        list.addView(view);
        Bitmap bitmap = draw(view, 1000, 300);
        // Without padding, the second circle's centre sits at three quarters of the 1000-pixel
        // width, 750, just as 200 + 600 does inside 800 pixels. The sample is again 24 pixels left
        // of the centre.
        assertEquals(READ, bitmap.getPixel(750 - 24, 40));
    }
}
