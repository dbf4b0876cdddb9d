package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Shared screen of binding a phone number or a mail address: an address field, a code field with
 * its send link and a confirm button (person_activity_bind). Subclasses bind their own views and
 * talk to the server; this class keeps when the last code was sent and counts the send link down.
 */
public class BaseBindActivity extends BaseActivity {

    @BindView(R.id.verify_tv)
    TextView mVerifyTv;

    protected UserCache mUserCache;

    /**
     * When the last code was sent (System.currentTimeMillis()), 0 before the first.
     */
    protected long mLastSendRequestTime;

    private CountDownTimer mTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_bind);
        ButterKnife.bind(this);
        mUserCache = UserCache.getInstance();
        bindBack();
        mVerifyTv.setText(getSourceString(SrcStringManager.SRC_obtain_code));
    }

    /**
     * Notes the time of a sent code and counts the send link down for 30 seconds.
     */
    protected void startTimer() {
        mLastSendRequestTime = System.currentTimeMillis();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(30000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mVerifyTv.setText(getSourceString(SrcStringManager.SRC_verify_obtain_again) + "(" + millisUntilFinished / 1000 + ")s");
            }

            @Override
            public void onFinish() {
                mVerifyTv.setText(getSourceString(SrcStringManager.SRC_verify_obtain_again));
            }
        };
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
