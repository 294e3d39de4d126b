/*
 * Adapts a plain function into a LiveData Observer, passing each new value straight to that
 * function.
 */
package uni.UNIF42D832.ui.game

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as a LiveData Observer
internal class GameCommonActivityFunctionObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two wrappers around the same function count as equal, so removing an observer can match by
     * its function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashes the function so hashCode stays consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
