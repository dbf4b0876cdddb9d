package com.bravora.commonutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's own folder on external storage and the files kept in it. The folder is
 * &lt;external storage&gt;/{@link #APP_FILE_PATH}; when shared storage cannot be written, the app's
 * external files directory (and last its internal files directory) takes its place.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    private static final String DIR_LOGS = "Logs";
    private static final String DIR_ADV = "ADV";

    /**
     * Name of the app's folder; builds of other brands set it to their package name.
     */
    public static String APP_FILE_PATH = "IPCamera";

    /**
     * The app's folder once {@link #initialize(String, Context)} has run.
     */
    private static File mRootDir;

    /**
     * Roots the app's folder at appFilePath and creates it with its subfolders.
     */
    public static synchronized void initialize(String appFilePath, Context context) {
        APP_FILE_PATH = appFilePath;
        File root = new File(Environment.getExternalStorageDirectory(), appFilePath);
        if (!isWritableDir(root)) {
            File base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
            root = new File(base, appFilePath);
        }
        mRootDir = root;
        mkdirs(new File(root, DIR_LOGS));
        mkdirs(new File(root, DIR_ADV));
        Log.i(TAG, "initialize: " + root.getAbsolutePath());
    }

    /**
     * Earlier versions named the app's folder after the app's label; it is renamed to
     * {@link #APP_FILE_PATH} unless a folder of that name already exists.
     */
    public static void modifyFileName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        if (label == null || label.length() == 0 || label.toString().contains(File.separator)) {
            return;
        }
        File storage = Environment.getExternalStorageDirectory();
        File oldDir = new File(storage, label.toString());
        File newDir = new File(storage, APP_FILE_PATH);
        if (oldDir.isDirectory() && !newDir.exists() && !oldDir.equals(newDir)) {
            if (!oldDir.renameTo(newDir)) {
                Log.i(TAG, "modifyFileName: cannot rename " + oldDir + " to " + newDir);
            }
        }
    }

    /**
     * The file name in dir, made with its folders when missing; null when it cannot be made.
     */
    public static File createFile(String dir, String name) {
        File file = new File(dir, name);
        try {
            file.getParentFile().mkdirs();
            return file.exists() || file.createNewFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Folder of the app's log files, ending with a separator.
     */
    public static String getLogsDir() {
        return getRootPath() + File.separator + DIR_LOGS + File.separator;
    }

    /**
     * Folder of the local album (the snapshots and recordings of the display), ending with a
     * separator.
     */
    public static String getAlbumDir() {
        return getRootPath() + File.separator + "Album" + File.separator;
    }

    /**
     * Path of the audio file fileName in the app's audio folder, which is made when missing.
     */
    public static String getDownloadAudio(String fileName) {
        File dir = new File(getRootPath() + File.separator + "Audio");
        dir.mkdirs();
        return dir.getPath() + File.separator + fileName;
    }

    /**
     * Path of the cached advertisement image fileName.
     */
    public static String getIMGADV(String fileName) {
        return getRootPath() + File.separator + DIR_ADV + File.separator + fileName;
    }

    /**
     * Writes the bitmap as a JPEG to path, creating its folder.
     *
     * @return whether the file was written
     */
    public static boolean savePicCache(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        mkdirs(file.getParentFile());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            Log.i(TAG, "savePicCache: " + path, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Before initialize has run, paths point where initialize puts the folder when shared storage
     * is writable.
     */
    private static synchronized String getRootPath() {
        if (mRootDir != null) {
            return mRootDir.getAbsolutePath();
        }
        return new File(Environment.getExternalStorageDirectory(), APP_FILE_PATH).getAbsolutePath();
    }

    private static boolean isWritableDir(File dir) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        mkdirs(dir);
        return dir.isDirectory() && dir.canWrite();
    }

    private static void mkdirs(File dir) {
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.i(TAG, "mkdirs: cannot create " + dir);
        }
    }

    /**
     * The text of an assets file, "" when there is no such file.
     */
    public static String getAssetFileToString(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Deletes the files in a directory, and the directory itself when deleteSelf is set.
     */
    public static void deleteDirectory(Context context, String dirPath, boolean deleteSelf) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(context, file.getPath(), true);
                } else if (!file.delete()) {
                    Log.i(TAG, "deleteDirectory: cannot delete " + file);
                }
            }
        }
        if (deleteSelf && dir.exists() && !dir.delete()) {
            Log.i(TAG, "deleteDirectory: cannot delete " + dir);
        }
    }

    /**
     * The file of a picked picture: a file URI's path, or the media store's DATA column of a
     * content URI; null when there is none.
     */
    public static File uriToFile(android.net.Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return new File(uri.getPath());
        }
        try (android.database.Cursor cursor = context.getContentResolver().query(uri,
                new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path == null ? null : new File(path);
            }
        }
        return null;
    }

    /**
     * A content URI of a picture file for a web page's file chooser: the media store's entry of
     * the file, or the file URI when the media store has none.
     */
    public static android.net.Uri getImageContentUri(Context context, File file) {
        try (android.database.Cursor cursor = context.getContentResolver().query(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{android.provider.MediaStore.Images.Media._ID},
                android.provider.MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return android.content.ContentUris.withAppendedId(
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        }
        return android.net.Uri.fromFile(file);
    }
}
