/*
 * Shows each preset dialog, and the layout choice dialog, on a fresh PresetUsageActivity and
 * drives it through its buttons. The tests check what a dialog hands to its listener or
 * broadcasts, and whether it closes. The help dialog closes on confirm, and the preset hint dialog
 * stays open while its listener refuses. The position dialog passes on the typed number. The
 * layout dialog broadcasts the chosen type through LocalBroadcastManager.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.preset.PresetUsageActivity;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The preset dialogs and the layout choice dialog (nothing in the program shows them yet; they are
 * shown here on an activity as their callers would).
 */
public class PresetDialogsTest extends HomeTestBase {

    /**
     * Builds a new PresetUsageActivity and runs it through setup on each call, so every dialog
     * gets its own resumed host.
     */
    private static Activity host() {
        return Robolectric.buildActivity(PresetUsageActivity.class).setup().get();
    }

    /** Lets the shown dialog be laid out and attached, as it is before a user can tap it. */
    private static void drawn() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void presetHelpListsTheHelpAndClosesOnConfirm() {
        PresetHelpDialog help = new PresetHelpDialog(host());
        help.show();
        drawn();

        RecyclerView list = help.findViewById(R.id.main_preset_usage_list_ja_rv);
        // The help list has one item per entry of USAGE_TEXTS.
        assertEquals(PresetHelpDialog.USAGE_TEXTS.length, list.getAdapter().getItemCount());
        assertEquals(help.getContext().getString(SrcStringManager.SRC_preview_preset_description),
                ((TextView) help.findViewById(R.id.help_tip1_tv)).getText().toString());
        tap(help.findViewById(R.id.confirm_tv));
        assertFalse(help.isShowing());
    }

    @Test
    public void settingAPresetHandsOverTheTrimmedNameAndStaysOpenWhenRefused() {
        final List<String> names = new ArrayList<>();
        // A one-element array lets the anonymous listener read a flag that the test changes later,
        // since captured locals must be effectively final.
        final boolean[] accept = {false};
        PresetHintDialog hint = new PresetHintDialog(host(), PresetHintDialog.SETTING_PRESET);
        hint.setDialogItemListener(new PresetHintDialog.DialogItemListener() {
            @Override
            public boolean onClickItem(int event, boolean confirm, String cellName, String imagePath) {
                names.add(event + ":" + confirm + ":" + cellName);
                return accept[0];
            }
        });
        hint.showDialog();
        drawn();

        ((EditText) hint.findViewById(R.id.main_preset_dialog_name_et)).setText("  Gate  ");
        // The listener returns false on this tap, so the dialog must stay open.
        tap(hint.findViewById(R.id.main_preset_dialog_confirm_tv));
        assertTrue(hint.isShowing());
        accept[0] = true;
        tap(hint.findViewById(R.id.main_preset_dialog_confirm_tv));
        assertFalse(hint.isShowing());
        // The first entry comes from the refused tap: event 2, confirm true, and the name with its
        // spaces trimmed.
        assertEquals("2:true:Gate", names.get(0));

        // The delete variant reports event 1 and a null name, even though text was typed into the
        // field.
        PresetHintDialog delete = new PresetHintDialog(host(), PresetHintDialog.DEL_PRESET);
        delete.setDialogItemListener(new PresetHintDialog.DialogItemListener() {
            @Override
            public boolean onClickItem(int event, boolean confirm, String cellName, String imagePath) {
                names.add(event + ":" + confirm + ":" + cellName);
                return true;
            }
        });
        delete.showDialog();
        drawn();
        ((EditText) delete.findViewById(R.id.main_preset_dialog_name_et)).setText("Gate");
        tap(delete.findViewById(R.id.main_preset_dialog_confirm_tv));
        // The index is 2 because the setting dialog's two taps filled indices 0 and 1.
        assertEquals("1:true:null", names.get(2));
    }

    @Test
    public void presetPositionButtonsHandOverTheTypedNumber() {
        final List<String> clicks = new ArrayList<>();
        PresetPositionDialog position = new PresetPositionDialog(host());
        position.setDialogItemListener(new PresetPositionDialog.DialogItemListener() {
            @Override
            public void onClickDialogItem(View v, String edtContent) {
                clicks.add(v.getId() + ":" + edtContent);
            }
        });
        position.show();
        drawn();

        // The field is written directly. The right button then passes its view id and this text to
        // the listener.
        position.mControlEdt.setText("12");
        tap(position.findViewById(R.id.dialog_right_btn));
        assertEquals(R.id.dialog_right_btn + ":12", clicks.get(0));
        // Cancel closes the dialog without calling the listener, so the list keeps one entry.
        tap(position.findViewById(R.id.dialog_cancel_fl));
        assertFalse(position.isShowing());
        assertEquals(1, clicks.size());
    }

    @Test
    public void choosingALayoutBroadcastsItsType() {
        Activity host = host();
        final List<Integer> types = new ArrayList<>();
        // The receiver records the DIALOG_CONTENT extra of every DIALOG_ACTION broadcast, or -1
        // when the extra is absent.
        LocalBroadcastManager.getInstance(host).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                types.add(intent.getIntExtra(SelectLayoutDialog.DIALOG_CONTENT, -1));
            }
        }, new IntentFilter(SelectLayoutDialog.DIALOG_ACTION));
        SelectLayoutDialog layouts = new SelectLayoutDialog(host);
        layouts.show();
        drawn();

        // The staggered option starts hidden; the grid option is the one tapped.
        assertEquals(View.GONE, layouts.findViewById(R.id.dialog_staggered_tv).getVisibility());
        tap(layouts.findViewById(R.id.dialog_grid_tv));
        assertFalse(layouts.isShowing());
        assertEquals(SelectLayoutDialog.TYPE_GRID, (int) types.get(0));
    }
}
