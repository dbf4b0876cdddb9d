/*
 * Binds the views of MessageScreenInfoActivity's layout to its fields and routes five clickable
 * views to its click handlers, after the base binding has bound its own part. The constructor
 * looks up each view under the given root, stores it on the activity, and keeps the five clickable
 * views in private fields so unbind can detach their listeners later. unbind may run only once: it
 * clears the activity's view fields and listeners, then hands over to the base unbind, and a
 * second call throws.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class MessageScreenInfoActivity_ViewBinding extends BaseMessageScreenInfoActivity_ViewBinding{
    /**
     * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private MessageScreenInfoActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners; the activity never
     * sees these fields.
     */
    private View view2131494135;
    private View view2131494138;
    private View view2131494136;
    private View view2131494139;
    private View view2131493495;

    @UiThread
    public MessageScreenInfoActivity_ViewBinding(MessageScreenInfoActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageScreenInfoActivity_ViewBinding(final MessageScreenInfoActivity target, View source) {
        // The base binding runs first, so its fields are set before any listener here can fire.
        super(target, source);

        this.target = target;

        View view;

        // findRequiredView throws with this description if the id is absent, so a layout change
        // fails at binding time rather than later as a null field.
        view = Utils.findRequiredView(source, R.id.person_screen_info_left_arrow_iv, "field 'mLeftArrowIv' and method 'onClickLeftArrow'");
        target.mLeftArrowIv = Utils.castView(view, R.id.person_screen_info_left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
        view2131494135 = view;
        // The debouncing listener ignores a second click that arrives before it has re-enabled
        // itself, so a quick double tap calls onClickLeftArrow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLeftArrow();
            }
        });

        view = Utils.findRequiredView(source, R.id.person_screen_info_right_arrow_iv, "field 'mRightArrowIv' and method 'onClickRightArrow'");
        target.mRightArrowIv = Utils.castView(view, R.id.person_screen_info_right_arrow_iv, "field 'mRightArrowIv'", ImageView.class);
        view2131494138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRightArrow();
            }
        });


        target.mDeviceTypeTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_type_tv, "field 'mDeviceTypeTv'", TextView.class);
        target.mMessageTimeTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_message_time_tv, "field 'mMessageTimeTv'", TextView.class);
        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_name_tv, "field 'mDeviceNameTv'", TextView.class);

        target.mDeviceTimeLl = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_time_ll, "field 'mDeviceTimeLl'", LinearLayout.class);
        target.mDeviceTimePromptTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_time_prompt_tv, "field 'mDeviceTimePromptTv'", TextView.class);
        target.mDeviceTimeTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_time_tv, "field 'mDeviceTimeTv'", TextView.class);

        target.mDeviceChannelTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_channel_tv, "field 'mDeviceChannelTv'", TextView.class);
        target.mDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_id_tv, "field 'mDeviceIdTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.person_screen_info_look_over_video_tv, "field 'mLookOverVideoTv' and method 'onClickLookOver'");
        target.mLookOverVideoTv = Utils.castView(view, R.id.person_screen_info_look_over_video_tv, "field 'mLookOverVideoTv'", TextView.class);
        view2131494136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLookOver();
            }
        });

        target.mImageGalleryVp = Utils.findRequiredViewAsType(source, R.id.person_screen_info_vp, "field 'mImageGalleryVp'", ViewPager.class);

        // The save view gets a listener but no field on the activity, so only the handler method
        // is needed on the target.
        view = Utils.findRequiredView(source, R.id.person_screen_info_save_tv, "method 'onClickSave'");
        view2131494139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSave();
            }
        });

        // Like save, share is bound only for its click; its id belongs to the common_title ids,
        // not this screen's own.
        view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "method 'onClickShare'");
        view2131493495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling the field before clearing anything makes any later call throw.
        MessageScreenInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLeftArrowIv = null;
        target.mRightArrowIv = null;

        target.mDeviceTypeTv = null;
        target.mMessageTimeTv = null;
        target.mDeviceNameTv = null;

        target.mDeviceTimeLl = null;
        target.mDeviceTimePromptTv = null;
        target.mDeviceTimeTv = null;

        target.mDeviceChannelTv = null;
        target.mDeviceIdTv = null;

        target.mLookOverVideoTv = null;
        target.mImageGalleryVp = null;

        // All five views are non-null here, because the constructor either assigns every one of
        // them or throws.
        view2131494135.setOnClickListener(null);
        view2131494135 = null;
        view2131494138.setOnClickListener(null);
        view2131494138 = null;
        view2131494136.setOnClickListener(null);
        view2131494136 = null;
        view2131494139.setOnClickListener(null);
        view2131494139 = null;
        view2131493495.setOnClickListener(null);
        view2131493495 = null;

        // The base unbind runs last, the reverse of the construction order.
        super.unbind();
    }
}
