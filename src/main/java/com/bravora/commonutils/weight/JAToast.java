package com.bravora.commonutils.weight;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen. A new message replaces the one still showing, so
 * quick successive messages do not queue up. Call on the main thread.
 */
public class JAToast {

    private static Toast sToast;

    public static void show(Context context, String text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void show(Context context, int stringResId) {
        show(context, context.getString(stringResId));
    }
}
