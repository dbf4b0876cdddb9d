/*
 * Keeps a local copy of the presets, filled by the presenter through showPresetResult; it backs
 * the normal-mode list and lets delete turn a typed number into a list index. The convenient-mode
 * buttons read the number through typedPosition, which checks it and shows a hint when it is not
 * valid. mConvenientMode picks which of the input panel and the list is shown. The presenter must
 * be set before init, which asks it to load the presets.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.dalvafen.bussiness.device.ptz.PTZPreset;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset panel of the PTZ panel. In the convenient mode the user types a preset number and
 * saves the camera's position under it, turns the camera to it or clears it; in the normal mode
 * the saved presets are listed and a tap turns the camera to one.
 */
public class PTZPresetFragment extends DisplayFragment implements PTZControlContact.IView {

    LinearLayout mDisplayPtzPresetRootLl;
    TextView mDisplayPtzPresetModeTv;
    TextView mCurrentModeTv;
    ImageView mDisplayPtzPresetModeIv;
    EditText mDisplayPtzConvenientPresetNumEdt;
    TextView mDisplayPtzConvenientPresetDeleteTv;
    TextView mDisplayPtzConvenientPresetSettingTv;
    TextView mDisplayPtzConvenientPresetCallTv;
    ScrollView mDisplayPtzConvenientPresetSv;
    JARecyclerView mDisplayPtzNormalPresetRv;
    View mDivider;

    private PTZControlContact.Presenter mPTZControlPresenter;
    /**
     * Replaced as a whole on every result; its index order is what removePreset is given.
     */
    private final List<PTZPreset> mPresets = new ArrayList<>();
    /**
     * Starts true, so the typed-number panel shows first.
     */
    private boolean mConvenientMode = true;

    public void setPTZPresenter(PTZControlContact.Presenter presenter) {
        mPTZControlPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_ptz_preset_layout;
    }

    @Override
    protected void addPresenters() {
    }

    @Override
    protected void init() {
        mDisplayPtzNormalPresetRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mDisplayPtzNormalPresetRv.setAdapter(mPresetAdapter);
        showMode();
        mPTZControlPresenter.loadPresetIfChanged();
    }

    void onModeClicked() {
        // Each tap flips the mode; showMode swaps which of the two views is shown.
        mConvenientMode = !mConvenientMode;
        showMode();
    }

    void onConvenientSettingClicked() {
        int position = typedPosition();
        // typedPosition gives -1 after its hint, so only a valid number reaches the presenter.
        if (position > 0) {
            mPTZControlPresenter.addPreset(position);
        }
    }

    void onConvenientCallClicked() {
        int position = typedPosition();
        if (position > 0) {
            mPTZControlPresenter.go(position);
        }
    }

    void onConvenientDeleteClicked() {
        int position = typedPosition();
        // removePreset takes a list index, not the typed number: with presets at numbers 3 and 5,
        // typing 5 removes index 1. Only the first match is removed; no match does nothing.
        for (int i = 0; i < mPresets.size(); i++) {
            if (mPresets.get(i).getPosition() == position) {
                mPTZControlPresenter.removePreset(i);
                return;
            }
        }
    }

    /**
     * @return the typed number (1 to 255), or -1 after telling the user it is not one
     */
    private int typedPosition() {
        try {
            // Spaces around the number are trimmed; empty or non-numeric text throws and falls
            // through to the hint.
            int position = Integer.parseInt(mDisplayPtzConvenientPresetNumEdt.getText().toString().trim());
            // For example, "0" or a number above the maximum also falls through to the hint.
            if (position >= 1 && position <= PTZControlContact.MAX_PTZ_PRESET_NUMBER) {
                return position;
            }
        } catch (NumberFormatException e) {
            // not a number: told below
        }
        // One hint covers both a non-number and an out-of-range number.
        showToast(getString(R.string.display_preset_number_hint, PTZControlContact.MAX_PTZ_PRESET_NUMBER));
        return -1;
    }

    private void showMode() {
        // Exactly one of the panel and the list is visible at a time.
        mDisplayPtzConvenientPresetSv.setVisibility(mConvenientMode ? View.VISIBLE : View.GONE);
        mDisplayPtzNormalPresetRv.setVisibility(mConvenientMode ? View.GONE : View.VISIBLE);
        mCurrentModeTv.setText(mConvenientMode ? R.string.display_preset_mode_convenient : R.string.display_preset_mode_normal);
    }

    @Override
    public void updateSpeedDialog(int speed) {
    }

    @Override
    public void showPresetResult(List<PTZPreset> presets, String selectedName) {
        // A null result empties the list.
        mPresets.clear();
        if (presets != null) {
            mPresets.addAll(presets);
        }
        // A result may come before init has run; the list is still updated, and the adapter shows
        // it once it is attached.
        if (mDisplayPtzNormalPresetRv != null) {
            mPresetAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNewPresetCapture(boolean success, String path) {
    }

    /**
     * Created with the fragment, so it already exists when init attaches it and when early results
     * arrive.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mPresetAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_item_select_channel_layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Captured as final, so a tap goes to the preset this row was bound with.
            final PTZPreset preset = mPresets.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_title_tv)).setText(preset.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // go takes the preset's own number, unlike removePreset, which takes a list
                    // index.
                    mPTZControlPresenter.go(preset.getPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPresets.size();
        }
    };
}
