/*
 * Supplies an expandable list with devices as groups and their channels as children, from three
 * parallel lists handed over by setData. Group i shows mNames[i] as its name and mDevices[i] as
 * its ID, and its children are the numbers in mChannels[i]. Both view methods reuse convertView
 * when given one and refill its text on every call.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bradelor.moduleperson.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices that have cloud services (groups: each device's name and ID) and their channels
 * with a service (children: "channel N", counted from 1).
 */
public class CloudDeviceAdapter extends BaseExpandableListAdapter {

    private final Context mContext;

    private List<String> mDevices = new ArrayList<>();

    private List<String> mNames = new ArrayList<>();

    private List<List<Integer>> mChannels = new ArrayList<>();

    public CloudDeviceAdapter(Context context) {
        mContext = context;
    }

    /**
     * The device IDs, their names and each device's channels, in the same order.
     */
    public void setData(List<String> devices, List<String> names, List<List<Integer>> channels) {
        // The lists are kept as passed, not copied. names and channels need at least as many
        // entries as devices, or the view and count methods index past their end. No change is
        // announced here, so the caller has to call notifyDataSetChanged afterwards.
        mDevices = devices;
        mNames = names;
        mChannels = channels;
    }

    @Override
    public int getGroupCount() {
        return mDevices.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each device needs a non-null channel list; an empty one gives a group with no children.
        return mChannels.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDevices.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChannels.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; because hasStableIds returns false, the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.person_item_cloud_device, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.cloud_device_name_tv)).setText(mNames.get(groupPosition));
        ((TextView) convertView.findViewById(R.id.cloud_device_id_tv)).setText(mDevices.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.person_item_cloud_channel, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.cloud_channel_tv)).setText(
                mContext.getString(R.string.person_order_channel, mChannels.get(groupPosition).get(childPosition) + 1));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
