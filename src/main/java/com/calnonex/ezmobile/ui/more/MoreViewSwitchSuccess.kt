/*
 * MoreViewState for a successful switch; a data object singleton with no payload.
 */
package com.calnonex.ezmobile.ui.more

data object MoreViewSwitchSuccess : MoreViewState()
