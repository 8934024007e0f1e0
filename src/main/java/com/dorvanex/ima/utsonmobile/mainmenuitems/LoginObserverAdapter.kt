package com.dorvanex.ima.utsonmobile.mainmenuitems

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda in an [Observer].
 *
 * @param function the lambda invoked with each observed value
 */
internal class LoginObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equal whenever the wrapped lambdas are equal, so two wrappers of one lambda count as the
     * same observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(t: Any?) = function(t)
}
