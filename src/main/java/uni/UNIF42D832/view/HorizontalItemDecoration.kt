package uni.UNIF42D832.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A gap of [mSpaceWidthInPixel] pixels between the items of a row (horizontal list, or the columns of a grid). */
class HorizontalItemDecoration(
    private val mSpaceWidthInPixel: Int,
    context: Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams
        val first = if (params is GridLayoutManager.LayoutParams) params.spanIndex == 0
        else parent.getChildAdapterPosition(view) == 0
        if (!first) outRect.left = mSpaceWidthInPixel
    }
}
