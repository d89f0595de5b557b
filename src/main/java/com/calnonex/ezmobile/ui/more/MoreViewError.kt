/*
 * MoreViewState variant carrying an error message; instances are equal when their messages match.
 */
package com.calnonex.ezmobile.ui.more

data class MoreViewError(val message: String) : MoreViewState()
