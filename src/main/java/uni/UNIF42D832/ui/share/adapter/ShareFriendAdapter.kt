/*
 * Binds each AccountBean to a friend slot. A slot with a user id shows that friend's avatar and
 * reward; any other slot shows an add icon and a reward of 0.
 */
package uni.UNIF42D832.ui.share.adapter

import android.view.View
import com.zenlenix.utils.CheckUtil
import com.bumptech.glide.Glide
import com.garvelix.mvvm.base.adapter.CommonViewHolder
import com.garvelix.mvvm.base.adapter.RecyclerAdapter
import online.guanghongkj.guangguangdm.R
import uni.UNIF42D832.databinding.ItemShareFriendBinding
import uni.UNIF42D832.ui.bean.AccountBean

class ShareFriendAdapter : RecyclerAdapter<AccountBean,ItemShareFriendBinding>(){
    override fun bindViewHolder(
        holder: CommonViewHolder<ItemShareFriendBinding>,
        m: AccountBean,
        position: Int
    ) {
        holder.viewBanding {
            // Each branch sets both image views and the text, so a recycled row never keeps the
            // look of the item it showed before.
            if(!CheckUtil.isEmpty(m.user.id)){
                imgAdd.visibility=View.GONE
                imgHead.visibility=View.VISIBLE
                // If the avatar fails to load, the default head portrait is shown instead.
                Glide.with(this@ShareFriendAdapter.recyclerView.context).load(m.user.headImgUrl)
                    .error(R.mipmap.default_head_portrait).into(imgHead)
                tvBalance.text="${m.referenceReward}"
            }else{
                imgAdd.visibility=View.VISIBLE
                imgHead.visibility=View.GONE
                tvBalance.text="0"
            }

        }
    }

}
