/*
 * Default MoreViewState with no payload; as a data object it is a singleton.
 */
package com.calnonex.ezmobile.ui.more

data object MoreViewDefault : MoreViewState()
