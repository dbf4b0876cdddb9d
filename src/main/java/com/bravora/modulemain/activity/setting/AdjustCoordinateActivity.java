package com.bravora.modulemain.activity.setting;

import com.bravora.modulemain.base.BaseSettingActivity;

/**
 * The centre correction of a fisheye camera. So far only which mounts it corrects; the screen
 * that its _ViewBinding describes is not written yet.
 */
public class AdjustCoordinateActivity extends BaseSettingActivity {

    private static final String[] MODES = {"wall", "ceiling", "table", "p720", "meeting"};

    /**
     * @param fixMode the mount a fisheye camera reports
     * @return whether the screen corrects a camera on that mount
     */
    public static boolean checkMode(String fixMode) {
        for (String mode : MODES) {
            if (mode.equals(fixMode)) {
                return true;
            }
        }
        return false;
    }
}
