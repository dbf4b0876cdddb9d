package com.bradelor.moduleperson.activity.help;

import android.os.Bundle;

import com.bradelor.moduleperson.fragment.HelpPageFragment;
import com.chenenyu.router.annotation.Route;

/**
 * The help of a step of adding a device, which the add-device guides open: the ODM file's help
 * topic named by the extra INTENT_HELP_INFO (a topic name), by default the start-configuration
 * prompt that both guides explain.
 */
@Route("com.bradelor.moduleperson.activity.help.QuestHelpV2Activity")
public class QuestHelpV2Activity extends HelpPageActivity {

    @Override
    protected Bundle helpArguments() {
        String name = getIntent().getStringExtra(HelpPageFragment.INTENT_HELP_INFO);
        return odmTopic(name == null ? "adddevice_start_configuration_prompt" : name);
    }
}
