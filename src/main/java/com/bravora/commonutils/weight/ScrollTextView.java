package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A one-line label whose text runs as a marquee when it does not fit. A marquee only runs in a
 * focused view, so this view reports itself focused unless its callback says focus is needed
 * elsewhere (e.g. while a search field is being typed in).
 */
public class ScrollTextView extends AppCompatTextView {

    private NeedFocusCallBack mNeedFocusCallBack;

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void setNeedFocusCallBack(NeedFocusCallBack callBack) {
        mNeedFocusCallBack = callBack;
    }

    @Override
    public boolean isFocused() {
        return mNeedFocusCallBack == null || mNeedFocusCallBack.isNeedFocus();
    }

    /**
     * Tells the label whether it may take the (marquee) focus now.
     */
    public interface NeedFocusCallBack {
        boolean isNeedFocus();
    }
}
