/*
 * Shows a dropdown menu of up to three rows (add, scan, smart link) just below an anchor view and
 * reports the chosen row to a listener as an ITEM_ constant. Construction does all the work. The
 * layout is inflated and MenuHolder binds the row clicks. calcLocation measures the content to fix
 * the screen position and a touch box. initWindow then builds the PopupWindow and binds this
 * object's fields to the same content view. After that, show and dismiss only toggle the window,
 * and each row click closes it before the listener is told.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulesrc.SrcStringManager;

public class MenuPopupWindow {
    public static final int ITEM_ADD = 0;
    public static final int ITEM_SCAN = 1;
    public static final int ITEM_SMART_LINK = 2;

    private Context mContext;
    private PopupWindow mWindow;
    private View mRelativeView;
    private MenuHolder mHolder;
    private OnMenuClickListener mOnMenuClickListener;

    @BindView(R2.id.add_device_ll)
    LinearLayout addDeviceLl;
    @BindView(R2.id.scan_ll)
    LinearLayout scanLl;
    @BindView(R2.id.smart_link_ll)
    LinearLayout smartLinkLl;


    @BindView(R2.id.add_device_tv)
    TextView addDeviceTv;
    @BindView(R2.id.scan_tv)
    TextView scanTv;
    @BindView(R2.id.smart_link_tv)
    TextView smartLinkTv;

    private Point mDisplayLocation;

    public MenuPopupWindow(Context context, View relativeView) {
        mContext = context;
        mRelativeView = relativeView;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.main_popup_menu_layout, null);
        contentView.setFocusable(true);
        mHolder = new MenuHolder(contentView);

        // This runs before the window exists: the returned box feeds the touch interceptor, and
        // the stored point is later used by show.
        int[] ranges = calcLocation(contentView);
        initWindow(contentView, ranges);
    }

    private void initWindow(View contentView, int[] ranges) {
        mWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this, contentView);
        addDeviceTv.setText(mContext.getResources().getString(SrcStringManager.SRC_add));
        scanTv.setText(mContext.getResources().getString(SrcStringManager.SRC_addDevice_scan_once));
        smartLinkTv.setText(mContext.getResources().getString(SrcStringManager.SRC_adddevice_smartlink));
        initODM();

        // This is checked after initODM, so the flag hides the add row even when
        // MainActivity.isSupportAdd is true.
        if (APIDataHelper.isItemODMAdd) {
            addDeviceLl.setVisibility(View.GONE);
        }

        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setOutsideTouchable(true);
        mWindow.setTouchable(true);
        mWindow.setFocusable(true);
        // With outside touches enabled, a touch outside the popup normally dismisses it. An
        // ACTION_OUTSIDE event that falls inside the box from calcLocation is consumed here, so
        // that default handling is skipped; every other event passes through.
        mWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    float x = event.getX();
                    float y = event.getY();
                    if (x >= ranges[0] && x <= ranges[1] && y >= ranges[2] && y <= ranges[3]) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void initODM() {
        addDeviceLl.setVisibility(MainActivity.isSupportAdd ? View.VISIBLE : View.GONE);
        scanLl.setVisibility(MainActivity.isSupportScan ? View.VISIBLE : View.GONE);
        smartLinkLl.setVisibility(MainActivity.isSupportSmartLink ? View.VISIBLE : View.GONE);
    }

    private int[] calcLocation(View contentView) {
        // The height is read at construction, so the anchor should already be laid out. With a
        // height of 0, the popup sits at the anchor's top-left point, shifted left by its full
        // width, and the touch box collapses to a point.
        int height = mRelativeView.getHeight();
        int[] relativeLoc = new int[2];
        mRelativeView.getLocationOnScreen(relativeLoc);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, widthSpec);

        // This shifts the popup left so its right edge lands one anchor height past the anchor's
        // left edge. For example, a 300 px wide menu under a 100 px tall anchor at x 500 gives
        // xOff -200 and a popup spanning x 300 to 600.
        int xOff = -(contentView.getMeasuredWidth() - height);

        mDisplayLocation = new Point(relativeLoc[0] + xOff, relativeLoc[1] + height);

        // The box is relative to the popup's top-left corner: x runs from -xOff to -xOff + height,
        // and y from -height up to 0, since the conditional yields 0 either way. The example above
        // gives x 200..300 and y -100..0, an anchor-height square just above the popup, starting
        // at the anchor's left edge.
        return new int[]{-xOff, -xOff + height, -height, -height + height > 0 ? 0 : -height + height};
    }

    public boolean isShowing() {
        return mWindow != null && mWindow.isShowing();
    }

    public void show() {
        if (mWindow != null && !mWindow.isShowing()) {
            mWindow.showAtLocation(mRelativeView, Gravity.NO_GRAVITY,
                    mDisplayLocation.x,
                    mDisplayLocation.y);
        }
    }

    public void dismiss() {
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mOnMenuClickListener = listener;
    }

    public interface OnMenuClickListener {
        void onMenuClicked(int item);
    }

    /**
     * This is an inner class so its click handlers can reach dismiss and the listener of the
     * enclosing window.
     */
    public class MenuHolder {
        private MenuHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R2.id.add_device_ll)
        public void onMenuClicked() {
            // The window closes before the listener runs; with no listener set, the click only
            // closes it.
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_ADD);
            }
        }

        @OnClick(R2.id.scan_ll)
        public void onScanClicked() {
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_SCAN);
            }
        }

        @OnClick(R2.id.smart_link_ll)
        public void onSmartLinkClick() {
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_SMART_LINK);
            }
        }
    }
}
