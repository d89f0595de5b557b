/*
 * MoreViewState signalling loading; a data object singleton with no data.
 */
package com.calnonex.ezmobile.ui.more

data object MoreViewLoading : MoreViewState()
