/*
 * Adapts a Kotlin function to a LiveData Observer; every change, null included, goes straight to
 * the wrapped function.
 */
package com.calnonex.ezmobile.ui.list

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class JobListFunctionObserver constructor(
  private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
  public override fun onChanged(t: Any?): Unit {
    function.invoke(t)
  }

  /**
   * Exposes the wrapped function, the value that equals() and hashCode() both rely on.
   */
  public override fun getFunctionDelegate(): Function<*> = function

  /**
   * Wrappers around the same function are equal and share a hashCode, so equality-based lookups
   * treat them as one observer.
   */
  public override fun equals(other: Any?): Boolean =
    other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

  public override fun hashCode(): Int = functionDelegate.hashCode()
}
