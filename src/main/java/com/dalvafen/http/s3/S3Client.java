/*
 * Runs bucket listings, object downloads and signed-URL requests through one S3Library instance,
 * using settings from the nested Builder plus credentials passed on each call. Every request first
 * gets a tag from S3Library's static prepare/isReady queue and then hands the tag, the builder
 * fields and the credentials to the library. Library callbacks write into shared fields: listing
 * strings collect in a JSONArray, object bytes join into one buffer, and a completion goes to
 * whichever result or data callback is set. One mRequest handle cancels the whole client by
 * clearing the running flag, which every callback and the wait loop check.
 */
package com.dalvafen.http.s3;

import android.text.TextUtils;
import android.util.Log;

import com.juan.base.log.JALog;
import com.dalvafen.s3library.S3Library;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class S3Client {

    private static final String TAG = "S3Client";

    private S3Library mS3Library;
    private S3ResultCallback mCallback;
    private S3DataCallback mDataCallback;
    private JSONArray mJSONArray;
    private byte[] mData;
    private boolean mIsTruncated;
    private String mNextMarker;
    private Builder mBuilder;
    /**
     * Starts true and is set false only by mRequest.cancel, and nothing sets it back, so a
     * cancelled client stays cancelled. It is volatile so that a cancel from another thread ends
     * the spin in waitOtherRequest and makes later library callbacks return early.
     */
    private volatile boolean mIsRunning = true;

    /**
     * Result of the previous completion after the success override below; -1 means no completion
     * has been seen since the current request started. With that rule, completions with results 0
     * then 5 are delivered as 0 then 0.
     */
    private int mLastRequestResult = -1;
    /**
     * Counts completions that arrive while running and is passed to S3ResultCallback with each
     * result; it is never reset.
     */
    private int mRequestCount = 0;

    /**
     * Cancelling clears the running flag first, then cancels and drops the library instance, so
     * callbacks that are still in flight see the flag and return without touching shared state.
     */
    private final S3Request mRequest = new S3Request() {
        @Override
        public void cancel() {
            mIsRunning = false;
            if (null != mS3Library) {
                mS3Library.cancel();
                mS3Library = null;
            }
        }

        @Override
        public boolean isCanceled() {
            return !mIsRunning;
        }
    };

    private S3Client(Builder builder) throws IllegalArgumentException {
        // The builder is kept rather than copied, so its fields are read again on every request.
        mBuilder = builder;
        init();
    }

    private void init() {
        mS3Library = new S3Library(new S3Library.S3LibraryRequestCallback() {
            @Override
            public void onRequestStart() {
                Log.d(TAG, "onRequestStart: ");
            }

            @Override
            public void onRequestComplete(final int result, final String msg) {
                JALog.d(TAG, () -> "onRequestComplete() called with: result = [" + result + "], msg = [" + msg + "]");
                if (!mIsRunning) {
                    return;
                }

                mRequestCount++;
                int currentResult = result;
                // once the current request has succeeded, its later failures are reported as success
                if (0 != currentResult && 0 == mLastRequestResult) {
                    currentResult = 0;
                }
                mLastRequestResult = currentResult;
                // The result callback takes priority: if requestList and requestObject have both
                // been called, both callbacks are set and only the result callback is told.
                if (null != mCallback) {
                    handleResultCallback(currentResult);
                } else if (null != mDataCallback) {
                    handleDataCallback(currentResult);
                }
            }

            @Override
            public void onRequestData(final int length, byte[] data) {
                JALog.d(TAG, () -> "onRequestData: " + length);
                if (!mIsRunning) {
                    return;
                }

                // The first chunk is kept as given. Each later chunk is appended by copying into a
                // longer array, using only its first length bytes; a 4-byte chunk followed by a
                // 3-byte chunk gives a 7-byte buffer with the second chunk at offset 4.
                if (null == mData) {
                    mData = data;
                } else {
                    byte[] buffer = Arrays.copyOf(mData, mData.length + length);
                    System.arraycopy(data, 0, buffer, mData.length, length);
                    mData = buffer;
                }
            }

            @Override
            public void onListBucketData(String buffer, boolean isTruncated, String nextMarker) {
                JALog.d(TAG, () -> "onListBucketData() called with: buffer = [" + buffer + "] + " + mIsRunning + " / " + isTruncated + " / " + nextMarker);
                if (!mIsRunning) {
                    return;
                }

                // Each listing page is added as one string element. The truncation flag and next
                // marker are overwritten each time, so only the latest page's paging state
                // remains.
                if (null == mJSONArray) {
                    mJSONArray = new JSONArray();
                }
                mJSONArray.put(buffer);
                mIsTruncated = isTruncated;
                mNextMarker = nextMarker;
            }
        });
    }

    /**
     * On success with no pages, the caller gets "[]". On failure with no pages, it gets null. With
     * a listKey such as "items", the array is wrapped as {"items":[...]}. If the put fails, the
     * exception is printed and the object is still serialised.
     */
    private void handleResultCallback(int result) {
        String resultData = null;
        if (0 == result && null == mJSONArray) {
            mJSONArray = new JSONArray();
        }
        if (null != mJSONArray) {
            if (!TextUtils.isEmpty(mBuilder.listKey)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(mBuilder.listKey, mJSONArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resultData = jsonObject.toString();
            } else {
                resultData = mJSONArray.toString();
            }
        }
        S3ResultCallback callback = mCallback;
        if (null != callback) {
            final String finalResultData = resultData;
            // The callback's return value only controls whether the delivered text is logged.
            if (callback.onResponse(result, finalResultData, mIsTruncated, mNextMarker, mRequestCount)) {
                JALog.d(TAG, () -> "onRequestComplete: resultData = " + finalResultData);
            }
        }
    }

    /**
     * Passes on the collected bytes, which may be null if no data arrived, and then clears the
     * buffer so the next download starts empty.
     */
    private void handleDataCallback(int result) {
        S3DataCallback callback = mDataCallback;
        if (null != callback) {
            callback.onResponse(result, mData);
        }
        mData = null;
    }

    public S3Request getRequest() {
        return mRequest;
    }

    /**
     * Spins until the static queue marks this tag ready. It returns -1 and releases the tag if the
     * client is cancelled during the wait. The check after the loop also catches a cancel that
     * lands between the last loop check and the ready result.
     */
    private int waitOtherRequest(String method, String file) {
        int tag = S3Library.prepare();
        JALog.d(TAG, () -> "wait: " + method + " subject = " + file + " tag = " + tag);
        while (!S3Library.isReady(tag)) {
            if (!mIsRunning) {
                JALog.d(TAG, () -> "cancel: " + method + " subject = " + file);
                S3Library.cancel(tag);
                return -1;
            }
        }
        if (!mIsRunning) {
            JALog.d(TAG, () -> "cancel: " + method + " subject = " + file);
            S3Library.cancel(tag);
            return -1;
        }
        JALog.d(TAG, () -> "wait over: " + method + " subject = " + file);
        return tag;
    }

    /**
     * Returns false only when cancelled while waiting. True means the listing was handed to the
     * library, not that it succeeded.
     */
    public boolean requestList(String access, String secret, String token, String subject, S3ResultCallback callback) {
        int tag = waitOtherRequest("requestList", subject);
        if (tag < 0) {
            return false;
        }
        mCallback = callback;
        mLastRequestResult = -1;
        // Clears pages from an earlier call so they are not merged into this listing's result.
        mJSONArray = null;
        mS3Library.requestListBucket(
                tag,
                mBuilder.url,
                mBuilder.bucket,
                subject,
                access,
                secret,
                token,
                mBuilder.region,
                mBuilder.marker,
                mBuilder.delimiter,
                mBuilder.maxKeys,
                mBuilder.timeout,
                mBuilder.stylePath);
        return true;
    }

    /**
     * With a callback, the bytes are delivered through handleDataCallback and null is returned.
     * Without one, whatever mData holds when the library call returns is returned.
     */
    public byte[] requestObject(String access, String secret, String token, String subject, S3DataCallback callback) {
        int tag = waitOtherRequest("requestObject", subject);
        if (tag < 0) {
            return null;
        }
        mDataCallback = callback;
        mCallback = null;
        mData = null;
        mLastRequestResult = -1;
        mS3Library.request(
                tag,
                mBuilder.url,
                mBuilder.bucket,
                subject,
                access,
                secret,
                token,
                mBuilder.region,
                mBuilder.stylePath);
        if (null == callback) {
            return mData;
        }
        return null;
    }

    public String requestSignedUrl(String access, String secret, String token, String subject, S3ResultCallback callback, boolean needWait) {
        // When needWait is false, a fresh tag is taken without waiting for isReady.
        int tag = needWait ? waitOtherRequest("requestSignedUrl", subject) : S3Library.prepare();
        if (tag < 0) {
            return null;
        }
        mCallback = callback;
        mLastRequestResult = -1;
        mJSONArray = null;
        mS3Library.requestSignedUrl(
                tag,
                mBuilder.url,
                mBuilder.bucket,
                subject,
                access,
                secret,
                token,
                mBuilder.region,
                mBuilder.stylePath);
        // The URL is read as the first string that onListBucketData collected after the library
        // call returns. If nothing was collected, the result is null.
        if (null == mJSONArray || mJSONArray.length() <= 0) {
            return null;
        }
        try {
            return (String) mJSONArray.get(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The defaults apply unless a setter is called: listing starts at an empty marker, uses "/" as
     * the delimiter, a timeout of 30 * 1000 and at most 1000 keys. url and bucket stay null.
     */
    public static final class Builder {
        private String url;
        private String bucket;
        private String region = "us-east-2";
        private String listKey;
        private String marker = "";
        private String delimiter = "/";
        private int stylePath;
        private int timeout = 30 * 1000;
        private int maxKeys = 1000;

        public Builder host(String url) {
            this.url = url;
            return this;
        }

        public Builder target(String name) {
            bucket = name;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder endOf(String delimiter) {
            this.delimiter = delimiter;
            return this;
        }

        public Builder listKey(String key) {
            this.listKey = key;
            return this;
        }

        public Builder region(String region) {
            this.region = region;
            return this;
        }

        public Builder marker(String marker) {
            this.marker = marker;
            return this;
        }

        public Builder maxKeys(int maxKeys) {
            // Clamps to 1..1000, so 0 becomes 1 and 5000 becomes 1000.
            if (maxKeys < 1) {
                maxKeys = 1;
            } else if (maxKeys > 1000) {
                maxKeys = 1000;
            }
            this.maxKeys = maxKeys;
            return this;
        }

        public Builder stylePath(int stylePath) {
            // Clamps to 0 or 1, so -3 becomes 0 and 7 becomes 1.
            if (stylePath < 0) {
                this.stylePath = 0;
            } else {
                this.stylePath = Math.min(stylePath, 1);
            }
            return this;
        }

        /**
         * url and bucket are not checked here, so a client can be built with either one still
         * null.
         */
        public S3Client build() throws IllegalArgumentException {
            return new S3Client(this);
        }
    }
}
