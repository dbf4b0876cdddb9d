/*
 * Takes the section name from video_type and draws one row per demo of that section. The rows
 * appear right away when the demo list is already loaded, or after a refresh otherwise. Rows come
 * from the static row helper, which DemoCenterActivityV2 also uses. A tap on a demo with an eseeid
 * routes to DemoDisplayActivity with its eseeid, channel id and description as uid_key, channel
 * and title.
 */
package com.bravora.modulemain.activity.democenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;

import java.util.List;

/**
 * The demo videos of one section of the demo centre (extra "video_type", the section's name); a
 * video of a demo device opens DemoDisplayActivity with its device and channel.
 */
@Route("com.bravora.modulemain.activity.democenter.ShowDemoCenterActivity")
public class ShowDemoCenterActivity extends BaseActivity {

    private LinearLayout mListLl;
    private String mSection;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_demo_center_layout);
        mSection = getIntent().getStringExtra("video_type");
        // Without the extra, the title falls back to the demo centre's own.
        setBaseTitle(mSection == null ? getString(R.string.main_demo_center) : mSection);
        bindFinish();
        mListLl = findViewById(R.id.demo_list_ll);

        // A non-null section list is taken to mean the demos are already loaded, so no refresh is
        // needed.
        if (DeviceListManager.getDefault().getDemo().getVideoSectionList() != null) {
            showDemos();
        } else {
            DeviceListManager.getDefault().getDemo().refresh(new ListChangedCallback() {
                @Override
                public void onRefreshCompleted(int refreshType, boolean fromCache) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread and skips drawing if the screen has closed in
                            // the meantime.
                            if (!isDestroyed()) {
                                showDemos();
                            }
                        }
                    });
                }
            }, this);
        }
    }

    private void showDemos() {
        List<DemosInfo> demos = DeviceListManager.getDefault().getDemo().getVideoDemoBySection(mSection);
        // Old rows are cleared before drawing, and a null or empty result shows the empty text
        // instead.
        mListLl.removeAllViews();
        boolean empty = demos == null || demos.isEmpty();
        findViewById(R.id.demo_empty_tv).setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        for (final DemosInfo demo : demos) {
            TextView row = row(this, demo.getDesc());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // only demo devices are played here; a demo given by a plain link has no device
                    if (demo.getEseeid() != null) {
                        // These are the extras DemoDisplayActivity reads in onCreate.
                        Router.build("com.bravora.modulemain.activity.display.DemoDisplayActivity")
                                .with("uid_key", demo.getEseeid())
                                .with("channel", demo.getChannelid())
                                .with("title", demo.getDesc())
                                .go(ShowDemoCenterActivity.this);
                    }
                }
            });
            mListLl.addView(row);
        }
    }

    /** A row of the demo lists. */
    static TextView row(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(context.getResources().getColor(R.color.src_text_c1));
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
