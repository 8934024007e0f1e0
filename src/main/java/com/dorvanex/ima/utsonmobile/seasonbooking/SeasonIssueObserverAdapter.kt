/*
 * Wraps a plain function as a LiveData Observer and passes each value straight to it. Equality and
 * hash come from the wrapped function, so two adapters around the same function count as the same
 * observer.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class SeasonIssueObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override val functionDelegate
        get() = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
