/*
 * Shows a QR code that carries the phone's Wi-Fi details and a server session id, so a device can
 * scan it during QR pairing. Setup state arrives as a serialized DeviceSetupInfo in the intent.
 * onCreate loads the language table and fills in a device list when the setup has neither an
 * EseeId nor a list, then requestSessionId requests the session. The session result is posted
 * through mHandler: success stores mSessionInfo, enables the next button and draws the code, and
 * failure shows the error layout. The next button passes the same DeviceSetupInfo, now typed QR
 * and holding the QR session, to the connect screen.
 */
package com.dalvafen.device.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.LanguageComparison;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceSessionInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@Route("com.dalvafen.device.activity.QrPairCodeActivity")
public class QrPairCodeActivity extends BaseActivity implements OnTaskChangedListener {

    /**
     * Intent extra key whose value must be a DeviceSetupInfo, because initData casts it and
     * dereferences it without a null check.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    private static final String TAG = "QrPairCodeActivity";
    @BindView(R2.id.qr_code_iv)
    ImageView mQrCodeIv;
    @BindView(R2.id.tip_tv)
    TextView mTipTv;
    @BindView(R2.id.sound_wrong_tv)
    TextView mSoundWrongTv;
    @BindView(R2.id.next_tv)
    TextView mNextTv;

    @BindView(R2.id.error_ll)
    LinearLayout mErrorLl;
    @BindView(R2.id.error_tv)
    TextView mErrorTv;

    /**
     * Shared setup state. It is read from the intent, given a device list and the QR session here,
     * then passed on unchanged to the next screen.
     */
    private DeviceSetupInfo mSetupInfo;

    /**
     * Null until the session request succeeds. While it is null, generateQrCode returns early and
     * the next button stays disabled.
     */
    private DeviceSessionInfo mSessionInfo;

    /**
     * Parsed from language_comparison_table.json in assets. It stays null when the asset text is
     * empty, which makes getLanguageCountry fall back to EN.
     */
    private List<LanguageComparison> mLanguageList;

    /**
     * Created in onCreate so request callbacks can post UI work to it. It is nulled in onDestroy,
     * so callbacks that arrive later are dropped.
     */
    private Handler mHandler;

