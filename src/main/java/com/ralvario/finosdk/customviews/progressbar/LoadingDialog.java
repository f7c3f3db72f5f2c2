/*
 * Builds the dialog's content in code: a horizontal row holding a platform spinner and the message
 * text, padded 16 dp on every side, with a 16 dp gap before the text.
 */
package com.ralvario.finosdk.customviews.progressbar;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal spinner with a message, shown while a controller talks to the server.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        // Must come before setContentView, or the feature request fails once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        // Converts 16 dp to pixels, cut to an int: at density 2.0 this is 32.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        // Back presses and outside touches do not close it, so the owner must call dismiss.
        setCancelable(false);
    }
}
