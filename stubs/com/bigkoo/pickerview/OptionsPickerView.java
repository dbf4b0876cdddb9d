/*
 * Stand-in for the Android-PickerView library (not served): a two-column option picker. It
 * shows a dialog with one wheel per column and the submit and cancel buttons; submitting hands the
 * chosen positions to the listener.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an option of the left column and one of the right column that belongs to it.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "OK";
        private String cancelText = "Cancel";
        private int submitColor;
        private int cancelColor;
        private int option1;
        private int option2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /**
         * The multiplier is ignored in this stub, since the NumberPicker wheels it uses have no
         * line spacing to set, unlike the library's own wheel view.
         */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }
    }

    private final Builder mBuilder;
    private List<T> mLeft = new ArrayList<>();
    private List<List<T>> mRight = new ArrayList<>();

    public OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<T> left, List<List<T>> right) {
        mLeft = left;
        mRight = right;
    }

    /**
     * Builds a plain Dialog with two NumberPicker wheels on each call, where the library shows its
     * own wheel views.
     */
    public void show() {
        Context context = mBuilder.context;
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        final Button cancel = new Button(context);
        cancel.setText(mBuilder.cancelText);
        if (mBuilder.cancelColor != 0) {
            cancel.setTextColor(mBuilder.cancelColor);
        }
        final Button submit = new Button(context);
        submit.setText(mBuilder.submitText);
        if (mBuilder.submitColor != 0) {
            submit.setTextColor(mBuilder.submitColor);
        }
        buttons.addView(cancel);
        buttons.addView(submit);
        root.addView(buttons);

        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker left = new NumberPicker(context);
        final NumberPicker right = new NumberPicker(context);
        left.setMinValue(0);
        left.setMaxValue(Math.max(0, mLeft.size() - 1));
        left.setDisplayedValues(texts(mLeft));
        left.setValue(Math.min(mBuilder.option1, Math.max(0, mLeft.size() - 1)));
        fillRight(right, left.getValue(), mBuilder.option2);
        left.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillRight(right, newVal, 0);
            }
        });
        wheels.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The third position is always 0 here because this stub has only two columns,
                // while the library passes the third wheel's position.
                mBuilder.listener.onOptionsSelect(left.getValue(), right.getValue(), 0, v);
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private void fillRight(NumberPicker right, int leftIndex, int selected) {
        List<T> items = leftIndex < mRight.size() ? mRight.get(leftIndex) : new ArrayList<T>();
        right.setDisplayedValues(null);
        right.setMinValue(0);
        right.setMaxValue(Math.max(0, items.size() - 1));
        right.setDisplayedValues(texts(items));
        right.setValue(Math.min(selected, Math.max(0, items.size() - 1)));
    }

    private static <T> String[] texts(List<T> items) {
        if (items.isEmpty()) {
            return new String[]{""};
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }
}
