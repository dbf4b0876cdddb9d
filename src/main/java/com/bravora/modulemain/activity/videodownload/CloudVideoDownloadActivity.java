package com.bravora.modulemain.activity.videodownload;

import com.bravora.modulemain.cloud.JACloudEvent;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud recordings of the day that cloud playback showed ("key_select_info_time", ms), of the
 * device ("uid_key") and channel, on the card recordings' screen: the checked ones are downloaded
 * from the cloud into the album, and the progress screen opens.
 */
@Route("com.bravora.modulemain.activity.videodownload.CloudVideoDownloadActivity")
public class CloudVideoDownloadActivity extends TFCardVideoDownloadActivity {

    @Override
    protected Events events(MonitorCamera camera) {
        if (camera.getCloudEvent() == null) {
            camera.bindCloudEvent(new JACloudEvent());
        }
        return camera.getCloudEvent();
    }

    @Override
    protected void download(DeviceWrapper wrapper, int channel, List<RecordItemInfoV3> chosen,
                            List<EventProperty> records) {
        List<CloudEventProperty> events = new ArrayList<>();
        for (EventProperty record : records) {
            events.add((CloudEventProperty) record);
        }
        startDownload(wrapper.getDevice(), channel, wrapper.getUID(), chosen, events);
    }
}