    private long mHttpTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_qr_pair_code);
        // Binding comes first because initView and the posted session callback both use the bound
        // views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_device_scan_code));
        mTipTv.setText(SrcStringManager.SRC_addDevice_scan_code_success_prompt);
        mSoundWrongTv.setText(SrcStringManager.SRC_addDevice_no_sound);
        mSoundWrongTv.getPaint().setAntiAlias(true);
        mSoundWrongTv.getPaint().setUnderlineText(true);

        mNextTv.setText(SrcStringManager.SRC_adddevice_hear_tone);

        mErrorTv.setText(SrcStringManager.SRC_adddevice_qr_code_generate_fail);

        // Still null here: the session result is posted to mHandler and can run only after
        // onCreate returns, so the button starts disabled and dimmed.
        if (null == mSessionInfo) {
            mNextTv.setEnabled(false);
            mNextTv.setAlpha(0.5f);
        }
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        mHandler = new Handler();
        String json = FileUtil.getAssetFileToString(this, "language_comparison_table.json");
        if (!TextUtils.isEmpty(json)) {
            mLanguageList = JAGson.getInstance().fromJson(json, new TypeToken<List<LanguageComparison>>() {
            }.getType());
        }

        // A device list is built only when the setup has no EseeId and no list yet. Both branches
        // end in requestSessionId.
        if (TextUtils.isEmpty(mSetupInfo.getEseeId()) && null == mSetupInfo.getDeviceList()) {
            takeDeviceListFromHome();
        } else {
            requestSessionId();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any pending posted runnables so they cannot touch the views of a destroyed
            // activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mLanguageList != null) {
            mLanguageList.clear();
            mLanguageList = null;
        }
    }

    @OnClick({R2.id.sound_wrong_tv, R2.id.next_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.sound_wrong_tv) {
            Router.build("com.dalvafen.device.activity.QrPairFailedActivity").go(this);
        } else if (id == R.id.next_tv) {
            // generateQrCode stored the QR session in mSetupInfo before this button was enabled,
            // so the connect screen gets the id that is encoded in the image.
            mSetupInfo.setType(DeviceSetupType.QR);
            Router.build("com.dalvafen.device.activity.connect.ConnectQrPairDeviceActivity").with("INTENT_SETUP_INFO",
                    mSetupInfo).go(QrPairCodeActivity.this);
        }
    }

    private void requestSessionId() {
        showLoading(false);
        // All handling is re-posted to mHandler. A null handler means the activity was destroyed,
        // and the result is ignored.
        OpenAPIManager.getInstance().getDeviceController().getSessionId(UserCache.getInstance().getAccessToken(), DeviceSessionInfo.class, new JAResultListener<Integer, DeviceSessionInfo>() {
            @Override
            public void onResultBack(final Integer integer, final DeviceSessionInfo deviceSessionInfo, IOException e) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // A result code of 1 with a body counts as success. Anything else
                            // keeps the next button disabled and replaces the QR image with the
                            // error text.
                            if (integer == 1 && deviceSessionInfo != null) {
                                mSessionInfo = deviceSessionInfo;
                                mNextTv.setEnabled(true);
                                mNextTv.setAlpha(1f);
                                generateQrCode();
                            } else {
                                mNextTv.setEnabled(false);
                                mNextTv.setAlpha(0.5f);
                                toggleErrorLayout(true);
                            }
                        }
                    });
                }
            }
        });
    }

    private String getTimezoneStr() {
        // raw offset as hours * 100 + minutes, e.g. +8h gives 800 -> "+0800", +5:30 gives 530 -> "+0530"
        int offsetHhmm = TimeZone.getDefault().getRawOffset() / 3600000 * 100
                + TimeZone.getDefault().getRawOffset() / 60000 % 60;
        DecimalFormat decimalFormat = new DecimalFormat("0000");
        String offsetStr = decimalFormat.format(offsetHhmm);
        // DecimalFormat already writes the minus sign, so only non-negative offsets get a '+'. For
        // example, -5h gives -500 and "-0500", and zero gives "+0000".
        if (offsetHhmm >= 0) {
            return "+" + offsetStr;
        } else {
            return offsetStr;
        }
    }

    private String getLanguageCountry() {
        //获取当前系统语言
        String language = Locale.getDefault().getLanguage();
        //当前系统国家
        String country = Locale.getDefault().toString();
        //默认英文是可以使用的
        String abbreviation = "EN";
        // Set when the full locale string matched, which skips the language-only pass.
        boolean isFindSupported = false;
        if (mLanguageList != null && !mLanguageList.isEmpty()) {
            if (!TextUtils.isEmpty(country)) {
                //判断当前设备语言是否是存在这个集合之中
                for (LanguageComparison languageComparison : mLanguageList) {
                    // Locale.toString() gives forms such as zh_CN, so an entry with country zh_CN
                    // matches zh_CN and longer forms of it. The first matching entry wins, so
                    // table order matters.
                    if (country.startsWith(languageComparison.getCountry())) {
                        abbreviation = languageComparison.getAbbreviation();
                        isFindSupported = true;
                        break;
                    }
                }
            }

            if (!isFindSupported) {
                if (!TextUtils.isEmpty(language)) {
                    for (LanguageComparison languageComparison : mLanguageList) {
                        // Falls back to the language alone. For locale fr_BE with only fr_FR in
                        // the table, the first pass fails and "fr_" then matches fr_FR.
                        if (languageComparison.getCountry().startsWith(language + "_")) {
                            abbreviation = languageComparison.getAbbreviation();
                            break;
                        }
                    }
                }
            }
        }

        return abbreviation;
    }

    private void generateQrCode() {
        /*
            A : 设备session Id
            B : 用户wifi BSSID(去掉冒号并转成大写)
            E : 用户wifi SSID(已进行BASE64转换)，如果B存在，则不带
            P : 用户wifi 密码(已进行BASE64转换)
            T : 用户时区，如北京时间为 +0800
            L : 用户本地语言缩写，如 CN、EN
         */
        if (mSetupInfo == null || mSessionInfo == null) {
            return;
        }
        // Saved into mSetupInfo so the connect screen receives the same session id that goes into
        // the QR payload.
        mSetupInfo.setQrSession(mSessionInfo.getSession_id());
        // getUserWifi() must be non-null here. Null SSID, password and BSSID become empty strings,
        // so the payload never contains the text null.
        String ssid = mSetupInfo.getUserWifi().getSSID();
        String pwd = mSetupInfo.getUserWifi().getPassword();
        String bssid = mSetupInfo.getUserWifi().getBSSID();
        if (ssid == null) {
            ssid = "";
        }
        if (pwd == null) {
            pwd = "";
        }
        if (bssid == null) {
            bssid = "";
        }
        String encodeSSID = EncryptionUtil.encodeBase64(ssid);
        String encodePwd = EncryptionUtil.encodeBase64(pwd);
        StringBuilder stringBuilder = new StringBuilder("V=1");
        stringBuilder.append("&A=");
        stringBuilder.append(mSessionInfo.getSession_id());
        // The BSSID is preferred over the SSID: aa:bb:cc:dd:ee:ff is sent as B=AABBCCDDEEFF and E
        // is left out. Without a BSSID, E carries the Base64 SSID. P is always sent.
        if (!TextUtils.isEmpty(bssid)) {
            stringBuilder.append("&B=");
            stringBuilder.append(bssid.replaceAll(":", "").toUpperCase());
        } else {
            stringBuilder.append("&E=");
            stringBuilder.append(encodeSSID);
        }
        stringBuilder.append("&P=");
        stringBuilder.append(encodePwd);
        stringBuilder.append("&T=");
        stringBuilder.append(getTimezoneStr());
        stringBuilder.append("&L=");
        stringBuilder.append(getLanguageCountry());

        // Example payload: V=1&A=<session>&B=AABBCCDDEEFF&P=<Base64 password>&T=+0800&L=CN. The
        // image view's current width and height set the bitmap size.
        mQrCodeIv.setImageBitmap(createQRCodeImage(stringBuilder.toString(), mQrCodeIv.getWidth(), mQrCodeIv.getHeight()));
    }

    private Bitmap createQRCodeImage(String content, int width, int height) {
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        String s = new String(bytes);

        BitMatrix matrix;
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // An encoding failure is printed and turns into a null bitmap, which is handed to
            // setImageBitmap as is.
            matrix = writer.encode(s, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
            matrix = null;
        }

        if (matrix == null) return null;
        // find the white border along the diagonal so it can be cropped away
        int leftBlankCount = 0;
        int topBlankCount = 0;
        // Walks the diagonal to the first dark pixel at (h, h), the top-left corner of the code.
        // The border is taken as h - 1, keeping one white pixel line, and is assumed equal on all
        // four sides. If no dark pixel is found, it stays 0 and nothing is cropped.
        for (int h = 0; h < matrix.getHeight(); h++) {
            if (matrix.get(h, h)) {
                topBlankCount = h - 1;
                break;
            }
        }
        leftBlankCount = topBlankCount;

        // Example: a 300x300 matrix whose first dark diagonal pixel is at 20 gives a border of 19
        // and a 262x262 bitmap.
        int realWidth = matrix.getWidth() - leftBlankCount * 2;
        int realHeight = matrix.getHeight() - topBlankCount * 2;

        int[] pixels = new int[realWidth * realHeight];

        // Copies the cropped square row by row into an ARGB array. Set bits become opaque black
        // and clear bits become opaque white.
        for (int y = 0; y < realHeight; y++) {
            for (int x = 0; x < realWidth; x++) {
                if (matrix.get(x + leftBlankCount, y + topBlankCount)) {
                    pixels[y * realWidth + x] = 0xff000000;
                } else {
                    pixels[y * realWidth + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, realWidth, 0, 0, realWidth, realHeight);
        return bitmap;
    }

    private void getDeviceList() {//获取设备列表
        showLoading(false);
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(UserCache.getInstance().getAccessToken(), null, 1, true, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
            @Override
            public void onResultBack(Integer integer, final DeviceListInfo deviceListInfo, IOException e) {
                mHttpTag = 0;
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DeviceTempListInfo deviceTempListInfo = new DeviceTempListInfo();
                            deviceTempListInfo.setGotTime(System.currentTimeMillis());
                            if ((deviceListInfo != null) && (deviceListInfo.getList() != null)) {
                                deviceTempListInfo.setList(deviceListInfo.getList());
                                deviceTempListInfo.setCount(deviceListInfo.getCount());
                            } else {
                                deviceTempListInfo.setList(new ArrayList<DeviceInfo>());
                                deviceTempListInfo.setCount(0);
                            }
                            mSetupInfo.setDeviceList(deviceTempListInfo);
                            requestSessionId();
                        }
                    });
                }
            }
        });
    }

    private void takeDeviceListFromHome() {

        // The loading indicator stays up until requestSessionId's posted callback dismisses it.
        showLoading(false);

        // Takes the device infos from DeviceListManager's current entries without a network
        // request, and stamps the list with the current time.
        List<DeviceWrapper> deviceWrapperList = DeviceListManager.getDefault().getList();
        List<DeviceInfo> tempList = new ArrayList<>();
        for (int i = 0; i < deviceWrapperList.size(); i++) {
            tempList.add(deviceWrapperList.get(i).getInfo());
        }
        DeviceListInfo deviceListInfo = new DeviceListInfo();
        deviceListInfo.setList(tempList);
        deviceListInfo.setCount(tempList.size());

        DeviceTempListInfo deviceTempListInfo = new DeviceTempListInfo();
        deviceTempListInfo.setGotTime(System.currentTimeMillis());
        deviceTempListInfo.setList(deviceListInfo.getList());
        deviceTempListInfo.setCount(deviceListInfo.getCount());
        mSetupInfo.setDeviceList(deviceTempListInfo);
        requestSessionId();
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object extra, long duration) {
        // A timed-out list fetch counts as an empty list, so pairing still goes on to the session
        // request.
        if (tag == DeviceSetupTag.GET_DEVICE_LIST) {
            DeviceTempListInfo deviceListInfo = new DeviceTempListInfo();
            deviceListInfo.setList(new ArrayList<DeviceInfo>());
            deviceListInfo.setCount(0);
            mSetupInfo.setDeviceList(deviceListInfo);
            requestSessionId();
        }
        return false;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean doNext) {
        if (tag == DeviceSetupTag.GET_DEVICE_LIST) {
            // A null payload is replaced by an empty list. Any other payload for this tag must be
            // a DeviceTempListInfo, or the cast throws.
            DeviceTempListInfo deviceListInfo = ((DeviceTempListInfo) data);
            if (deviceListInfo == null) {
                deviceListInfo = new DeviceTempListInfo();
                deviceListInfo.setList(new ArrayList<DeviceInfo>());
                deviceListInfo.setCount(0);
            }
            mSetupInfo.setDeviceList(deviceListInfo);
            requestSessionId();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object data) {
        // Errors are handled like a timeout: set an empty list, then call requestSessionId.
        if (tag == DeviceSetupTag.GET_DEVICE_LIST) {
            DeviceTempListInfo deviceListInfo = new DeviceTempListInfo();
            deviceListInfo.setList(new ArrayList<DeviceInfo>());
            deviceListInfo.setCount(0);
            mSetupInfo.setDeviceList(deviceListInfo);
            requestSessionId();
        }
    }

    /**
     * The error layout and the QR image are always shown one at a time.
     */
    private void toggleErrorLayout(boolean showError) {
        if (showError) {
            mErrorLl.setVisibility(View.VISIBLE);
            mQrCodeIv.setVisibility(View.GONE);
        } else {
            mErrorLl.setVisibility(View.GONE);
            mQrCodeIv.setVisibility(View.VISIBLE);
        }
    }
}
