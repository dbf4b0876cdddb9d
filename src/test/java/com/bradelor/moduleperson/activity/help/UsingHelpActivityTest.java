package com.bradelor.moduleperson.activity.help;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;
import com.chenenyu.router.Router;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UsingHelpActivityTest extends HomeTestBase {

    @Test
    public void theHelpMenuOpensTheTopicsOfTheOdmFileAndTheHelpPage() throws Exception {
        MainActivity main = logInToHome("help-menu@example.com");
        Router.build("com.bradelor.moduleperson.activity.help.UsingHelpActivity").go(main);
        UsingHelpActivity help = startedActivity(UsingHelpActivity.class);

        tap(help.findViewById(R.id.help_common_device_preview_ll));
        HelpPageActivity page = startedActivity(HelpPageActivity.class);
        assertEquals("Live view", ((TextView) page.findViewById(R.id.common_title_tv)).getText().toString());
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.help_page_rows_ll)).getChildCount());

        tap(help.findViewById(R.id.help_common_problem_ll));
        startedActivity(HelpAndFeedBackActivity.class);
    }

    @Test
    public void theTabletHelpShowsTheChosenTopicBesideTheList() throws Exception {
        MainActivity main = logInToHome("tablet-help@example.com");
        Router.build("com.bradelor.moduleperson.activity.help.AdvanceUserHelpActivity").go(main);
        AdvanceUserHelpActivity help = startedActivity(AdvanceUserHelpActivity.class);
        View content = help.findViewById(R.id.main_person_content);
        assertEquals("Adding a device", ((TextView) content.findViewById(R.id.common_title_tv)).getText().toString());

        RecyclerView topics = help.findViewById(R.id.using_help_recyclerview);
        tap(row(topics, 3));
        help.getSupportFragmentManager().executePendingTransactions();
        content = help.findViewById(R.id.main_person_content);
        assertEquals(help.getString(com.bravora.modulesrc.SrcStringManager.SRC_cloud_details),
                ((TextView) content.findViewById(R.id.common_title_tv)).getText().toString());
        LinearLayout rows = content.findViewById(R.id.help_page_rows_ll);
        assertEquals("How long cloud recordings are kept", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals(4, rows.getChildCount());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
