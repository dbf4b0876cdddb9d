package com.bravora.commonutils.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ready-made animators for the screens' bars.
 */
public class AnimatorUtil {

    /**
     * An animator that takes the view's height from one value to another in duration ms.
     */
    public static ValueAnimator getHeightAnimator(int from, int to, int duration, final View view) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        return animator;
    }
}
