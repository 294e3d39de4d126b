/*
 * Wraps a function as a LiveData Observer that passes each value to it.
 */
package uni.UNIF42D832.ui.withdraw

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class WithdrawDepositTwoActivityFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(any: Any?) = function(any)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash follow the wrapped function, so two wrappers of one function count as the
     * same observer.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    override fun hashCode(): Int = functionDelegate.hashCode()
}
