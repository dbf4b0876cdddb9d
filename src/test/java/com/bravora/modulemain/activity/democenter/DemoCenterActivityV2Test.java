/*
 * Opens the demo centre and checks that its one section lists five demo videos in order and that
 * choosing one plays it with its name as the title. A second test opens the section straight
 * through the router, takes a demo camera offline and expects the player to report failure. The
 * rows helper reads each list child's text for the order comparisons.
 */
package com.bravora.modulemain.activity.democenter;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.display.DemoDisplayActivity;

import com.chenenyu.router.Router;
import com.stub.camera.SimulatedCameras;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class DemoCenterActivityV2Test extends HomeTestBase {

    /**
     * Casts every child to TextView, so it only fits lists whose rows are plain text views; an
     * empty list gives an empty result.
     */
    private static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void demoCentreListsTheDemoVideosAndPlaysOne() throws Exception {
        MainActivity main = logInToHome("demo@example.com");

        tap(main.findViewById(R.id.demo_center_ll));
        DemoCenterActivityV2 centre = startedActivity(DemoCenterActivityV2.class);
        final ViewGroup sections = centre.findViewById(R.id.demo_list_ll);
        // Sections load asynchronously, so the list is read only after at least one row appears.
        settle(() -> sections.getChildCount() > 0);
        assertEquals(Arrays.asList("Demo"), rows(sections));

        tap(sections.getChildAt(0));
        ShowDemoCenterActivity section = startedActivity(ShowDemoCenterActivity.class);
        ViewGroup videos = section.findViewById(R.id.demo_list_ll);
        assertEquals(Arrays.asList("Shop entrance", "Parking lot 1", "Parking lot 2", "Parking lot 3", "Parking lot 4"), rows(videos));

        // Index 2 is the third row, "Parking lot 2", which the title check below confirms.
        tap(videos.getChildAt(2));
        final DemoDisplayActivity display = startedActivity(DemoDisplayActivity.class);
        assertEquals("Parking lot 2", ((TextView) display.findViewById(R.id.common_title_tv)).getText().toString());
        final TextView state = display.findViewById(R.id.demo_display_state_tv);
        settle(() -> display.getString(R.string.main_demo_playing).equals(state.getText().toString()));
    }

    @Test
    public void anOfflineDemoIsNotPlayed() throws Exception {
        Bundle bundle = new Bundle();
        // The section screen takes its section name from "video_type"; routing by class name skips
        // the demo centre itself.
        bundle.putString("video_type", "Demo");
        MainActivity main = logInToHome("demo-offline@example.com");
        Router.build("com.bravora.modulemain.activity.democenter.ShowDemoCenterActivity").with(bundle).go(main);
        ShowDemoCenterActivity section = startedActivity(ShowDemoCenterActivity.class);
        final ViewGroup videos = section.findViewById(R.id.demo_list_ll);
        // Waiting for all five rows means the list is loaded before the camera goes offline, so
        // only playback sees the change.
        settle(() -> videos.getChildCount() == 5);
        SimulatedCameras.get("9000000001").setOnline(false);

        tap(videos.getChildAt(0));
        final DemoDisplayActivity display = startedActivity(DemoDisplayActivity.class);
        final TextView state = display.findViewById(R.id.demo_display_state_tv);
        settle(() -> display.getString(R.string.main_demo_failed).equals(state.getText().toString()));
    }
}
