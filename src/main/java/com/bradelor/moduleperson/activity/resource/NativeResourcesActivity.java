/*
 * Rebuilds the file list on every resume, keeping the matching files and ordering them, and shows
 * them in a three-column grid whose adapter reads mFiles and mChecked directly. The mEditing flag
 * decides whether a tap opens a file or toggles its mark, and showEditing sets the prompt, the
 * title bar buttons and the share/delete bar from that flag and from whether the list is empty.
 * Share and delete act on the marked files; delete then reloads, which prunes the marks and leaves
 * edit mode once the album is empty.
 */
package com.bradelor.moduleperson.activity.resource;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The local album: the snapshots (.jpg) and recordings (.mp4) that the live view saved into
 * FileUtil.getAlbumDir(), newest first; opened for one device (extra uid_key), only that
 * device's. A recording plays in NativePlayActivity, a snapshot opens in the phone's picture
 * viewer. Edit marks items to share or delete.
 */
public class NativeResourcesActivity extends BaseActivity {

    JARecyclerView mResourceRecyclerView;
    LinearLayout mPromptLl;
    LinearLayout mResourceLl;
    TextView mTitleBarThemeTv;
    ImageView mTitleBarBackIv;
    FrameLayout mEditFl;
    TextView mEditTv;
    FrameLayout mCancelFl;
    TextView mCancelTv;

