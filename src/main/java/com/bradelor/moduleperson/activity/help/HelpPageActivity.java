package com.bradelor.moduleperson.activity.help;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.fragment.HelpPageFragment;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.chenenyu.router.annotation.Route;

/**
 * A help page on its own screen: hosts HelpPageFragment with the topic of the extra
 * INTENT_HELP_INFO.
 */
@Route("com.bradelor.moduleperson.activity.help.HelpPageActivity")
public class HelpPageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_help_page);
        if (savedInstanceState == null) {
            HelpPageFragment fragment = new HelpPageFragment();
            fragment.setArguments(helpArguments());
            getSupportFragmentManager().beginTransaction().replace(R.id.main_person_content, fragment).commit();
        }
    }

    /**
     * The fragment's arguments: the extras, whose INTENT_HELP_INFO is the topic.
     */
    protected Bundle helpArguments() {
        return getIntent().getExtras();
    }

    /**
     * Arguments that show the ODM file's help topic of this name (none when the file has none).
     */
    protected static Bundle odmTopic(String name) {
        Bundle arguments = new Bundle();
        JAHelp jaHelp = JAODMManager.mJAODMManager == null ? null : JAODMManager.mJAODMManager.getJaHelp();
        if (jaHelp != null && jaHelp.getHelps() != null) {
            for (JAHelp.HelpsBean help : jaHelp.getHelps()) {
                if (name.equals(help.getName())) {
                    arguments.putSerializable(HelpPageFragment.INTENT_HELP_INFO, help);
                }
            }
        }
        return arguments;
    }
}
