package com.bravora.modulemain.helper.display;

import android.util.SparseArray;

import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.pojo.FunctionViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The function buttons of one display screen, shared by its panels: one {@link FunctionViewInfo}
 * per key, put into the panels' rows (bindView) and kept enabled and pressed alike in every row
 * that shows it.
 */
public class DisplayFunctionViewHelper {

    /**
     * The functions: key, title. Key 0 is the empty function that keeps a place in a row.
     */
    private static final int[][] FUNCTIONS = {
            {6, R.string.display_function_aspect},
            {9, R.string.display_function_definition},
            {10, R.string.display_function_definition},
            {15, R.string.display_function_split},
            {18, R.string.display_function_call},
            {19, R.string.display_function_call},
            {21, R.string.display_function_ptz},
            {22, R.string.display_function_ptz},
            {24, R.string.display_function_snapshot},
            {25, R.string.display_function_snapshot},
            {27, R.string.display_function_sound},
            {28, R.string.display_function_sound},
            {30, R.string.display_function_record},
            {31, R.string.display_function_record},
            {33, R.string.display_function_hangup},
            {34, R.string.display_function_hangup},
            {36, R.string.display_function_talk},
            {39, R.string.display_function_install},
            {42, R.string.display_function_display_mode},
            {43, R.string.display_function_display_mode},
            {45, R.string.display_function_ptz_back},
            {48, R.string.display_function_preset},
            {51, R.string.display_function_speed},
            {54, R.string.display_function_ptz_adjust},
            {63, R.string.display_function_playback},
            {66, R.string.display_function_live},
            {69, R.string.display_function_light},
            {70, R.string.display_function_light},
            {72, R.string.display_function_channel},
            {75, R.string.display_function_snapshot},
            {78, R.string.display_function_record},
            {81, R.string.display_function_sound},
            {84, R.string.display_function_download},
            {87, R.string.display_function_cloud},
            {90, R.string.display_function_replay_speed},
    };

    private final SparseArray<FunctionViewInfo> mFunctions = new SparseArray<>();
    private final List<DisplayFunctionRecyclerAdapter> mAdapters = new ArrayList<>();
    private final List<ViewHelper> mViews = new ArrayList<>();
    private boolean mEnabled = true;

    public DisplayFunctionViewHelper() {
        mFunctions.put(0, new FunctionViewInfo(0, 0, 0, 0));
        for (int[] function : FUNCTIONS) {
            mFunctions.put(function[0], new FunctionViewInfo(function[0], R.mipmap.main_display_function_icon,
                    R.mipmap.main_display_function_pressed_icon, function[1]));
        }
    }

    /**
     * @return the function of the key; an unknown key gives the empty function
     */
    public FunctionViewInfo getFunctionView(int key) {
        FunctionViewInfo info = mFunctions.get(key);
        return info != null ? info : mFunctions.get(0);
    }

    /**
     * Lets the helper refresh the adapter's row when a function in it changes.
     */
    public void bindAdapter2View(DisplayFunctionRecyclerAdapter adapter) {
        if (adapter != null && !mAdapters.contains(adapter)) {
            mAdapters.add(adapter);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Lets a button outside the rows be enabled and disabled with all functions.
     */
    public void bindView(ViewHelper view) {
        if (!mViews.contains(view)) {
            mViews.add(view);
        }
    }

    /**
     * Adds the function to the end of the row, once.
     */
    public void bindView(int key, List<FunctionViewInfo> list, DisplayFunctionRecyclerAdapter adapter) {
        FunctionViewInfo info = getFunctionView(key);
        if (!list.contains(info)) {
            list.add(info);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Puts the function at the index of the row; replace takes the place of the one there.
     */
    public void bindView(int key, List<FunctionViewInfo> list, int index, boolean replace,
                         DisplayFunctionRecyclerAdapter adapter) {
        bindView(key, list, index, replace, false, adapter);
    }

    /**
     * @param allowSame true to put the function even where the row already has it
     */
    public void bindView(int key, List<FunctionViewInfo> list, int index, boolean replace,
                         boolean allowSame, DisplayFunctionRecyclerAdapter adapter) {
        FunctionViewInfo info = getFunctionView(key);
        if (!allowSame && list.contains(info)) {
            return;
        }
        index = Math.max(0, Math.min(index, list.size()));
        if (replace && index < list.size()) {
            list.set(index, info);
        } else {
            list.add(index, info);
        }
        adapter.notifyDataSetChanged();
    }

    public void unbindView(int key, List<FunctionViewInfo> list) {
        if (list.remove(getFunctionView(key))) {
            notifyAdapters();
        }
    }

    /**
     * Gives the adapter the row and shows it.
     */
    public void updateAdapterData(DisplayFunctionRecyclerAdapter adapter, List<FunctionViewInfo> list, boolean notify) {
        adapter.setData(list);
        if (notify) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Enables or disables every function.
     */
    public void setEnableStatus(boolean enabled) {
        mEnabled = enabled;
        for (int i = 0; i < mFunctions.size(); i++) {
            mFunctions.valueAt(i).setEnabled(enabled);
        }
        for (ViewHelper view : mViews) {
            view.setEnabled(enabled);
        }
        notifyAdapters();
    }

    public void setEnableStatus(boolean enabled, int... keys) {
        for (int key : keys) {
            getFunctionView(key).setEnabled(enabled);
        }
        notifyAdapters();
    }

    /**
     * Enables the one function.
     */
    public void setEnableStatus(FunctionViewInfo info) {
        setEnableStatus(info, true);
    }

    public void setEnableStatus(FunctionViewInfo info, boolean enabled) {
        info.setEnabled(enabled);
        notifyRelativeAdapter(info);
    }

    /**
     * @return whether the functions were last enabled all together
     */
    public boolean isSetEnable() {
        return mEnabled;
    }

    public void setPressStatus(int key, boolean pressed, boolean notify) {
        getFunctionView(key).setPressed(pressed);
        if (notify) {
            notifyAdapters();
        }
    }

    /**
     * Shows the text on the function instead of its title.
     */
    public void setContent(int key, boolean notify, String content) {
        getFunctionView(key).setContent(content);
        if (notify) {
            notifyAdapters();
        }
    }

    /**
     * Refreshes the rows that show the function.
     */
    public void notifyRelativeAdapter(FunctionViewInfo info) {
        for (DisplayFunctionRecyclerAdapter adapter : mAdapters) {
            if (adapter.getData() != null && adapter.getData().contains(info)) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void notifyAdapters() {
        for (DisplayFunctionRecyclerAdapter adapter : mAdapters) {
            adapter.notifyDataSetChanged();
        }
    }
}
