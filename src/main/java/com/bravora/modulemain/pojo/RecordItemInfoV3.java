package com.bravora.modulemain.pojo;

/**
 * A recording chosen for download: its span (seconds), kind, the file it goes to, how far the
 * download got (0 to 100) and whether its row is checked.
 */
public class RecordItemInfoV3 {

    private final int mStartTime;
    private final int mEndTime;
    private final int mType;
    private String mFilePath;
    private volatile int mProgress;
    private boolean mChecked;

    public RecordItemInfoV3(int startTime, int endTime, int type) {
        mStartTime = startTime;
        mEndTime = endTime;
        mType = type;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public int getEndTime() {
        return mEndTime;
    }

    public int getType() {
        return mType;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
