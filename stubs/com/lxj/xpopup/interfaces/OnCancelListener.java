// Stand-in for XPopup's cancel callback (com.lxj.xpopup.interfaces.OnCancelListener; the library is on JitPack only).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
