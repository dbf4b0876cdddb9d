/*
 * Shows the device-list layout in an activity reachable through the router path in its @Route
 * annotation, with ButterKnife filling mRecyclerView from that layout.
 */
package com.bravora.modulemain.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseActivity;

@Route("com.bravora.modulemain.activity.TestActivity")
public class TestActivity extends BaseActivity {

    private static final String TAG = "TestActivity";

    /**
     * The id comes from R2 because annotation values need constants in a library module.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_fragment_device_list_layout);
        // Must follow setContentView, since binding searches the views that call creates.
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
