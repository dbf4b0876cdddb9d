/*
 * Shares one device with another account and manages its existing shares through the share
 * controller of OpenAPIManager, with the cached access token on all three requests. Each request
 * (share, list, delete) answers on a callback that is moved to the UI thread and dropped once the
 * activity is destroyed. A successful share hands its link to MainActivity and closes this screen;
 * a successful delete reloads the list. Every failure goes to showError, which turns the answer
 * into a toast. The list is rebuilt as plain code-built rows, one per share, each with its own
 * remove button.
 */
package com.bravora.modulemain.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.pojo.DeviceShareInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseShareController;
import com.dalvafen.http.http.response.JAResultListener;

import java.io.IOException;

/**
 * Shares the device of extra "uid_key" with another account and lists its shares, each of which
 * can be removed. A new share goes back to the home screen ("from" 8) with its link, which the
 * device list shows in its share dialog.
 */
@Route("com.bravora.modulemain.activity.share.DeviceShareActivity")
public class DeviceShareActivity extends BaseActivity {

    /**
     * Device id from the "uid_key" extra; both sharing and listing use it.
     */
    private String mEseeId;
    private EditText mAccountEt;
    private LinearLayout mShareListLl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_device_share_layout);
        setBaseTitle(getSourceString(SrcStringManager.SRC_share));
        bindFinish();

        mEseeId = getIntent().getStringExtra("uid_key");
        mAccountEt = findViewById(R.id.share_account_et);
        mShareListLl = findViewById(R.id.share_list_ll);
        Button shareBtn = findViewById(R.id.share_btn);
        shareBtn.setText(SrcStringManager.SRC_share);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so an account made only of spaces becomes empty and share ignores it.
                share(mAccountEt.getText().toString().trim());
            }
        });
        loadShares();
    }

    private void share(String account) {
        // Empty input sends no request and shows nothing.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        OpenAPIManager.getInstance().getShareController().shareDevice(UserCache.getInstance().getAccessToken(), mEseeId, account,
                DeviceShareInfo.class, new JAResultListener<Integer, DeviceShareInfo>() {
            @Override
            public void onResultBack(final Integer code, final DeviceShareInfo info, IOException exception) {
                // The answer is handled on the UI thread, where views and navigation are touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The request can outlive the screen; a destroyed activity ignores the
                        // answer.
                        if (isDestroyed()) {
                            return;
                        }
                        // Code 1 counts as success only with a body, since the share link is read
                        // from it.
                        if (code == 1 && info != null) {
                            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward
                            // with these extras instead of stacking a new one on top.
                            Router.build("com.bravora.modulemain.activity.MainActivity")
                                    .with("from", 8)
                                    .with("share_url", info.getShare_url())
                                    .with("share_forever_share", true)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .go(DeviceShareActivity.this);
                            finish();
                        } else {
                            showError(info);
                        }
                    }
                });
            }
        });
    }

    private void loadShares() {
        OpenAPIManager.getInstance().getShareController().getShareList(UserCache.getInstance().getAccessToken(), mEseeId,
                DeviceShareInfo.class, new JAResultListener<Integer, DeviceShareInfo>() {
            @Override
            public void onResultBack(final Integer code, final DeviceShareInfo info, IOException exception) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        // Rows are cleared before the result is checked, so a failed load leaves
                        // an empty list rather than stale rows.
                        mShareListLl.removeAllViews();
                        // A success code without a list is treated like a failure.
                        if (code != 1 || info == null || info.getList() == null) {
                            showError(info);
                            return;
                        }
                        for (DeviceShareInfo share : info.getList()) {
                            addShareRow(share);
                        }
                    }
                });
            }
        });
    }

    private void addShareRow(final DeviceShareInfo share) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView accountTv = new TextView(this);
        accountTv.setText(share.getReceiver());
        accountTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        // Width 0 with weight 1 lets the account text take all the width the remove button leaves.
        row.addView(accountTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button removeBtn = new Button(this);
        removeBtn.setText(R.string.main_share_remove);
        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeShare(share);
            }
        });
        row.addView(removeBtn);
        mShareListLl.addView(row);
    }

    private void removeShare(DeviceShareInfo share) {
        // Deletes by share id as the owner; the row stays until the server confirms.
        OpenAPIManager.getInstance().getShareController().deleteDevice(UserCache.getInstance().getAccessToken(), share.getShare_id(),
                BaseShareController.DELETE_BY_OWNER, DeviceShareInfo.class, new JAResultListener<Integer, DeviceShareInfo>() {
            @Override
            public void onResultBack(final Integer code, final DeviceShareInfo info, IOException exception) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        if (code == 1) {
                            JAToast.show(DeviceShareActivity.this, SrcStringManager.SRC_delete_success);
                            // The whole list is fetched again instead of removing the row locally,
                            // so the screen shows the server's view.
                            loadShares();
                        } else {
                            showError(info);
                        }
                    }
                });
            }
        });
    }

    private void showError(DeviceShareInfo info) {
        // A null body is shown as a network problem; otherwise the server's error code is turned
        // into text.
        JAToast.show(this, info == null ? getSourceString(SrcStringManager.SRC_network_anomalies)
                : ServerErrorCodeToString.getBackString(this, info.getError()));
    }
}
