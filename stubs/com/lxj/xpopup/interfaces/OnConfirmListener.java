// Stand-in for XPopup's confirm callback (com.lxj.xpopup.interfaces.OnConfirmListener; the library is on JitPack only).
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
