package com.dalvafen.http.pojo.base;

import com.google.gson.Gson;

/**
 * Base of every server answer. When the server refuses a call (result code -2) the answer carries
 * the error number and its description in these fields.
 * <p>
 * The fields are protected: callers that upload an answer again (the private store) serialize it
 * with protected fields left out, so the error fields and the raw answer stay behind.
 */
public class BaseInfo {

    protected int error;

    protected String error_description;

    /**
     * The answer exactly as it came, for calls whose answer is not an object of fields (a list,
     * a bare value); null when the object was built another way.
     */
    protected transient String mRawData;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    /**
     * Keeps the answer text this object was read from; {@link #toString()} gives it back.
     */
    public void setRawData(String rawData) {
        mRawData = rawData;
    }

    /**
     * The answer text this object was read from (e.g. "[{...},{...}]" for a list answer); for an
     * object built on the phone, its fields as JSON.
     */
    @Override
    public String toString() {
        return mRawData != null ? mRawData : new Gson().toJson(this);
    }
}
