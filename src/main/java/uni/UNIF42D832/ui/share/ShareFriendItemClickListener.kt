/*
 * Click handler for the friend list: an item whose user id is empty opens ShareActivity's poster
 * popup, and items with a user id do nothing.
 */
package uni.UNIF42D832.ui.share

import com.garvelix.mvvm.base.adapter.RecyclerAdapter
import com.zenlenix.utils.CheckUtil
import uni.UNIF42D832.ui.bean.AccountBean

/**
 * 推荐好友列表点击：空位（加号）邀请好友，弹出分享海报
 */
internal class ShareFriendItemClickListener(private val activity: ShareActivity) :
    RecyclerAdapter.OnItemClickListener<AccountBean> {

    override fun onItemClick(m: AccountBean, position: Int) {
        if (CheckUtil.isEmpty(m.user.id)) activity.showSharePosterPopup()
    }
}
