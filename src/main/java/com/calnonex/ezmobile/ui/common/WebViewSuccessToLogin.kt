/*
 * State posted after logout, carrying the MoreType that triggered it.
 */
package com.calnonex.ezmobile.ui.common

import com.calnonex.ezmobile.model.uimodel.MoreType

data class WebViewSuccessToLogin(val type: MoreType) : WebViewState()
