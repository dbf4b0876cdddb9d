/*
 * Asks the device list manager to refresh the demo list. Once it completes, draws one tappable row
 * per section name into demo_list_ll, or shows demo_empty_tv when there are none. A tap routes to
 * ShowDemoCenterActivity with the name as video_type, which that screen uses to pick its demos.
 */
package com.bravora.modulemain.activity.democenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;

import java.util.List;

/**
 * The demo centre that the home screen opens: the sections of getVideoDemoToList; a section opens
 * ShowDemoCenterActivity with its name ("video_type").
 */
@Route("com.bravora.modulemain.activity.democenter.DemoCenterActivityV2")
public class DemoCenterActivityV2 extends BaseActivity {

    private LinearLayout mListLl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_demo_center_layout);
        setBaseTitle(getString(R.string.main_demo_center));
        bindFinish();
        mListLl = findViewById(R.id.demo_list_ll);

        // The completion is handed to the UI thread, and the isDestroyed check skips drawing once
        // the screen has closed.
        DeviceListManager.getDefault().getDemo().refresh(new ListChangedCallback() {
            @Override
            public void onRefreshCompleted(int refreshType, boolean fromCache) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            showSections(DeviceListManager.getDefault().getDemo().getVideoSectionList());
                        }
                    }
                });
            }
        }, this);
    }

    private void showSections(List<String> sections) {
        // Each call rebuilds the list from scratch, so a repeated completion does not duplicate
        // rows.
        mListLl.removeAllViews();
        // A null list is treated like an empty one.
        boolean empty = sections == null || sections.isEmpty();
        findViewById(R.id.demo_empty_tv).setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        for (final String section : sections) {
            // Rows share their look with the section screen's list through its static row helper.
            TextView row = ShowDemoCenterActivity.row(this, section);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Only the section name is passed; the next screen looks up its demos from the
                    // same manager.
                    bundle.putString("video_type", section);
                    Router.build("com.bravora.modulemain.activity.democenter.ShowDemoCenterActivity").with(bundle).go(DemoCenterActivityV2.this);
                }
            });
            mListLl.addView(row);
        }
    }
}
