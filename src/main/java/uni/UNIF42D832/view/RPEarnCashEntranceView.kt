package uni.UNIF42D832.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "+奖励" badge a game screen adds to its root after a reward: it appears in the
 * middle of its parent, floats up while fading out, and then removes itself.
 */
class RPEarnCashEntranceView(context: Context) : AppCompatTextView(context) {

    init {
        text = "+奖励"
        setTextColor(Color.parseColor("#FE5300"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        typeface = Typeface.DEFAULT_BOLD
        setShadowLayer(4f, 0f, 2f, Color.WHITE)
        alpha = 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post {
            val parent = parent as? ViewGroup ?: return@post
            translationX = (parent.width - width) / 2f - left
            translationY = (parent.height - height) / 2f - top
            alpha = 1f
            animate()
                .translationYBy(-resources.displayMetrics.density * 120)
                .alpha(0f)
                .setDuration(1500)
                .withEndAction { (this.parent as? ViewGroup)?.let { p -> p.post { p.removeView(this) } } }
                .start()
        }
    }

    override fun onDetachedFromWindow() {
        animate().cancel()
        super.onDetachedFromWindow()
    }
}
