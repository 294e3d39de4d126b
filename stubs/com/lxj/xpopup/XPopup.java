// Stand-in for the XPopup popup library entry point (com.lxj.xpopup.XPopup; the library is on JitPack only): the builder the app uses.
package com.lxj.xpopup;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean destroy, autoDismiss = true;

        public Builder(Context context) { this.context = context; }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) { destroy = destroyOnDismiss; return this; }
        /** Accepted for the callers; back presses are not routed to popups here. */
        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) { return this; }
        public Builder autoDismiss(boolean autoDismiss) { this.autoDismiss = autoDismiss; return this; }

        public BasePopupView asCustom(BasePopupView popupView) { popupView.destroyOnDismiss = destroy; return popupView; }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                                          OnConfirmListener confirm, OnCancelListener cancel, boolean isHideCancel) {
            ConfirmPopupView p = new ConfirmPopupView(context);
            p.autoDismiss = autoDismiss;
            p.destroyOnDismiss = destroy;
            return p.setTitleContent(title, content).setCancelText(cancelText).setConfirmText(confirmText).setListener(confirm, cancel).setHideCancel(isHideCancel);
        }
    }
}
