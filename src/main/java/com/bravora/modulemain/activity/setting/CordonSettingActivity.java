/*
 * Reads the camera's alarm settings once on create, and restoreData turns them into cells and
 * lines on mGridView. From then on the grid itself and the mode, reset, select-all and delete
 * handlers all edit that one grid, and each edit sets mChanged. The area travels as a JSON array
 * with one int per grid row, in which bit c stands for column c; each line travels as an array of
 * four numbers. onBack rebuilds both from the grid in the same form, and both back paths end
 * there.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.JAGridView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.dialog.DeleteLineTipDialog;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The motion detection area and warning lines of a camera over its picture: in the area mode the
 * grid's cells are turned on and off (reset turns all off, select all on), in the line mode a
 * drag draws a warning line and a tap on one deletes it after DeleteLineTipDialog asks; back sends
 * both to the camera when they changed.
 */
@Route("com.bravora.modulemain.activity.setting.CordonSettingActivity")
public class CordonSettingActivity extends BaseSettingActivity {

    JAGLSurfaceView mGLVideoDisplay;
    FrameLayout mContentViewFl;
    JAGridView mGridView;
    TextView mChangeRectModeTv;
    ImageView mChangeRectModeIv;
    TextView mChangeLineModeTv;
    ImageView mChangeLineModeIv;
    TextView mMotionAreaTv;
    TextView mNoMotionAreaTv;
    TextView mCordonHelpTv;
    TextView mCordonResetTv;
    FrameLayout mCordonSelectAllFl;
    TextView mCordonSelectAllTv;
    ImageView mGuideIv;
    RelativeLayout mGuideRl;
    TextView mGuideTipTv;

