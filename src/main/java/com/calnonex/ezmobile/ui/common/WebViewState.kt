/*
 * Base type for the states that WebViewModel posts to its observers.
 */
package com.calnonex.ezmobile.ui.common

sealed class WebViewState
