/*
 * Opens the preset help screen by route from the application context. It checks the title, the
 * seven help rows in their fixed order and their dots, and then that the back button finishes the
 * screen.
 */
package com.bravora.modulemain.activity.preset;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The preset help screen, opened by its route (nothing in the program builds that route; the
 * screen reads no extras).
 */
public class PresetUsageActivityTest extends HomeTestBase {

    @Test
    public void listsThePresetHelpWithDotsOnTheFirstFourLines() throws Exception {
        Router.build("com.bravora.modulemain.activity.preset.PresetUsageActivity").go(RuntimeEnvironment.getApplication());
        PresetUsageActivity usage = startedActivity(PresetUsageActivity.class);

        assertEquals(usage.getString(SrcStringManager.SRC_preview_preset_description),
                ((TextView) usage.findViewById(R.id.common_title_tv)).getText().toString());
        RecyclerView list = usage.findViewById(R.id.main_preset_usage_list_ja_rv);
        // getChildCount counts only laid-out children, so the list gets 480 by 1600 pixels, which
        // is enough here for all seven rows. A smaller height could drop rows and fail the count.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        assertEquals(7, list.getChildCount());
        // The rows run help 1, then 6 and 7, then 2 to 5, so the resource order is not the numeric
        // one.
        int[] texts = {SrcStringManager.SRC_preview_preset_help_1, SrcStringManager.SRC_preview_preset_help_6,
                SrcStringManager.SRC_preview_preset_help_7, SrcStringManager.SRC_preview_preset_help_2,
                SrcStringManager.SRC_preview_preset_help_3, SrcStringManager.SRC_preview_preset_help_4,
                SrcStringManager.SRC_preview_preset_help_5};
        for (int i = 0; i < texts.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(usage.getString(texts[i]),
                    ((TextView) row.findViewById(R.id.main_preset_usage_text_tv)).getText().toString());
            // Rows 0 to 3 show their dot. The last three keep it INVISIBLE rather than GONE, so
            // its layout space stays.
            assertEquals(i < 4 ? View.VISIBLE : View.INVISIBLE,
                    row.findViewById(R.id.main_preset_usage_dot_view).getVisibility());
        }

        tap(usage.findViewById(R.id.common_title_back_fl));
        assertTrue(usage.isFinishing());
    }
}
