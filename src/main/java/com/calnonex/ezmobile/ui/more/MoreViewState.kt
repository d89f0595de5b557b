/*
 * Sealed root of the more states; its direct subclasses must share this package and module.
 */
package com.calnonex.ezmobile.ui.more

sealed class MoreViewState
