/*
 * Shows a toast with an icon placed before its message, replacing the toast this class showed
 * last. Each show call starts a thread whose only job is to post work to a main-thread Handler;
 * the posted runnable cancels the previous toast held in a static field, builds a new one with
 * getToast and shows it. Toast creation and display therefore run on the main thread whatever
 * thread calls show.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.DisplayUtil;

public class JAIconToast {
	/**
	 * Bound to the main looper, so the posted runnables build and show toasts on the UI thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The last toast shown; it is read and replaced only inside the posted runnable while holding
	 * synObj.
	 */
	private static Toast toast = null;
	private static Object synObj = new Object();

	public static void show(Context context, @DrawableRes int resImage, String msg) {
		show(context, resImage, msg, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, @DrawableRes int resImage, @StringRes int msg) {
		show(context, resImage, msg, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, @DrawableRes int resImage, @StringRes int msg, int duration) {
		// The string resource is resolved on the calling thread before the work is handed off.
		new ToastHolder(context, context.getString(msg), resImage, duration).start();
	}

	public static void show(final Context context, @DrawableRes int resImage, final String msg, final int duration) {
		new ToastHolder(context, msg, resImage, duration).start();
	}

	private static class ToastHolder extends Thread {

		private Context mContext;
		private String msg;
		private int duration;
		private int resImage;

		public ToastHolder(Context context, String msg, int resImage, int duration) {
			this.mContext = context;
			this.msg = msg;
			this.duration = duration;
			this.resImage = resImage;
		}

		@Override
		public void run() {
			// The thread exits right after posting; the runnable holds the context, message,
			// duration and icon until the main thread runs it.
			handler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (synObj) {
						if (toast != null) {
							// Cancelling first means that when show is called in quick succession
							// only the newest toast stays on screen.
							toast.cancel();
							toast = getToast(mContext, msg, duration, resImage);

						} else {
							toast = getToast(mContext, msg, duration, resImage);
						}
						toast.show();
					}
				}
			});

		}
	}

	/**
	 * Starts from the view that makeText builds and adds an icon to it; the cast below requires
	 * that default view to be a LinearLayout.
	 */
	private static Toast getToast(Context context, String msg, int duration, int resImage) {
		Toast toast = Toast.makeText(context, msg, duration);

		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The bottom margin keeps a 5dp gap between the icon and the message.
		layoutParams.bottomMargin = DisplayUtil.dip2px(context, 5);

		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(layoutParams);
		imageView.setImageResource(resImage);
		imageView.setMaxHeight(DisplayUtil.dip2px(context, 70));
		imageView.setMaxWidth(DisplayUtil.dip2px(context, 70));

		LinearLayout toastView = (LinearLayout) toast.getView();
		int padding = DisplayUtil.dip2px(context, 15);
		toastView.setPadding(padding, padding, padding, padding);
		toastView.setBackground(context.getResources().getDrawable(R.drawable.common_utils_tra_border15_bg));

		// Only a TextView in the first slot has its text recoloured, and this runs before the icon
		// takes that slot.
		if (toastView.getChildCount() > 0) {
			View child = toastView.getChildAt(0);
			if (child instanceof TextView) {
				((TextView)child).setTextColor(Color.WHITE);
			}
		}

		// Index 0 puts the icon before the message text, and the toast itself is centred on screen
		// with no offset.
		toastView.addView(imageView, 0);
		toastView.setGravity(Gravity.CENTER);
		toast.setGravity(Gravity.CENTER, 0, 0);

		return toast;
	}

}
