/*
 * Collects a channel's recordings between two times by asking the camera for pages of 100,
 * starting at page 1. Each page's items become records in one shared list, and the receiver gets
 * that list once: 0 when the last page is read, or -1 on the first error.
 */
package com.dalvafen.onenet.moduleonenet.device;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvafen.bussiness.device.event.RecordEvents;
import com.dalvafen.http.http.response.JAResponseListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;

/**
 * The recordings of a OneNet channel, from the OneNet video list (its times "yyyy-MM-dd HH:mm:ss",
 * GMT), read page by page; each is a timed recording. A failed search answers -1.
 */
public class OneNetEvents extends RecordEvents {

    private static final int PAGE_SIZE = 100;

    @Override
    protected int search(int startTimeInSeconds, int endTimeInSeconds, Receiver receiver) {
        if (mCamera == null) {
            return -1;
        }
        // The number returned is the first page request's own result, and later pages are fetched
        // inside its callback.
        return searchPage(startTimeInSeconds, endTimeInSeconds, 1, new ArrayList<int[]>(), receiver);
    }

    private int searchPage(final int start, final int end, final int page, final List<int[]> records,
                           final Receiver receiver) {
        // the connector takes the page where the camera passes the event tag
        return mCamera.searchRecordPage(start, end, page, PAGE_SIZE, 0, new JAResponseListener() {
            @Override
            public void onResponse(Call call, int statusCode, Object body) {
                JSONObject response = JSONObject.parseObject(body.toString());
                // Any nonzero errno ends the search with -1, still handing over the records that
                // earlier pages collected.
                if (response.getIntValue("errno") != 0) {
                    receiver.onRecords(-1, records);
                    return;
                }
                JSONObject data = response.getJSONObject("data");
                JSONArray list = data.getJSONArray("list");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                // The times are read as GMT, so the parsed values are epoch seconds whatever the
                // phone's own zone is.
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        // Each record is {start seconds, end seconds, 1}, from milliseconds
                        // divided by 1000; for example "1970-01-01 00:01:40" gives 100.
                        records.add(new int[]{(int) (format.parse(item.getString("start_time")).getTime() / 1000),
                                (int) (format.parse(item.getString("end_time")).getTime() / 1000), 1});
                    }
                } catch (ParseException e) {
                    receiver.onRecords(-1, records);
                    return;
                }
                // Another page is asked for only after a full page while fewer than total_count
                // are held; with a total of 250, the pages hold 100, 100 and 50, and the short
                // third page ends the search with 250 records.
                if (list.size() == PAGE_SIZE && records.size() < data.getIntValue("total_count")) {
                    searchPage(start, end, page + 1, records, receiver);
                } else {
                    receiver.onRecords(0, records);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                receiver.onRecords(-1, records);
            }
        });
    }
}
