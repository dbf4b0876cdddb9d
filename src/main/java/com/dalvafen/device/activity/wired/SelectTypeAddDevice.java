/*
 * Lets the user choose whether a device of the given type connects over Wi-Fi or by wire, then
 * sends them on to the matching add-device flow. The DeviceTypeInfo passed in the intent drives
 * the button labels, guide image, prompt text and image size. A Wi-Fi tap leaves at once for a
 * guide screen or the common add screen. A wired tap either leaves for the LAN add screen or
 * switches to a wired guide with a confirm button that leads on. Every path finishes this activity
 * once the next one starts.
 */
package com.dalvafen.device.activity.wired;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.common.AddDeviceGuideActivity;
import com.dalvafen.device.activity.common.AddDeviceGuideV2Activity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * 描述: 添加设备方式选择
 */
public class SelectTypeAddDevice extends BaseActivity {

    /**
     * Extra key for the serializable DeviceTypeInfo, which is read here and passed on to the Wi-Fi
     * flow.
     */
    public static final String INTENT_DEVICE_TYPE = "INTENT_DEVICE_TYPE";

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;

    @BindView(R2.id.wifi_btn)
    TextView mWifiBtn;

    @BindView(R2.id.wired_btn)
    TextView mWiredBtn;

    @BindView(R2.id.info_layout)
    LinearLayout infoLayout;

    @BindView(R2.id.guide_iv)
    ImageView mGuideIv;

    @BindView(R2.id.guide_wired)
    ImageView mGuideWired;

    @BindView(R2.id.sure_Layout)
    LinearLayout sureLayout;

    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;

    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;

    @BindView(R2.id.sureBtn)
    Button mSureBtn;

