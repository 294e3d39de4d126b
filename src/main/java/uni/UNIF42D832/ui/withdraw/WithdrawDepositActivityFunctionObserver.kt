/*
 * Turns a Kotlin function into a LiveData Observer whose equality and hash come from that
 * function, so two wrappers around the same function count as the same observer.
 */
package uni.UNIF42D832.ui.withdraw

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class WithdrawDepositActivityFunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * Each emitted value is passed straight to the function.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }
}