    /**
     * The rows in display order, rebuilt by loadFiles; the adapter indexes it by position.
     */
    private final List<File> mFiles = new ArrayList<>();
    /**
     * Marked files; File.equals compares paths, so a File object made by a later reload still
     * matches a mark made earlier.
     */
    private final Set<File> mChecked = new HashSet<>();
    private final ResourceAdapter mAdapter = new ResourceAdapter();
    /**
     * True while taps mark files instead of opening them; the adapter also reads it to show the
     * check icons.
     */
    private boolean mEditing;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_native_resources);
        ButterKnife.bind(this);
        mTitleBarThemeTv.setText(SrcStringManager.SRC_photo_album);
        mEditTv.setText(SrcStringManager.SRC_edit);
        mCancelTv.setText(SrcStringManager.SRC_cancel);
        ((TextView) findViewById(R.id.empty_tv)).setText(SrcStringManager.SRC_me_nothing);
        TextView share = findViewById(R.id.resource_share_tv);
        share.setText(SrcStringManager.SRC_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareChecked();
            }
        });
        TextView delete = findViewById(R.id.resource_delete_tv);
        delete.setText(SrcStringManager.SRC_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        });
        mResourceRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mResourceRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on each resume, so files added or removed while another screen was
        // open appear on return.
        loadFiles();
    }

    void onBackClicked() {
        finish();
    }

    void OnEditTvClicked(View view) {
        showEditing(true);
    }

    void onCancelClicked() {
        showEditing(false);
    }

    private void loadFiles() {
        mFiles.clear();
        // listFiles returns null when the album folder is missing or cannot be listed, which
        // leaves the list empty.
        File[] files = new File(FileUtil.getAlbumDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                // A null uid keeps every device's files; with uid "A1", "A1_snap.jpg" is kept but
                // "A12_snap.jpg" is not, thanks to the underscore.
                String uid = getIntent().getStringExtra("uid_key");
                if ((isPicture(file) || isVideo(file)) && (uid == null || file.getName().startsWith(uid + "_"))) {
                    mFiles.add(file);
                }
            }
        }
        File[] sorted = mFiles.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a sorts newest first; files with the same time fall back to
                // name in reverse order, so the order is fixed across reloads.
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : b.getName().compareTo(a.getName());
            }
        });
        mFiles.clear();
        mFiles.addAll(Arrays.asList(sorted));
        // Marks on files that are gone are dropped, matched by path.
        mChecked.retainAll(mFiles);
        // Edit mode lasts through a reload only while some file remains; an empty album ends it,
        // which also clears the marks.
        showEditing(mEditing && !mFiles.isEmpty());
    }

    private void showEditing(boolean editing) {
        mEditing = editing;
        if (!editing) {
            // Leaving edit mode drops every mark, so a later edit starts with nothing checked.
            mChecked.clear();
        }
        mPromptLl.setVisibility(mFiles.isEmpty() ? View.VISIBLE : View.GONE);
        // The edit button is hidden both while editing and when there is nothing to edit.
        mEditFl.setVisibility(editing || mFiles.isEmpty() ? View.GONE : View.VISIBLE);
        mCancelFl.setVisibility(editing ? View.VISIBLE : View.GONE);
        mTitleBarBackIv.setVisibility(editing ? View.GONE : View.VISIBLE);
        findViewById(R.id.resource_operate_ll).setVisibility(editing ? View.VISIBLE : View.GONE);
        // Every row is redrawn, because each one's check icon depends on mEditing.
        mAdapter.notifyDataSetChanged();
    }

    private void deleteChecked() {
        for (File file : mChecked) {
            // The result of delete is not looked at; a file that stays on disk appears again after
            // the reload below.
            file.delete();
        }
        mChecked.clear();
        // The reload refreshes the grid and can end edit mode if nothing is left.
        loadFiles();
    }

    private void shareChecked() {
        // With nothing marked, no share sheet opens.
        if (mChecked.isEmpty()) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        boolean hasVideo = false;
        for (File file : mChecked) {
            uris.add(Uri.fromFile(file));
            // A single video among the marks is enough to widen the type.
            hasVideo |= isVideo(file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(hasVideo ? "*/*" : "image/jpeg");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        IntentUtils.startActivity(this, Intent.createChooser(intent, getSourceString(SrcStringManager.SRC_share)));
    }

    private void open(File file) {
        // An .mp4 goes to the player route with its path and name; any other file, which here is a
        // .jpg, goes to the picture viewer.
        if (isVideo(file)) {
            Router.build("com.bradelor.moduleperson.activity.resource.NativePlayActivity")
                    .with(NativePlayActivity.INTENT_FILE_PATH, file.getAbsolutePath())
                    .with(NativePlayActivity.INTENT_FILENAME, file.getName()).go(this);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "image/jpeg");
            IntentUtils.startActivity(this, intent);
        }
    }

    private static boolean isPicture(File file) {
        // Only regular files with a lower-case ".jpg" ending count; ".JPG" or ".jpeg" are left
        // out, and isVideo likewise needs ".mp4".
        return file.isFile() && file.getName().endsWith(".jpg");
    }

    private static boolean isVideo(File file) {
        return file.isFile() && file.getName().endsWith(".mp4");
    }

    private class ResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.person_item_native_resource, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final File file = mFiles.get(position);
            ImageView thumb = holder.itemView.findViewById(R.id.resource_thumb_iv);
            // A picture is decoded from its file each time its row is bound; a video gets no
            // bitmap, and the play icon below marks it instead.
            thumb.setImageBitmap(isPicture(file) ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null);
            holder.itemView.findViewById(R.id.resource_video_iv).setVisibility(isVideo(file) ? View.VISIBLE : View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.resource_name_tv)).setText(file.getName());
            ImageView check = holder.itemView.findViewById(R.id.resource_check_iv);
            check.setVisibility(mEditing ? View.VISIBLE : View.GONE);
            // The icon shows whether the file is in mChecked.
            check.setImageResource(mChecked.contains(file) ? R.mipmap.icon_login_checked : R.mipmap.icon_login_unchecked);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mEditing) {
                        open(file);
                    } else {
                        // remove returns false when the file was not marked, so this one call
                        // toggles: a marked file is unmarked, an unmarked one is added.
                        if (!mChecked.remove(file)) {
                            mChecked.add(file);
                        }
                        // All rows are redrawn, not only the tapped one.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mFiles.size();
        }
    }
}
