package com.dalvafen.bussiness.device.option.base;

import com.dalvafen.bussiness.device.option.GetOptionSession;

/**
 * Base of the get sessions; the subclass sends the command the way its device type needs.
 */
public abstract class BaseGettingSession extends BaseOptionSession implements GetOptionSession {

    protected BaseGettingSession(CommonOption option) {
        super(option);
    }
}
