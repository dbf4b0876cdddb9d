/*
 * Pages through the alarm messages passed from the list, one snapshot per page, starting at the
 * given position. showInfo fills the texts and arrows for the selected page. GalleryAdapter
 * downloads each page's picture on its own thread and stores the bytes in mPictures at the same
 * index as mMessages. Save and share both go through savePicture, which re-encodes the stored
 * bytes as a JPEG and returns null while the picture is not there. Look over opens the alarm's
 * video with the message's uid, channel and time.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.bean.AlarmMessageListInfo.AlarmMessage;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One alarm message of the list that MessageAlertActivity shows (extras alarm_messages and
 * position): its snapshot, type, time, device and channel. The arrows and a swipe go to the
 * neighbouring messages; save writes the snapshot into the album, share hands it to another app,
 * and look over opens the alarm's video.
 */
@Route("com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity")
public class MessageScreenInfoActivity extends BaseMessageScreenInfoActivity {

    /**
     * Extra keys that MessageAlertActivity fills when opening this screen.
     */
    public static final String BUNDLE_KEY_MESSAGES = "alarm_messages";
    public static final String BUNDLE_KEY_POSITION = "position";

    ImageView mLeftArrowIv;
    ImageView mRightArrowIv;
    TextView mDeviceTypeTv;
    TextView mMessageTimeTv;
    TextView mDeviceNameTv;
    LinearLayout mDeviceTimeLl;
    TextView mDeviceTimePromptTv;
    TextView mDeviceTimeTv;
    TextView mDeviceChannelTv;
    TextView mDeviceIdTv;
    TextView mLookOverVideoTv;
    ViewPager mImageGalleryVp;

    /**
     * Stays empty when the extra is missing.
     */
    private List<AlarmMessage> mMessages = new ArrayList<>();
    /**
     * Downloaded picture bytes per position, null until loaded; written only on the UI thread.
     */
    private byte[][] mPictures;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_message_screen_info;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindBack();
        // Unchecked cast of the serialized list from the extra.
        List<AlarmMessage> messages = (List<AlarmMessage>) getIntent().getSerializableExtra(BUNDLE_KEY_MESSAGES);
        if (messages != null) {
            mMessages = messages;
        }
        // Sized once, after the list is fixed, so its indexes match mMessages.
        mPictures = new byte[mMessages.size()][];
        mDeviceTimeLl.setVisibility(View.GONE);
        mTitleBarMoreFl.setVisibility(View.GONE);
        mImageGalleryVp.setAdapter(new GalleryAdapter());
        mImageGalleryVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showInfo(position);
            }
        });
        // The position defaults to 0. showInfo is called directly because selecting the page that
        // is already current does not report a page change.
        int position = getIntent().getIntExtra(BUNDLE_KEY_POSITION, 0);
        mImageGalleryVp.setCurrentItem(position, false);
        showInfo(position);
    }

    private void showInfo(int position) {
        // Positions outside the list, for example when the list is empty, are ignored.
        if (position < 0 || position >= mMessages.size()) {
            return;
        }
        AlarmMessage message = mMessages.get(position);
        DeviceWrapper device = DeviceListManager.getDefault() == null ? null : DeviceListManager.getDefault().findDevice(message.getEseeid());
        // Falls back to the message's eseeid when the device or its info is unknown.
        String name = device != null && device.getInfo() != null ? device.getInfo().getNickname() : message.getEseeid();
        mTitleBarTitleTv.setText(name);
        mDeviceTypeTv.setText(MessageAlertActivity.typeName(message.getType()));
        mMessageTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(message.getTime() * 1000)));
        mDeviceNameTv.setText(name);
        mDeviceChannelTv.setText(getSourceString(SrcStringManager.SRC_channel) + " " + (message.getChannel() + 1));
        mDeviceIdTv.setText(message.getEseeid());
        // INVISIBLE keeps the arrows' space in the layout.
        mLeftArrowIv.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        mRightArrowIv.setVisibility(position < mMessages.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    void onClickLeftArrow() {
        // ViewPager clamps the index, so tapping at either end stays on the current page.
        mImageGalleryVp.setCurrentItem(mImageGalleryVp.getCurrentItem() - 1);
    }

    void onClickRightArrow() {
        mImageGalleryVp.setCurrentItem(mImageGalleryVp.getCurrentItem() + 1);
    }

    void onClickLookOver() {
        // The list must not be empty here. The message time is passed as alarm_time, which
        // MessageDisplayActivity reads as seconds.
        AlarmMessage message = mMessages.get(mImageGalleryVp.getCurrentItem());
        Router.build("com.bradelor.moduleperson.activity.alarm.MessageDisplayActivity")
                .with("uid_key", message.getEseeid()).with("channel", message.getChannel())
                .with("alarm_time", message.getTime()).go(this);
    }

    void onClickSave() {
        // A null file means the picture is not loaded, could not be decoded, or could not be
        // written.
        File file = savePicture(new File(FileUtil.getAlbumDir()));
        Toast.makeText(this, file != null ? getSourceString(SrcStringManager.SRC_me_photo_album_save)
                : getSourceString(SrcStringManager.SRC_person_alarm_picture_not_loaded), Toast.LENGTH_SHORT).show();
    }

    void onClickShare() {
        // Uses the external cache when available, otherwise the internal one.
        File file = savePicture(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir());
        if (file == null) {
            Toast.makeText(this, SrcStringManager.SRC_person_alarm_picture_not_loaded, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // Hands the file itself as a file Uri.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Writes the shown message's snapshot as a JPEG into dir; null while it is not loaded.
     */
    private File savePicture(File dir) {
        int position = mImageGalleryVp.getCurrentItem();
        // Guards against a pager position past the array.
        byte[] picture = position < mPictures.length ? mPictures[position] : null;
        if (picture == null) {
            return null;
        }
        AlarmMessage message = mMessages.get(position);
        // Decodes and re-encodes at quality 90 rather than copying the bytes; undecodable bytes or
        // a folder that cannot be made return null.
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        if (bitmap == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        // Named eseeid, zero-based channel and time, so saving the same message again writes to
        // the same file.
        File file = new File(dir, message.getEseeid() + "_" + message.getChannel() + "_" + message.getTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * Makes one ImageView per page and starts a download each time a page is instantiated,
     * including when the pager brings a page back.
     */
    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final ImageView image = new ImageView(MessageScreenInfoActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(image);
            // The address is read on the UI thread before the worker thread starts.
            final String address = mMessages.get(position).getPic();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final byte[] picture = download(address);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Bytes are kept only when present and the activity is still alive,
                            // and from then on save and share work for this page.
                            if (picture != null && !isDestroyed()) {
                                mPictures[position] = picture;
                                image.setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
                            }
                        }
                    });
                }
            }).start();
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page object is the ImageView itself, matching isViewFromObject.
            container.removeView((View) object);
        }
    }

    /**
     * Reads the whole URL into memory in 8192-byte chunks; returns null for a null address or any
     * IOException.
     */
    private static byte[] download(String address) {
        if (address == null) {
            return null;
        }
        try (InputStream in = new URL(address).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((count = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
