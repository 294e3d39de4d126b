/*
 * Binds each GameBean into a game item row: Glide loads the game icon from the app API URL into
 * the image view, and the name and download label fill the text views.
 */
package uni.UNIF42D832.ui.adapter

import com.zenlenix.base.BaseLibApp
import com.zenlenix.utils.CheckUtil
import com.bumptech.glide.Glide
import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter

import uni.UNIF42D832.R
import uni.UNIF42D832.databinding.ItemGameBinding
import uni.UNIF42D832.ui.bean.GameBean

class GameAdapter : RecyclerAdapter<GameBean, ItemGameBinding>() {
    override fun bindViewHolder(
        holder: CommonViewHolder<ItemGameBinding>,
        m: GameBean,
        position: Int
    ) {
        // Glide ties the load to the list's context, and the error image replaces the icon when
        // loading fails; appending m.icon means icon must already fit onto the API URL as it
        // stands.
        holder.viewBanding {
            Glide.with(recyclerView.context)
                .load(BaseLibApp.getAppApiUrl() + m.icon).error(R.mipmap.default_img)
                .into(imgGame)
            tvName.text = m.name
            // A missing or empty label from the item falls back to the fixed "下载" (download) text,
            // so the button never shows stale text from an earlier bind.
            if (CheckUtil.isNotEmpty(m.downloadText)) {
                tvDownload.text = m.downloadText
            } else {
                tvDownload.text = "下载"
            }
        }
    }
}
