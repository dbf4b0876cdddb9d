package com.bradelor.moduleperson.activity.help;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.fragment.HelpPageFragment;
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
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.main_person_content, fragment).commit();
        }
    }
}
