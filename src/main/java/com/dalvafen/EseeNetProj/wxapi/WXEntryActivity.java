/*
 * Finishes a WeChat sign-in by taking the SDK's auth response and exchanging its code on the
 * server for WeChat account data. Unless the cached user is already bound to WeChat, it then logs
 * into the app account with that data. Server callbacks reach the UI only through one of four
 * message codes posted to mHandler, or through runOnUiThread for network toasts. mHandler runs on
 * the main thread, where it dismisses the loading dialog, shows errors and finishes the activity.
 * isActivityKill and the handler cleanup in onDestroy keep late callbacks from acting after the
 * user has left.
 */
package com.dalvafen.EseeNetProj.wxapi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.thirdService.ThirdServiceManager;
import com.dalvafen.bussiness.thirdService.listener.LoginCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * Registered with the router under its full class name; the WeChat SDK delivers its results to an
 * activity with this name in the app's wxapi package, which is why it implements
 * IWXAPIEventHandler.
 */
@Route("com.dalvafen.EseeNetProj.wxapi.WXEntryActivity")
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    /**
     * Created on the main thread while the activity is constructed, so it binds to the main looper
     * and handleMessage always runs on the UI thread; onDestroy clears its queue, which is what
     * the suppressed leak warning is about.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // a message that a server callback sent while the user was leaving is dropped
            if (isActivityKill) {
                return;
            }
            switch (msg.what) {
                case WECHAT_GET_TOKEN_ERROR: {
                    if (null != mLoadingDialog) {
                        mLoadingDialog.dismiss();
                    }
                    // The server's numeric error is appended in parentheses, so an arg1 of 12
                    // shows as the failure text followed by (12).
                    Toast.makeText(WXEntryActivity.this,
                            getSourceString(SrcStringManager.SRC_login_error_wechat_fail) + "(" + msg.arg1 + ")",
                            Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                }
                case WECHAT_GET_TOKEN_SUCCESS: {
                    // An account already bound to WeChat skips the OAuth login: after 3000 ms it
                    // reports success to the registered listener and closes, and LoginByWeChat is
                    // never called.
                    if (mUserCache.isWeChatBinding()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WXLoginEvent.WXLoginListener wxLoginListener = WXLoginEvent.getInstance().getWXLoginListener();
                                if (null != wxLoginListener) {
                                    wxLoginListener.wxLoginSuccessCallback(4);
                                }
                                // mLoadingDialog is always set here, because initView creates it
                                // before any response can arrive.
                                mLoadingDialog.dismiss();
                                finish();
                            }
                        }, 3000);
                    } else {
                        LoginByWeChat();
                    }
                    break;
                }
                case WECHAT_USER_LOGIN_ERROR: {
                    if (null != mLoadingDialog) {
                        mLoadingDialog.dismiss();
                    }
                    Toast.makeText(WXEntryActivity.this,
                            getSourceString(SrcStringManager.SRC_login_error_wechat_fail) + "(" + msg.arg1 + ")",
                            Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                }
                case WECHAT_USER_LOGIN_SUCCESS: {
                    // Waits 3000 ms before notifying the listener and finishing; if the activity
                    // is destroyed first, onDestroy removes this runnable and the listener is
                    // never called.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WXLoginEvent.WXLoginListener wxLoginListener = WXLoginEvent.getInstance().getWXLoginListener();
                            if (null != wxLoginListener) {
                                wxLoginListener.wxLoginSuccessCallback(4);
                            }
                            mLoadingDialog.dismiss();
                            finish();
                        }
                    }, 3000);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Values for Message.what; the senders in the server callbacks and the cases in handleMessage
     * must use the same codes.
     */
    private static final int WECHAT_GET_TOKEN_ERROR = 0;
    private static final int WECHAT_GET_TOKEN_SUCCESS = 1;
    private static final int WECHAT_USER_LOGIN_SUCCESS = 2;
    private static final int WECHAT_USER_LOGIN_ERROR = 3;
    private static final String OS_TYPE_ANDROID = "1";
    private static final String IOT_CHANNEL_NUM_LV = "2";

    private UserCache mUserCache;
    private LoadingDialog mLoadingDialog;
    /**
     * When true, getWXAccessToken shows the auth code in an editable dialog instead of calling the
     * server, and the flow stops there.
     */
    private boolean isTest = false;
    /**
     * Set by the back key and by onDestroy; once it is true, server callbacks return without
     * writing the cache or posting messages, and mHandler drops the messages sent meanwhile.
     */
    private volatile boolean isActivityKill;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_wxentry);
        ButterKnife.bind(this);
        mUserCache = UserCache.getInstance();
        // The loading dialog must exist before initData runs, because handleIntent can lead to
        // onResp, which dismisses it directly.
        initView();
        initData();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
    }

    private void initData() {
        Log.i(TAG, "initData: ------>");
        // Hands the launching intent to the shared WeChat API object, which calls back onReq or
        // onResp on this activity.
        ApplicationHelper.getInstance().getWXApi().handleIntent(getIntent(), this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses drive this activity.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Denial, cancel, send failure, unsupported, general error and ban all end the same way:
        // the dialog closes and the activity finishes without a message.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_BAN:
                mLoadingDialog.dismiss();
                finish();
                break;

            case BaseResp.ErrCode.ERR_OK:
                // A successful response is cast to an authorization response; its code is the
                // value the server exchanges for WeChat account data.
                final String code = ((SendAuth.Resp) resp).code;
                Log.i(TAG, "onResp: ------->回调成功！" + code);
                getWXAccessToken(code);
                break;

            // Any other error code leaves the loading dialog showing and the activity open.
            default:
                break;
        }
    }

    /**
     * Exchanges the auth code for WeChat account data and sends the outcome to the UI as a
     * mHandler message or a runOnUiThread toast.
     */
    private void getWXAccessToken(final String code) {
        if (isTest) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog dialog = new AlertDialog(WXEntryActivity.this);
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.editLl.setVisibility(View.VISIBLE);
                    dialog.editText.setText(code);
                }
            });
        } else {
            Log.i(TAG, "getWXAccessToken: 获取微信Token");
            OpenAPIManager.getInstance().getUserController().getWeChatInfo(code, LoginUserInfo.class,
                    new JAResultListener<Integer, LoginUserInfo>() {

                        @Override
                        public void onResultBack(Integer resultCode, LoginUserInfo loginUserInfo, IOException e) {
                            final Handler handler = mHandler;
                            if (isActivityKill || handler == null) {
                                return;
                            }
                            // On resultCode 1, the token, open id, union id, nickname and head
                            // image URL are cached before WECHAT_GET_TOKEN_SUCCESS is sent,
                            // because LoginByWeChat reads them back from the cache.
                            if (resultCode == 1) {
                                mUserCache.setWeChatToken(loginUserInfo.getWechat_open_access_token());
                                mUserCache.setWeChatOpenId(loginUserInfo.getOpenid());
                                mUserCache.setWeChatUnionId(loginUserInfo.getUnionid());
                                mUserCache.setWeChatNickname(loginUserInfo.getNickname());
                                mUserCache.setWeChatHeadUrl(loginUserInfo.getHeadimgurl());
                                handler.sendEmptyMessage(WECHAT_GET_TOKEN_SUCCESS);
                            } else if (resultCode == -2) {
                                if (null != loginUserInfo.getError_description()) {
                                    Message msg = Message.obtain();
                                    msg.what = WECHAT_GET_TOKEN_ERROR;
                                    msg.arg1 = loginUserInfo.getError();// 错误码信息
                                    handler.sendMessage(msg);
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(WXEntryActivity.this,
                                                getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                        if (null != mLoadingDialog) {
                                            mLoadingDialog.dismiss();
                                        }
                                        finish();
                                    }
                                });

                            }

                        }

                    });
        }
    }

    /**
     * Logs into the app account with credentials read from the cache, so it must run after
     * getWXAccessToken has stored them, which is why it is reached only from
     * WECHAT_GET_TOKEN_SUCCESS.
     */
    private void LoginByWeChat() {
        OpenAPIManager.getInstance().getUserController().loginByOAuth(
                mUserCache.getWeChatToken(), mUserCache.getWeChatRefreshToken(),
                mUserCache.getWeChatUnionId(), mUserCache.getWeChatOpenId(), "", OS_TYPE_ANDROID,
                LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, LoginUserInfo loginUserInfo, IOException e) {
                        final Handler handler = mHandler;
                        if (isActivityKill || handler == null) {
                            return;
                        }
                        // Every resultCode 1 path ends in WECHAT_USER_LOGIN_SUCCESS, whether
                        // loginUserInfo is null, has no IoT channel parameters, or the
                        // third-service login fails.
                        if (resultCode == 1) {
                            if (null != loginUserInfo) {
                                mUserCache.setUserName(loginUserInfo.getEsee_user());
                                mUserCache.setAccessToken(loginUserInfo.getAccess_token());
                                mUserCache.setLoginType(1);// 微信登录
                                mUserCache.setLastTime(System.currentTimeMillis());
                                // Expiry is stored in absolute epoch seconds: expires_in 7200 at
                                // currentTimeMillis 1,700,000,000,000 gives 1,700,000,000 + 7200 =
                                // 1,700,007,200, while setLastTime above keeps milliseconds.
                                mUserCache.setExpireIn(loginUserInfo.getExpires_in() + System.currentTimeMillis() / 1000);
                                if (null != loginUserInfo.getIotChannelParam()) {
                                    // The auth code is cached first because the third-service
                                    // login on the next line reads it back from the cache.
                                    mUserCache.setAuthCode(loginUserInfo.getIotChannelParam().getAuthCode());
                                    ThirdServiceManager.getInstance().login(mUserCache.getAuthCode(), new LoginCallback() {
                                        @Override
                                        public void onLoginSuccess() {
                                            if (isActivityKill) {
                                                return;
                                            }
                                            handler.sendEmptyMessage(WECHAT_USER_LOGIN_SUCCESS);
                                        }

                                        @Override
                                        public void onLoginFailed(int errorCode, String message) {
                                            if (isActivityKill) {
                                                return;
                                            }
                                            handler.sendEmptyMessage(WECHAT_USER_LOGIN_SUCCESS);
                                        }
                                    });
                                } else {
                                    handler.sendEmptyMessage(WECHAT_USER_LOGIN_SUCCESS);
                                }
                            } else {
                                handler.sendEmptyMessage(WECHAT_USER_LOGIN_SUCCESS);
                            }
                        } else if (resultCode == -2) {
                            if (null != loginUserInfo.getError_description()) {
                                Message msg = Message.obtain();
                                msg.what = WECHAT_USER_LOGIN_ERROR;
                                msg.arg1 = loginUserInfo.getError();// 错误码信息
                                handler.sendMessage(msg);
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(WXEntryActivity.this,
                                            getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                    if (null != mLoadingDialog) {
                                        mLoadingDialog.dismiss();
                                    }
                                    finish();
                                }
                            });

                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press (ACTION_DOWN) marks the activity as killed so pending server
        // callbacks are ignored, then finishes; the event is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            isActivityKill = true;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityKill = true;
        if (null != mHandler) {
            // Drops pending messages and the 3000 ms delayed runnables so they cannot run on a
            // destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Closes a dialog that is still showing, for example when the user leaves mid-request, so
        // it does not outlive the activity's window.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
