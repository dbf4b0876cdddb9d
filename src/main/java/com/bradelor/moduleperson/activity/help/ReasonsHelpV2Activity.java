package com.bradelor.moduleperson.activity.help;

import com.chenenyu.router.annotation.Route;

/**
 * The reasons why adding a device failed, which the failure screen opens with the ODM file's
 * topic (extra INTENT_HELP_INFO, a JAHelp.HelpsBean): a help page like HelpPageActivity's.
 */
@Route("com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity")
public class ReasonsHelpV2Activity extends HelpPageActivity {
}
