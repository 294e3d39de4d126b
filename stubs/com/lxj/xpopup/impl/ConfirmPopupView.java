// Stand-in for XPopup's confirm dialog (com.lxj.xpopup.impl.ConfirmPopupView; the library is on JitPack only): title, content, cancel and confirm built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final TextView tvTitle, tvContent, tvCancel, tvConfirm;
    public boolean autoDismiss = true;
    private OnConfirmListener confirm;
    private OnCancelListener cancel;

    public ConfirmPopupView(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        int p = (int) (16 * d);
        LinearLayout box = new LinearLayout(context), row = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(p, p, p, p / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(10 * d);
        box.setBackground(bg);
        box.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * .72f));
        tvTitle = text(context, 18, 0xFF222222);
        tvContent = text(context, 15, 0xFF555555);
        tvContent.setPadding(0, p / 2, 0, p);
        tvCancel = text(context, 16, 0xFF888888);
        tvConfirm = text(context, 16, 0xFF1E88E5);
        tvCancel.setPadding(p, p / 2, p, p / 2);
        tvConfirm.setPadding(p, p / 2, p, p / 2);
        row.setGravity(Gravity.END);
        row.addView(tvCancel);
        row.addView(tvConfirm);
        box.addView(tvTitle);
        box.addView(tvContent);
        box.addView(row);
        centerPopupContainer.addView(box);
        tvCancel.setOnClickListener(v -> { if (cancel != null) cancel.onCancel(); if (autoDismiss) dismiss(); });
        tvConfirm.setOnClickListener(v -> { if (confirm != null) confirm.onConfirm(); if (autoDismiss) dismiss(); });
    }

    private static TextView text(Context context, int sp, int color) {
        TextView t = new TextView(context);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    /**
     * An empty content stays as a visible blank line in this stub, unlike XPopup, which hides the
     * content view when its text is empty.
     */
    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        return this;
    }

    /**
     * Null or empty text leaves a blank button here, where XPopup keeps its default cancel and
     * confirm labels.
     */
    public ConfirmPopupView setCancelText(CharSequence text) { tvCancel.setText(text); return this; }
    public ConfirmPopupView setConfirmText(CharSequence text) { tvConfirm.setText(text); return this; }
    public ConfirmPopupView setListener(OnConfirmListener ok, OnCancelListener no) { confirm = ok; cancel = no; return this; }
    public ConfirmPopupView setHideCancel(boolean hide) { tvCancel.setVisibility(hide ? View.GONE : View.VISIBLE); return this; }
}
