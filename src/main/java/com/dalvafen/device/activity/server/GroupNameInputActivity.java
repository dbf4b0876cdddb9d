/*
 * Reads a trimmed group name and hands it to the channel screen through startActivityForResult.
 * The request code links the result back to this screen. Only RESULT_OK for that code closes this
 * screen, so backing out of the channel screen returns here with the name still in the field.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;

/**
 * Adding a group, from the group page's add cell: the group's name, then next opens the channel
 * choice ({@link GroupChannelSelectActivity} with extra {@link GroupChannelSelectActivity#INTENT_GROUP_NAME}),
 * which makes the group. This screen closes when the group is made.
 */
@Route("com.dalvafen.device.activity.server.GroupNameInputActivity")
public class GroupNameInputActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to tell that a result came from the channel screen.
     */
    private static final int REQUEST_CHANNELS = 1;

    private EditText mNameEdt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_group_name_input);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_add_group));
        mNameEdt = findViewById(R.id.group_name_edt);
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
    }

    private void onNextClicked() {
        // Trimming means a name made only of spaces counts as empty and is refused.
        String name = mNameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(SrcStringManager.SRC_adddevice_set_name);
            return;
        }
        Intent intent = new Intent(this, GroupChannelSelectActivity.class);
        intent.putExtra(GroupChannelSelectActivity.INTENT_GROUP_NAME, name);
        // Started for a result so that this screen learns when the group has been saved.
        startActivityForResult(intent, REQUEST_CHANNELS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out of the channel screen, leaves this screen open.
        if (requestCode == REQUEST_CHANNELS && resultCode == RESULT_OK) {
            finish();
        }
    }
}
