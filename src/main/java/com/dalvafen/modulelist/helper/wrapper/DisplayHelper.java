/*
 * Answers display questions for one device: whether live view and playback are allowed, its
 * timezone and millisecond offset, and the daylight saving shift in effect now. Timezones come
 * from the device options first and from a per-UID DisplayOption cache otherwise, converted to
 * hours times 100. getDST uses getTimezone to shift the current time into device local time, and
 * getTimezoneOffset and getDST keep their results in fields until reset() clears them.
 */
package com.dalvafen.modulelist.helper.wrapper;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.absInterface.DisplayAPI;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.cache.DisplayCache;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.protocol.DaylightSavingTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DisplayHelper implements DisplayAPI {

    public static final String RECORD_DATE_NVR_VERSION = "02080900";
    public static final String SUPPORT_LIGHT_NVR_VERSION = "0208090c";
    public static final String REFACTOR_GATEWAY_VERSION = "3000000";

    private DeviceWrapper mWrapper;

    /**
     * Both fields use -1 for not yet computed; reset() puts them back so the next getter call
     * works the value out again.
     */
    private int mTimezoneOffset = -1;
    private int mDST = -1;
    private DisplayOption mDisplayOption;

    public DisplayHelper(DeviceWrapper wrapper) {
        this.mWrapper = wrapper;
    }

    @Override
    public void reset() {
        mTimezoneOffset = -1;
        mDST = -1;
    }

    @Override
    public int getDSTOffset() {
        return 0;
    }

    @Override
    public boolean isLiveEnabled() {
        Options options = mWrapper.getDevice().getOptions();
        // Until the device options have been fetched the feature counts as enabled, and a null
        // flag after fetching counts as enabled too.
        if (!options.isGot()) {
            return true;
        }

        Boolean enable = options.isLiveFeatureEnabled(false);
        return enable == null ? true : enable;
    }

    @Override
    public boolean isPlaybackEnabled() {
        Options options = mWrapper.getDevice().getOptions();
        if (!options.isGot()) {
            return true;
        }

        Boolean enable = options.isPlaybackFeatureEnabled(false);
        return enable == null ? true : enable;
    }

    @Override
    public Integer getTimezone() {
        // A device timezone of null or 0 falls back to the cached timezone, and a cached -1 means
        // no timezone is known, so null is returned.
        Integer deviceTimezone = mWrapper.getDevice().getOptions().getTimezone(false);
        int cachedTimezone = mWrapper.getDisplay().getCache().getTimezone();
        // 设备时区为空或为0时使用缓存的时区
        return (deviceTimezone == null || deviceTimezone == 0) ? (cachedTimezone == -1 ? null : convertDevTimezone2RealTimezone(cachedTimezone)) : Integer.valueOf(convertDevTimezone2RealTimezone(deviceTimezone));
    }

    /**
     * Turns an HHMM value into hours times 100 by replacing the minute part with its share of an
     * hour: 530 keeps 500 and turns 30 minutes into 50, giving 550. Java's % keeps the sign, so
     * -330 gives -300 plus -50, which is -350.
     */
    private static int convertDevTimezone2RealTimezone(int devTimezone) {// 分钟部分转换为小时的百分之一
        int minutes = devTimezone % 100;
        return devTimezone - minutes + (int) (minutes * 1.0f / 60.0f * 100);
    }

    @Override
    public int getTimezoneOffset() {
        // Only values of zero or more are reused, so a negative offset, which a timezone west of
        // UTC gives, is computed again on each call, as is an unknown timezone left at -1.
        if (mTimezoneOffset >= 0) {
            return mTimezoneOffset;
        }

        // NVRs, touch NVRs and gateways at or above REFACTOR_GATEWAY_VERSION get a fixed offset of
        // 0 and skip the timezone lookup.
        if (mWrapper.isNVR() || (mWrapper.isGateway() && mWrapper.isGreaterOrEqualVersion(REFACTOR_GATEWAY_VERSION)) || mWrapper.isTouchNVR()) {
            mTimezoneOffset = 0;
        }

        if (mTimezoneOffset < 0) {
            Integer timezone = getTimezone();
            if (timezone != null) {
                // The timezone is hours times 100, so timezone * 36000 gives milliseconds. For
                // example, 800 gives 28,800,000, which is 8 hours.
                mTimezoneOffset = timezone * 360 * 100;
            }
        }
        return mTimezoneOffset;
    }

    @Override
    public int getDST() {
        // mDST is stored only when DST is found in effect, so every 0 result is worked out again
        // on the next call.
        if (mDST >= 0) {
            return mDST;
        }

        Options options = mWrapper.getDevice().getOptions();
        Boolean enable = options.isDaylightSavingTimeEnabled(false);
        if (enable != null && !enable) {
            return 0;
        }

        String dstString = options.getDaylightSavingTime(false);
        RemoteInfo.DaylightSavingTimeClass dst = JAGson.getInstance().fromJson(dstString, RemoteInfo.DaylightSavingTimeClass.class);
        if (dst == null) {
            return 0;
        }
        List<RemoteInfo.WeekClass> weeks = dst.getWeek();
        if (weeks == null || weeks.isEmpty()) {
            return 0;
        }

        int now = (int) (System.currentTimeMillis() / 1000);
        // The year comes from the phone's default timezone and places this year's start and end
        // rules.
        int year = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.ENGLISH).format(new Date(now * 1000L)));
        // This shifts epoch seconds to local time. Timezone hundredths of an hour times 36 gives
        // seconds, so 800 gives 28,800. If getTimezone() returns null, no DST is applied.
        Integer timezone = getTimezone();
        if (timezone == null) {
            return 0;
        }
        int zoneTime = now + timezone * 36;
        int startTime = 0, endTime = 0;
        int startMonth = 0, endMonth = 0;
        // Entries typed "start" set the start and any other type sets the end; a later entry of
        // the same kind overwrites an earlier one.
        for (RemoteInfo.WeekClass week : weeks) {
            if ("start".equals(week.getType())) {
                startMonth = week.getMonth();
                startTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(year, week.getMonth(), week.getWeek(),
                        week.getWeekday(), week.getHour(), week.getMinute());
            } else {
                endMonth = week.getMonth();
                endTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(year, week.getMonth(), week.getWeek(),
                        week.getWeekday(), week.getHour(), week.getMinute());
            }
            // 针对格陵兰岛等夏令时跨年的时区做一下特殊处理
            if (startMonth > endMonth && "Greenland".equals(dst.getCountry())) {
                if ("start".equals(week.getType())) {
                    startTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(year, week.getMonth(), week.getWeek(),
                            week.getWeekday(), week.getHour(), week.getMinute());
                } else {
                    endTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(year + 1, week.getMonth(), week.getWeek(),
                            week.getWeekday(), week.getHour(), week.getMinute());
                }
            }
        }

        // DST applies only when local time is at or after the start and local time plus the offset
        // in seconds is before the end; an offset of 60 minutes adds 3600 seconds.
        if (zoneTime < startTime || endTime <= zoneTime + dst.getOffset() * 60) { // 未开始或者已结束
            return 0;
        }
        // The DST offset is in minutes and becomes hours times 100. For example, 60 gives 100.
        // Scaling before dividing keeps the half hour, so 90 gives 150.
        mDST = dst.getOffset() * 100 / 60; // 转成小时乘100
        return this.mDST;
    }

    @Override
    public DisplayOption getCache() {
        // Created from the device UID on first use and then reused.
        if (mDisplayOption == null) {
            mDisplayOption = DisplayCache.getNewInstance(mWrapper.getUID());
        }
        return mDisplayOption;
    }
}