    /**
     * Passed to the grid and used by onReset to pick which data it clears; the screen starts in
     * area mode.
     */
    private int mMode = JAGridView.MODE_RECT;
    /**
     * Set by the grid listener and by the handlers; onBack sends only when it is true, and nothing
     * here clears it.
     */
    private boolean mChanged;
    /**
     * Keeps the line guide to one showing per screen instance.
     */
    private boolean mGuideShown;
    private DeleteLineTipDialog mDeleteLineTipDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_cordon_setting_layout);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.common_title_tv)).setText(getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_mode));
        mCordonHelpTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_warn_line_help));
        mGuideTipTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_add_warn_line_detail));
        // The grid reports its own edits (cells toggled, lines drawn) through onChanged, and a tap
        // on an existing line through onClickLine with that line's index.
        mGridView.setListener(new JAGridView.OnGridListener() {
            @Override
            public void onChanged() {
                mChanged = true;
            }

            @Override
            public void onClickLine(int index) {
                showDeleteLineTipDialog(index);
            }
        });

        // restoreData runs in the Runnable, so the grid is filled only after the device's values
        // have been read.
        readOptions(mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendAlarmSetting(), new Runnable() {
            @Override
            public void run() {
                restoreData();
            }
        });
    }

    /**
     * The camera's area (the whole picture when it has none) and lines.
     */
    private void restoreData() {
        try {
            JSONArray area = new JSONArray(mDeviceOption.getMotionArea(true));
            // An empty array means the camera has no area set, so the whole grid is selected;
            // otherwise the grid is cleared first so that only the listed bits end up on.
            mGridView.selectAll(area.length() == 0);
            // Rows past the grid's row count are dropped, and rows missing from the array stay
            // off. For example, a row value of 5 (binary 101) turns on columns 0 and 2.
            for (int r = 0; r < area.length() && r < mGridView.getRows(); r++) {
                int bits = area.getInt(r);
                for (int c = 0; c < mGridView.getColumns(); c++) {
                    mGridView.setCell(r, c, (bits & (1 << c)) != 0);
                }
            }
            JSONArray lines = new JSONArray(mDeviceOption.getCordonLines(true));
            for (int i = 0; i < lines.length(); i++) {
                JSONArray line = lines.getJSONArray(i);
                // The four numbers of each line are passed to addLine in the order they are
                // stored.
                mGridView.addLine((float) line.getDouble(0), (float) line.getDouble(1), (float) line.getDouble(2), (float) line.getDouble(3));
            }
        } catch (JSONException e) {
            // A parse error stops the restore partway: cells and lines set before it stay on the
            // grid, and a toast shows the timeout text.
            JAToast.show(this, getSourceString(SrcStringManager.SRC_deviceSetting_setupTimeout));
        }
    }

    public void onChangeMode(View view) {
        // Any view other than the line-mode switch selects area mode.
        mMode = view.getId() == R.id.change_line_mode_ll ? JAGridView.MODE_LINE : JAGridView.MODE_RECT;
        mGridView.setMode(mMode);
        boolean line = mMode == JAGridView.MODE_LINE;
        mChangeRectModeIv.setVisibility(line ? View.INVISIBLE : View.VISIBLE);
        mChangeLineModeIv.setVisibility(line ? View.VISIBLE : View.INVISIBLE);
        // Select all acts only on cells, so it is hidden in line mode; INVISIBLE keeps its space
        // in the layout.
        mCordonSelectAllFl.setVisibility(line ? View.INVISIBLE : View.VISIBLE);
        // The guide appears at most once, and only when the grid has no lines yet.
        if (line && !mGuideShown && mGridView.getLines().isEmpty()) {
            mGuideShown = true;
            mGuideRl.setVisibility(View.VISIBLE);
        }
    }

    public void onClickGuide() {
        mGuideRl.setVisibility(View.GONE);
    }

    public void onHelp() {
        // The help screen is given the grid's line limit.
        Router.build("com.bravora.modulemain.activity.setting.CordonHelpActivity")
                .with(CordonHelpActivity.EXTRA_MAX_LINE, mGridView.getMaxLine())
                .go(this);
    }

    public void onReset() {
        // Reset touches only the current mode's data: the lines in line mode, the cells in area
        // mode. It marks the screen changed even when there was nothing to clear.
        if (mMode == JAGridView.MODE_LINE) {
            mGridView.clearLines();
        } else {
            mGridView.selectAll(false);
        }
        mChanged = true;
    }

    public void onSelectAll() {
        mGridView.selectAll(true);
        mChanged = true;
    }

    private void showDeleteLineTipDialog(final int index) {
        // The dialog is created once and reused.
        if (mDeleteLineTipDialog == null) {
            mDeleteLineTipDialog = new DeleteLineTipDialog(this);
        }
        // The listener is replaced on every show, so the captured index is always that of the line
        // tapped last.
        mDeleteLineTipDialog.setListener(new DeleteLineTipDialog.OnItemClickListener() {
            @Override
            public void onClick(int which) {
                mDeleteLineTipDialog.dismiss();
                mGridView.removeLine(index);
                mChanged = true;
            }
        });
        mDeleteLineTipDialog.show();
    }

    /**
     * Leaves at once when nothing changed; otherwise sends the area and the lines and leaves when
     * the camera has answered.
     */
    public void onBack() {
        if (!mChanged) {
            finish();
            return;
        }
        // Each row becomes an int with bit c set when cell c is on; for example, columns 0 and 2
        // on gives 1 | 4 = 5. This is the same form that restoreData reads.
        JSONArray area = new JSONArray();
        for (int r = 0; r < mGridView.getRows(); r++) {
            int bits = 0;
            for (int c = 0; c < mGridView.getColumns(); c++) {
                bits |= mGridView.isCell(r, c) ? 1 << c : 0;
            }
            area.put(bits);
        }
        JSONArray lines = new JSONArray();
        // JSONArray.put with a float throws JSONException for NaN or infinite values; in that case
        // nothing is sent and the screen stays open.
        try {
            for (float[] line : mGridView.getLines()) {
                lines.put(new JSONArray().put(line[0]).put(line[1]).put(line[2]).put(line[3]));
            }
        } catch (JSONException e) {
            return;
        }
        // A one-shot session carries both the area and the lines, and the loading dialog stays up
        // while the camera answers.
        mSettingLoadingDialog.show();
        newSaveSession().closeAfterFinish().setMotionArea(area.toString()).setCordonLines(lines.toString()).commit();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same path, so unsent edits are not lost.
        onBack();
    }
}
