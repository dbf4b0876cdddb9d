package com.bravora.modulemain.cloud;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.Interval;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.device.cloud.CloudOperator;
import com.dalvafen.bussiness.device.event.RecordEvents;
import com.dalvafen.bussiness.pojo.CloudRecordInfo;
import com.dalvafen.bussiness.pojo.RecordInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudContentInfo;
import com.dalvafen.http.pojo.cloud.CloudRecordListInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cloud recordings of a channel, from the API server's list of what the channel's cloud
 * service keeps (searched by the camera's local time written as UTC seconds). Each record is a
 * {@link CloudRecordInfo} of the recording's playlist path, and this is its operator: the picture
 * is fetched from the storage with the access token, and the playlist with its segments' links is
 * signed by the server. A failed search answers the server's result code (-2 refused, -1 not
 * reached).
 */
public class JACloudEvent extends RecordEvents implements CloudOperator {

    /** The playlist paths of the records found, by their start. */
    private final Map<Integer, String> mPaths = new ConcurrentHashMap<>();
    private volatile int mTokenPrefix;
    private volatile int mCloudType;

    @Override
    protected int search(int startTimeInSeconds, int endTimeInSeconds, final Receiver receiver) {
        if (mCamera == null || mCamera.getConnectKey() == null) {
            return -1;
        }
        OpenAPIManager.getInstance().getCloudController().getCloudRecordList(
                UserCache.getInstance().getAccessToken(), mCamera.getConnectKey(), mCamera.getChannel(),
                startTimeInSeconds, endTimeInSeconds, CloudRecordListInfo.class,
                new JAResultListener<Integer, CloudRecordListInfo>() {
                    @Override
                    public void onResultBack(Integer code, CloudRecordListInfo info, IOException e) {
                        List<int[]> records = new ArrayList<>();
                        if (code != 1 || info == null || info.getList() == null) {
                            receiver.onRecords(code == 1 ? -1 : code, records);
                            return;
                        }
                        mTokenPrefix = info.getToken_prefix();
                        mCloudType = info.getCloud_type();
                        for (CloudRecordListInfo.Record record : info.getList()) {
                            mPaths.put(record.getStart_time(), record.getPath());
                            records.add(new int[]{record.getStart_time(), record.getEnd_time(), record.getType()});
                        }
                        receiver.onRecords(0, records);
                    }
                });
        return 0;
    }

    @Override
    protected RecordInfo newRecord(int start, int end, int type) {
        CloudRecordInfo record = new CloudRecordInfo(mPaths.get(start), new Interval(start, end), type, mCloudType);
        record.setTokenPrefix(mTokenPrefix);
        record.bindOperator(this);
        return record;
    }

    @Override
    public String getThumbnail(int cloudType, int tokenPrefix, String path) {
        String token = UserCache.getInstance().getAccessToken();
        if (token == null) {
            return null;
        }
        return VRCamOpenApi.getHostName() + "/cloud/object" + path + "?access_token=" + token;
    }

    /**
     * Hands the callback the playlist: 0 and its text; for a refusal the server's error number and
     * its answer as it came (e.g. 3102 for a recording the storage does not keep); -1 and the
     * failure when the server was not reached.
     */
    @Override
    public void signContent(int cloudType, int tokenPrefix, String path, final BusCallback callback) {
        OpenAPIManager.getInstance().getCloudController().signCloudContent(
                UserCache.getInstance().getAccessToken(), cloudType, tokenPrefix, path, CloudContentInfo.class,
                new JAResultListener<Integer, CloudContentInfo>() {
                    @Override
                    public void onResultBack(Integer code, CloudContentInfo info, IOException e) {
                        if (code == 1 && info != null) {
                            callback.onDataAvailable(0, info.getContent(), null);
                        } else if (info != null) {
                            callback.onDataAvailable(info.getError(), info.toString(), null);
                        } else {
                            callback.onDataAvailable(-1, null, e != null ? e : new IOException("no answer"));
                        }
                    }
                });
    }
}
