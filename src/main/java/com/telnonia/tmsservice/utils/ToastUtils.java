/*
 * Shows short toasts, either as a new Toast each time or through one static Toast that showToast
 * and cancelToast share. After cancelToast clears that field, the next showToast builds a new
 * toast.
 */
package com.telnonia.tmsservice.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. show makes a new toast each time; showToast reuses one, so a new message replaces
 * the one on screen, and cancelToast takes it away.
 */
public class ToastUtils {
    private static Toast toast;

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        if (toast == null) {
            // Built on the application context, so the static field never holds a reference to the
            // calling screen.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
