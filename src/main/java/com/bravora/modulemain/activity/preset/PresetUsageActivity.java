/*
 * Shows a fixed list of preset help texts in a recycler view, each text paired with a dot flag.
 * onCreate sets the layout, binds views, sets the title and back behaviour, then fills the adapter
 * in initData before initView attaches it, so the list never sees a null adapter.
 */
package com.bravora.modulemain.activity.preset;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.PresetUsageAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;

@Deprecated
@Route("com.bravora.modulemain.activity.preset.PresetUsageActivity")
public class PresetUsageActivity extends BaseActivity {

    /**
     * Read in step with USAGE_TEXTS by index; both must keep the same length, or initData throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final boolean[] USAGE_DOTS_FLAG = new boolean[]{
            true, true, true, true, false, false, false
    };

    public static final int[] USAGE_TEXTS = new int[] {
            SrcStringManager.SRC_preview_preset_help_1,
            SrcStringManager.SRC_preview_preset_help_6,
            SrcStringManager.SRC_preview_preset_help_7,
            SrcStringManager.SRC_preview_preset_help_2,
            SrcStringManager.SRC_preview_preset_help_3,
            SrcStringManager.SRC_preview_preset_help_4,
            SrcStringManager.SRC_preview_preset_help_5,
    };

    @BindView(2131494803)
    JARecyclerView mPresetListRv;

    private PresetUsageAdapter mPresetUsageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_preset_usage);
        // Must follow setContentView, otherwise mPresetListRv is not found.
        ButterKnife.bind(this);
        setBaseTitle(getString(SrcStringManager.SRC_preview_preset_description));
        bindFinish();
        initData();
        initView();
    }

    private void initView() {
        mPresetListRv.setLayoutManager(new LinearLayoutManager(this));
        mPresetListRv.setAdapter(mPresetUsageAdapter);
    }

    private void initData() {
        mPresetUsageAdapter = new PresetUsageAdapter();
        for (int i = 0; i < USAGE_TEXTS.length; i++) {
            // For example, i = 1 adds the help_6 text with its dot shown, while i = 4 adds help_3
            // without a dot.
            mPresetUsageAdapter.addItem(USAGE_DOTS_FLAG[i], getString(USAGE_TEXTS[i]));
        }
    }
}
