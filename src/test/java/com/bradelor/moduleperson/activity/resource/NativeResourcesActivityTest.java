/*
 * Seeds the album directory with one snapshot and one recording, named in the live view's pattern,
 * then opens the album through settings row 6. The list must be newest first by modification time.
 * The recording must play in NativePlayActivity, with Robolectric's surface holder and a
 * registered ShadowMediaPlayer duration. In edit mode, only the selected snapshot must be deleted.
 * A second test checks that an empty album shows its prompt and hides the edit button.
 */
package com.bradelor.moduleperson.activity.resource;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.HomeTestBase;
import com.bravora.modulemain.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NativeResourcesActivityTest extends HomeTestBase {

    @Test
    public void theAlbumListsWhatTheLiveViewSavedPlaysARecordingAndDeletesASnapshot() throws Exception {
        File album = new File(FileUtil.getAlbumDir());
        // The album directory may not exist in a fresh test run, so it is created before files are
        // written.
        album.mkdirs();
        File snapshot = new File(album, "1000000001_1_1000.jpg");
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            // Encoded as a real 64x36 JPEG, so the snapshot file is a readable image.
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The timestamps are 1,000,000 ms for the snapshot and 2,000,000 ms for the recording, so
        // the recording is newer and listed first.
        snapshot.setLastModified(1_000_000L);
        File recording = new File(album, "1000000001_1_2000.mp4");
        try (FileOutputStream out = new FileOutputStream(recording)) {
            // These four bytes are no real video; playback relies on the MediaInfo registered for
            // this path below.
            out.write(new byte[]{0, 0, 0, 1});
        }
        recording.setLastModified(2_000_000L);
        // The path is registered with a 5000 ms duration and 0 preparation delay, which the player
        // shows as a total time of "00:05".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));

        MainActivity main = logInToHome("album@example.com");
        tap(main.findViewById(com.bravora.modulemain.R.id.main_person_center_ll));
        SettingActivity setting = startedActivity(SettingActivity.class);
        tap(row(setting.findViewById(R.id.setting_recyclerview), 6));
        NativeResourcesActivity02 albumScreen = startedActivity(NativeResourcesActivity02.class);
        RecyclerView list = albumScreen.findViewById(R.id.resource_recycler_view);
        assertEquals(names("1000000001_1_2000.mp4", "1000000001_1_1000.jpg"), names(list));

        tap(row(list, 0));
        NativePlayActivity player = startedActivity(NativePlayActivity.class);
        assertEquals("1000000001_1_2000.mp4", ((TextView) player.findViewById(R.id.title_bar_theme_tv)).getText().toString());
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) player.findViewById(R.id.video_preview_sv)).getFakeSurfaceHolder();
        // The surface callbacks are fired by hand over a copy of the list, so a callback that
        // changes the registrations does not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The icon turns to pause once playback has started.
        settle(() -> playIcon(player) == R.mipmap.person_icon_pause);
        assertEquals("00:05", ((TextView) player.findViewById(R.id.total_time_tv)).getText().toString());
        tap(player.findViewById(R.id.play_pause_iv));
        // Tapping while playing pauses, which switches to the person_icon_play_p icon.
        assertEquals(R.mipmap.person_icon_play_p, playIcon(player));

        // The right title text enters edit mode, and tapping row 1 then selects the snapshot for
        // deletion.
        tap(albumScreen.findViewById(R.id.common_title_right_tv));
        tap(row(list, 1));
        tap(albumScreen.findViewById(R.id.resource_delete_tv));
        // Only the selected file is removed from disk, and the list keeps just the recording.
        assertFalse(snapshot.exists());
        assertTrue(recording.exists());
        assertEquals(names("1000000001_1_2000.mp4"), names(list));
    }

    @Test
    public void anEmptyAlbumShowsThePrompt() throws Exception {
        MainActivity main = logInToHome("empty-album@example.com");
        tap(main.findViewById(com.bravora.modulemain.R.id.main_person_center_ll));
        SettingActivity setting = startedActivity(SettingActivity.class);
        tap(row(setting.findViewById(R.id.setting_recyclerview), 6));
        NativeResourcesActivity02 albumScreen = startedActivity(NativeResourcesActivity02.class);
        assertEquals(View.VISIBLE, albumScreen.findViewById(R.id.prompt_ll).getVisibility());
        // With nothing to edit, the whole right title frame is GONE.
        assertEquals(View.GONE, albumScreen.findViewById(R.id.common_title_right_fl).getVisibility());
    }

    private static int playIcon(NativePlayActivity player) {
        ImageView icon = player.findViewById(R.id.play_pause_iv);
        // Returns 0 when no drawable is set, otherwise the resource id the drawable was created
        // from, for comparison with R.mipmap ids.
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Builds a list in the given order so it can be compared with names(list) through equals.
     */
    private static List<String> names(String... names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }

    /**
     * Reads each row's file name in adapter order, re-running layout for every position through
     * row.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            names.add(((TextView) row(list, position).findViewById(R.id.resource_name_tv)).getText().toString());
        }
        return names;
    }

    /**
     * A fixed 1080x1920 measure and layout pass makes the RecyclerView bind holders before the
     * lookup; an unbound position would throw here.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
