/*
 * MoreViewState success variant that carries a MoreType value instead of a message.
 */
package com.calnonex.ezmobile.ui.more

import com.calnonex.ezmobile.model.uimodel.MoreType

data class MoreViewSuccessToLogin(val type: MoreType) : MoreViewState()
