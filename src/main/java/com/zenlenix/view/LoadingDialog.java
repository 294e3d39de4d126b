/*
 * Loading dialog whose whole view is built in the constructor: a vertical layout with a rounded
 * dark background holds a ProgressBar above a white message.
 */
package com.zenlenix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvelix.mvvm.R;

/** A small dark box with a spinning ProgressBar and a message, built in code. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context, R.style.loading_dialog_theme);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by density. On a density-3 screen, for example, the
        // padding is 60 px, the minimum width 360 px and the corner radius 30 px.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        // ARGB with alpha 0xCC out of 0xFF, so black at about 80 percent opacity.
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(text);

        setContentView(layout);
        // Outside taps don't close it; back can still cancel it, since setCancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
    }
}
