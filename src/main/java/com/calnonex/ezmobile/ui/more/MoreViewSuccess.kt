/*
 * MoreViewState variant carrying a success message; equality compares the message.
 */
package com.calnonex.ezmobile.ui.more

data class MoreViewSuccess(val message: String) : MoreViewState()
