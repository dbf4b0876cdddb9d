package com.bravora.modulemain.base;

/**
 * Base of GroupDisplayActivity: BasePlayActivity's panels and jobs, bound by
 * BaseDisplayActivity02_ViewBinding (the group screen has no loading view or network row).
 */
public abstract class BaseDisplayActivity02 extends BasePlayActivity {
}
