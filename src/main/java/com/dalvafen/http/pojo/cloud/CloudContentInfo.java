package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer of signCloudContent: the recording's playlist, its segments' links signed for a while.
 */
public class CloudContentInfo extends BaseInfo {

    private String content;

    public String getContent() {
        return content;
    }
}