    private DeviceTypeInfo mTypeInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_type_device_activity);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // Later code reads mTypeInfo without a null check, so callers must supply this extra.
        mTypeInfo = (DeviceTypeInfo) getIntent().getSerializableExtra(INTENT_DEVICE_TYPE);
    }

    private void initView() {
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        // With ODM buttons, the first entry labels the Wi-Fi button and the second labels the
        // wired one. Further entries are ignored, and if there is only one entry the wired button
        // is hidden. Without ODM buttons, the two buttons read no and yes.
        if(mTypeInfo.isSupportButtonODM()){
            int index = 0;
            for (DeviceTypeInfo.MultipleButton item : mTypeInfo.getMultipleButtons()) {
                if(index == 0){
                    mWifiBtn.setText(item.getTextId());
                }else if(index == 1){
                    mWiredBtn.setText(item.getTextId());
                }
                index++;
            }
            if(index == 1){
                mWiredBtn.setVisibility(View.GONE);
            }
        }else{
            mWifiBtn.setText(SrcStringManager.SRC_no);
            mWiredBtn.setText(SrcStringManager.SRC_yes);
        }

        mGuideIv.setImageResource(mTypeInfo.getNetworkId());
        List<Integer> textList = mTypeInfo.getNetworkTextIds();
        int size = textList != null ? textList.size() : 0;
        if(textList != null && size > 0){
            StringBuilder builder = new StringBuilder();
            // Joins the strings with newlines and no trailing newline, so three IDs give
            // "a\nb\nc".
            for(int i = 0 ; i < size ; i++){
                if(i != size - 1){
                    builder.append(getString(textList.get(i)));
                    builder.append("\n");
                }else{
                    builder.append(getString(textList.get(i)));
                }
            }
            // When there are several lines, they are left-aligned and the info block gets a 40 dp
            // top margin, converted to pixels.
            if(size > 1){
                mPromptTv.setGravity(Gravity.START);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
                if(params != null){
                    params.topMargin = DisplayUtil.dip2px(this , 40f);
                }

            }
            mPromptTv.setText(builder.toString());
        }
        mPrompt2Tv.setText(SrcStringManager.SRC_device_mode_msg);
        sureLayout.setVisibility(View.GONE);
        mSureBtn.setText(SrcStringManager.SRC_device_connected);

        // A size such as "120 x 80" has its whitespace removed, becoming "120x80", then is split
        // into width and height in dp. Non-positive values are kept unconverted, so layout
        // constants such as -2 (WRAP_CONTENT) pass through. Any other number of parts is ignored,
        // and a parse failure is caught and leaves the image size unchanged.
        if(!TextUtils.isEmpty(mTypeInfo.getNetworkedImageSize())){
            String sizeReplace = mTypeInfo.getNetworkedImageSize().replaceAll("\\s+" , "");
            try {
                String[] sizeSplit = sizeReplace.split("x");
                if(sizeSplit.length == 2){
                    ViewGroup.LayoutParams imageParams = mGuideIv.getLayoutParams();
                    if(imageParams != null){
                        int width = Integer.parseInt(sizeSplit[0]);
                        int height = Integer.parseInt(sizeSplit[1]);
                        imageParams.width = width > 0 ? DisplayUtil.dip2px(this , width) : width;
                        imageParams.height = height > 0 ? DisplayUtil.dip2px(this , height) : height;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    @OnClick(R2.id.wifi_btn)
    public void onWiFiClicked(View view) {
        // The default target is the V2 guide. With ODM buttons, MULTIPLE_HUAYI goes to the common
        // add screen. Otherwise, a WIRELESS first button goes to the guide or the common add
        // screen depending on hasGuidePage, and any other first-button type keeps the default.
        Class cls = AddDeviceGuideV2Activity.class;
        if(mTypeInfo.isSupportButtonODM()){
            if(mTypeInfo.getType() == DeviceType.MULTIPLE_HUAYI){
                cls = AddCommonDeviceActivity.class;
            }else{
                if(mTypeInfo.getMultipleButtons().get(0).getType() == DeviceType.WIRELESS){

                    cls = mTypeInfo.hasGuidePage() ? AddDeviceGuideActivity.class : AddCommonDeviceActivity.class;
                }
            }
        }
        Intent intent = new Intent(this, cls);
        intent.putExtra(SelectTypeAddDevice.INTENT_DEVICE_TYPE, mTypeInfo);
        startActivity(intent);
        finish();
    }

    @OnClick(R2.id.wired_btn)
    public void onWiredClicked(View view){
        // MULTIPLE_HUAYI goes straight to the LAN add screen. Other types stay here and swap the
        // guide image and prompt to the wired version, hiding the info block and showing the
        // confirm button.
        if(mTypeInfo.getType() == DeviceType.MULTIPLE_HUAYI){
            startActivity(new Intent(this ,AddLanDeviceActivity.class));
            finish();
        }else{
            mGuideIv.setVisibility(View.GONE);
            mGuideWired.setVisibility(View.VISIBLE);
            mGuideWired.setImageResource(mTypeInfo.getNetworkInterfaceId());

            List<Integer> textList = mTypeInfo.getNetworkInterfaceTextIds();
            if(textList != null && textList.size() > 0){
                mPromptTv.setText(textList.get(0));
            }
            mPrompt2Tv.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            sureLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R2.id.sureBtn)
    public void onSureClicked(View view){
        // The common add screen is the default. Only a MULTIPLE type with ODM buttons whose second
        // button is WIRELINE goes to the wired search. The intent carries no extras.
        Class<? extends AddCommonDeviceActivity> cls = AddCommonDeviceActivity.class;
        switch (mTypeInfo.getType()){
            case MULTIPLE:
                if(mTypeInfo.isSupportButtonODM()){
                    switch (mTypeInfo.getMultipleButtons().get(1).getType()){
                        case WIRELINE:
                            cls = SearchWiredDeviceActivity.class;
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        startActivity(new Intent(this , cls));
        finish();
    }

    @OnTouch({R2.id.wifi_btn, R2.id.wired_btn , R2.id.sureBtn})
    public boolean onButtonTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Dims the pressed button to half opacity; it is restored on up or cancel.
                view.setAlpha(0.5f);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1f);
                break;

            default:
                break;
        }
        // Returns false so the touch is not consumed and the click handlers still fire.
        return false;
    }
}
