/*
 * SharePosterPopup click callback; onImageClick receives the content and takes no action.
 */
package uni.UNIF42D832.ui.share

import uni.UNIF42D832.ui.popup.SharePosterPopup

internal class SharePosterPopupClickListener : SharePosterPopup.OnClickListener {

    override fun onImageClick(content: String) {
    }
}
