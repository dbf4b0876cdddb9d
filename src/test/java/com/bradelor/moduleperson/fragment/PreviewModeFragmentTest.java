/*
 * Shows the preview mode picker in a bare host and checks its tick marks, the result it hands the
 * host, and back handling. The second test makes two taps with only one main-looper task run
 * between them, and expects the first tap's choice to remain both the result and the ticked row.
 * show supplies the arguments. row measures and lays out the list at 1080×1920 so that view
 * holders exist before they are read.
 */
package com.bradelor.moduleperson.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradelor.moduleperson.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewModeFragmentTest {

    @Test
    public void theChosenModeIsTickedAndGoesBackAsTheHostsResult() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PreviewModeFragment fragment = show(host);

        RecyclerView list = fragment.getView().findViewById(R.id.recycleView);
        // Only the preselected index 1 shows its tick when the list first appears.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_check_iv).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_check_iv).getVisibility());

        assertTrue(row(list, 2).performClick());
        // Idling runs the work posted by the click before the tick and result are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.item_check_iv).getVisibility());
        // The choice is returned to the host as RESULT_OK with the mode's text under
        // KEY_BUNDLE_RESULT.
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals("Nine", shadowOf(host).getResultIntent().getStringExtra(PreviewModeFragment.KEY_BUNDLE_RESULT));

        // onBackPress reports the back press as handled and finishes the host.
        assertTrue(fragment.onBackPress());
        assertTrue(host.isFinishing());
    }

    @Test
    public void aSecondTapBeforeTheListIsLaidOutAgainDoesNotCloseTheApp() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PreviewModeFragment fragment = show(host);

        RecyclerView list = fragment.getView().findViewById(R.id.recycleView);
        // Both row views are fetched before the taps because the list is not laid out again
        // between them, so the second tap lands on a view from the earlier layout.
        View single = row(list, 0);
        View nine = row(list, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // two quick taps: the second comes once taps are taken again, before the list has been
        // laid out again
        assertTrue(single.performClick());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(nine.performClick());
        shadowOf(Looper.getMainLooper()).idle();

        // The later tap on Nine's earlier view is expected to change neither the result nor the
        // tick, which both stay with Single at row 0.
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals("Single", shadowOf(host).getResultIntent().getStringExtra(PreviewModeFragment.KEY_BUNDLE_RESULT));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_check_iv).getVisibility());
    }

    /** The modes Single, Four and Nine, with Four chosen, shown in the host. */
    private static PreviewModeFragment show(FragmentActivity host) {
        PreviewModeFragment fragment = new PreviewModeFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(PreviewModeFragment.KEY_BUNDLE_DATA, new ArrayList<>(Arrays.asList("Single", "Four", "Nine")));
        arguments.putInt(PreviewModeFragment.KEY_BUNDLE_SELECTED, 1);
        fragment.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
