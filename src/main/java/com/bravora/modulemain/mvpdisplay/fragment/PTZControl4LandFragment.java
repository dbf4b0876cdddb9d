/*
 * The pad reports each action to onActionChange, which maps the four direction codes to the
 * presenter's move calls and every other code to stop. The close button stops the camera and then
 * tells the owner. The owner must call setPTZPresenter before the pad or close button is used,
 * since neither checks it for null.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;

import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.widget.JARemoteSensorV2;

/**
 * The PTZ pad of the landscape live view: pressing towards an edge turns the camera until the
 * finger lifts; the close button hands the pad back.
 */
public class PTZControl4LandFragment extends DisplayFragment implements JARemoteSensorV2.RemoteSensorActionListener {

    /**
     * Hears the pad's close button.
     */
    public interface OnDismissListener {
        /**
         * Called only after the camera has been told to stop.
         */
        void dismiss();
    }

    /**
     * Supplied by the owner and used without a null check.
     */
    private PTZControlContact.Presenter mPTZControlPresenter;
    private OnDismissListener mOnDismissListener;

    public void setPTZPresenter(PTZControlContact.Presenter presenter) {
        mPTZControlPresenter = presenter;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_ptz_ctrl_4_land_layout;
    }

    @Override
    protected void addPresenters() {
    }

    @Override
    protected void init() {
        JARemoteSensorV2 pad = mRootView.findViewById(R.id.display_ptz_land_sensor_v);
        pad.setListener(this);
        pad.setBackground(R.mipmap.yuntai_bottom_show_icon);
        mRootView.findViewById(R.id.display_ptz_land_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop is sent first, so the camera is not left turning once the pad closes.
                mPTZControlPresenter.stop();
                if (mOnDismissListener != null) {
                    // Without a listener, close only stops the camera.
                    mOnDismissListener.dismiss();
                }
            }
        });
    }

    @Override
    public void onActionChange(int action) {
        switch (action) {
            case JARemoteSensorV2.ACTION_UP:
                mPTZControlPresenter.moveUp();
                break;
            case JARemoteSensorV2.ACTION_DOWN:
                mPTZControlPresenter.moveDown();
                break;
            case JARemoteSensorV2.ACTION_LEFT:
                mPTZControlPresenter.moveLeft();
                break;
            case JARemoteSensorV2.ACTION_RIGHT:
                mPTZControlPresenter.moveRight();
                break;
            // Any code other than the four directions stops the camera.
            default:
                mPTZControlPresenter.stop();
                break;
        }
    }
}
