/*
 * Sealed, so its set of subclasses is fixed and a when over them can be exhaustive.
 */
package com.calnonex.ezmobile.ui.login

sealed class LoginState
