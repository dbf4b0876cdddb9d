/*
 * Shows a fixed help text on what the states of a 4G card mean, inside the simple LTE layout that
 * the recharge and unlock screens also use. Only the title and the text view are filled, and the
 * layout's action button is left untouched.
 */
package com.bravora.modulemain.activity.lte;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * What the states of a 4G card mean.
 */
@Route("com.bravora.modulemain.activity.lte.SimCardStatusActivity")
public class SimCardStatusActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_lte_simple_layout);
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_online_status));
        bindFinish();
        ((TextView) findViewById(R.id.lte_text_tv)).setText(R.string.main_lte_sim_status_help);
    }
}
