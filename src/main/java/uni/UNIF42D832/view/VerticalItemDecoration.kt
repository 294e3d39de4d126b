package uni.UNIF42D832.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A gap of [mSpaceHeightInPixel] pixels between the items of a vertical list. */
class VerticalItemDecoration(
    private val mSpaceHeightInPixel: Int,
    context: Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = mSpaceHeightInPixel
    }
}
