/*
 * Wraps a Kotlin function as a LiveData Observer that passes each change to it. Equality and hash
 * code follow the wrapped function, so adapters over the same function compare equal.
 */
package com.dorvanex.ima.utsonmobile.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override val functionDelegate = function

    override fun onChanged(p0: T) {
        function.invoke((p0))
    }

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionAdapter) && (this.functionDelegate == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
