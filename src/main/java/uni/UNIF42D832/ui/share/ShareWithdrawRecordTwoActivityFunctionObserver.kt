/*
 * Lets a plain Kotlin lambda act as a LiveData Observer by forwarding each value to it in
 * onChanged.
 */
package uni.UNIF42D832.ui.share

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a LiveData Observer; equality follows the wrapped function.
 */
internal class ShareWithdrawRecordTwoActivityFunctionObserver constructor(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any other Observer that is also a FunctionAdapter counts as equal when its delegate
        // equals this one, even if it is a different wrapper class around the same lambda.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(it: Any?) {
        function.invoke(it)
    }
}
