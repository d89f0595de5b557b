/*
 * MoreViewState marking a selected-value change; a singleton with no payload.
 */
package com.calnonex.ezmobile.ui.more

data object MoreViewSelectedValueChanged : MoreViewState()
