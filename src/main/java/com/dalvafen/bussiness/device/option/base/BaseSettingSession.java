package com.dalvafen.bussiness.device.option.base;

import com.dalvafen.bussiness.device.option.SetOptionSession;

/**
 * Base of the set sessions; the subclass sends the command the way its device type needs.
 */
public abstract class BaseSettingSession extends BaseOptionSession implements SetOptionSession {

    protected BaseSettingSession(CommonOption option) {
        super(option);
    }
}
