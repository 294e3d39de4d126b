package uni.UNIF42D832.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.math.BigDecimal
import java.math.RoundingMode

/** A TextView whose number counts from one value to another. */
class NumberDanceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var animator: ValueAnimator? = null

    /**
     * Counts the shown number from [from] to [to] in [duration] ms and ends showing [to].
     * With [decimal] the numbers keep [scale] decimals, otherwise they are whole numbers.
     * Text that is not a number is shown as it is.
     */
    fun setNumberText(to: String, duration: Long, decimal: Boolean, from: String, scale: Int) {
        animator?.cancel()
        animator = null
        val digits = if (decimal) scale.coerceAtLeast(0) else 0
        val endValue = to.trim().toBigDecimalOrNull()
        if (endValue == null) {
            text = to
            return
        }
        val startValue = from.trim().toBigDecimalOrNull() ?: BigDecimal.ZERO
        fun show(value: BigDecimal) {
            text = value.setScale(digits, RoundingMode.HALF_UP).toPlainString()
        }
        if (duration <= 0 || startValue.compareTo(endValue) == 0) {
            show(endValue)
            return
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            addUpdateListener {
                val fraction = BigDecimal(it.animatedFraction.toDouble())
                show(if (it.animatedFraction >= 1f) endValue else startValue + (endValue - startValue) * fraction)
            }
            start()
        }
        show(startValue)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.end()
    }
}
