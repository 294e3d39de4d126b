/*
 * Paged loading for rvFriends. When scrolling stops, more pages exist and the last visible
 * position is the last index of subList, it increments page and calls findSubList.
 */
package uni.UNIF42D832.ui.share

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uni.UNIF42D832.databinding.ActivityShareBinding

/**
 * 推荐好友列表滑到末尾时加载下一页
 */
internal class ShareFriendScrollListener(
    private val binding: ActivityShareBinding,
    private val activity: ShareActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // rvFriends must use a LinearLayoutManager, or this cast throws.
        val manager = binding.rvFriends.layoutManager as LinearLayoutManager
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.hasMore
            && manager.findLastVisibleItemPosition() == activity.subList.size - 1
        ) {
            activity.page++
            activity.findSubList()
        }
    }
}
