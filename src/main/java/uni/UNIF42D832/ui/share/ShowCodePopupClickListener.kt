/*
 * ShowCodePopup click callback; onImageClick receives the content and performs nothing.
 */
package uni.UNIF42D832.ui.share

import uni.UNIF42D832.ui.popup.ShowCodePopup

internal class ShowCodePopupClickListener : ShowCodePopup.OnClickListener {

    override fun onImageClick(content: String) {
    }
}
