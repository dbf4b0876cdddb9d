/*
 * Lists time zones read from an XML resource, each with a localized name and a GMT offset text,
 * and hands the tapped entry to the SettingCallInfo set on the fragment. onCreateView prepares the
 * list view, and initBase, called afterwards, sets the title and fills mTimeZoneList. The inner
 * adapter shows that same list, and a row's holder reads the entry at its adapter position when
 * tapped. Offsets are kept as signed integer codes and turned into "h:mm" text by handleTimeStr.
 */
package com.bravora.modulemain.activity.ipad;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.utils.ResFormatUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 设备选择时区
 */
public class TimeZoneFragment extends Fragment {
    private static final String TAG = "TimeZoneFragment";
    public static final String RESULT_INFO = "result_info";
    protected Context mContext;
    protected View mRootView;
    private TimeZoneRecyclerAdapter mAdapter;

    JARecyclerView mRecyclerView;
    TextView mTitle;

    private SettingCallInfo settingCallInfo;
    /**
     * Filled by initData and handed to the adapter as it is, so the adapter shows this very list.
     */
    private List<TimeZoneInfo> mTimeZoneList = new ArrayList<>();

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_timezone, null);
        mRecyclerView = (JARecyclerView) mRootView.findViewById(R.id.recycler_view);
        mTitle = (TextView) mRootView.findViewById(R.id.common_title_tv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SettingItemDecoration(mContext, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enableDivider(int position) {
                return true;
            }

            @Override
            public boolean enablePadding(int position) {
                return true;
            }
        }));
        return mRootView;
    }

    /**
     * Must be called after onCreateView, since the title uses mTitle and initData sets the adapter
     * on mRecyclerView.
     */
    public void initBase() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_setting_select_time));
        initData();
    }

    private void initData() {
        mAdapter = new TimeZoneRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Only start tags named "timezone" produce an entry, and the first attribute of each one
        // is taken as the time zone id; the loop walks every parser event until END_DOCUMENT.
        XmlResourceParser parser = getResources().getXml(R.xml.timezones);
        int offsetTime;
        String title;
        String content;
        try {
            mTimeZoneList.clear();
            while (parser.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("timezone")) {
                    // TimeZone.getTimeZone returns GMT for an id it does not know, so such an
                    // entry gets offset 0. getRawOffset leaves out daylight saving.
                    TimeZone timeZone = TimeZone.getTimeZone(parser.getAttributeValue(0));
                    // 偏移量按 小时*100+分钟 表示，如 +5:45 为 545
                    float offsetHours = timeZone.getRawOffset() / 36000 * 1.0F / 100.0F;
                    offsetTime = (int) offsetHours * 100 + (int) ((offsetHours - (int) offsetHours) * 60);
                    Log.d(TAG, "initData: ------->" + parser.getAttributeValue(0) + "---" + timeZone.getDisplayName() + "--" + offsetTime);
                    TimeZoneInfo info = new TimeZoneInfo();
                    info.setOffsetTime(offsetTime);
                    info.setId(parser.getAttributeValue(0));

                    // The id with slashes replaced by underscores, such as "Asia/Shanghai" to
                    // "Asia_Shanghai", is passed to ResFormatUtil.getResString to get the title.
                    title = info.getId();
                    title = title.replaceAll("/", "_");
                    title = ResFormatUtil.getResString(mContext, title);
                    info.setTitle(title);
                    // Only non-negative codes get an explicit "+", because negative ones already
                    // carry "-" from handleTimeStr. For example, 545 gives "GMT +5:45", -330 gives
                    // "GMT -3:30" and 0 gives "GMT +0:00".
                    if (offsetTime >= 0) {
                        content = "GMT +";
                        content += handleTimeStr(offsetTime);
                    } else {
                        content = "GMT ";
                        content += handleTimeStr(offsetTime);
                    }
                    info.setContent(content);
                    mTimeZoneList.add(info);
                }
                parser.next();
            }
            // If parsing throws, the exception is only printed and the list stays empty.
            // mTimeZoneList is cleared first, so calling this again does not duplicate entries.
            mAdapter.setData(mTimeZoneList);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after success and after either exception, so the parser is closed in every
            // case.
            parser.close();
        }

    }

    /**
     * Puts a colon before the last two digits of the code: 545 becomes "5:45" and -1000 becomes
     * "-10:00". Zero is handled first, because "0" has fewer than two digits and the substring
     * calls would throw.
     */
    private String handleTimeStr(int offsetTime) {
        if (offsetTime == 0) {
            return "0:00";
        }
        String digits = String.valueOf(offsetTime);
        String left = digits.substring(0, digits.length() - 2);
        String right = digits.substring(digits.length() - 2);
        return left + ":" + right;
    }

    /**
     * An inner class, so it can use mContext for inflation and its holders can reach
     * settingCallInfo.
     */
    public class TimeZoneRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<TimeZoneInfo> mData;

        /**
         * Keeps the passed list itself rather than a copy, then redraws every row.
         */
        public void setData(List<TimeZoneInfo> data) {
            mData = data;
            notifyDataSetChanged();
        }

        public TimeZoneRecyclerAdapter() {
            mData = new ArrayList<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_timezone, parent, false);
            return new TimeZoneViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TimeZoneInfo info = mData.get(position);
            ((TimeZoneViewHolder) holder).itemContentTv.setText(info.getContent());
            ((TimeZoneViewHolder) holder).itemTitleTv.setText(info.getTitle());
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class TimeZoneViewHolder extends RecyclerView.ViewHolder {
            @BindView(R2.id.item_title_tv)
            TextView itemTitleTv;
            @BindView(R2.id.item_content_tv)
            TextView itemContentTv;

            public TimeZoneViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R2.id.item_bg_ll)
            void onClickBg(View view) {
                // The item is passed with the fixed code 10, and only when a callback has been
                // set and the position is known.
                // getAdapterPosition can return NO_POSITION (-1) while a layout change is in
                // progress, in which case the tap is ignored.
                int position = getAdapterPosition();
                if (settingCallInfo != null && position != RecyclerView.NO_POSITION) {
                    settingCallInfo.updateTimeZone(10, mData.get(position));
                }
            }
        }
    }


    protected String getSourceString(int sourceID) {
        return getResources().getString(sourceID);
    }

    protected void setBaseTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Serializable value for one row: the zone id, localized title, display offset text and the
     * integer offset code. The whole object is passed to SettingCallInfo.updateTimeZone.
     */
    public static class TimeZoneInfo implements Serializable {
        // 如："Asia/Shanghai"
        private String id;
        private String title;
        private String content;
        private int offsetTime;  // 相对于格林威治时间的差距

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getOffsetTime() {
            return offsetTime;
        }

        public void setOffsetTime(int offsetTime) {
            this.offsetTime = offsetTime;
        }
    }
}
