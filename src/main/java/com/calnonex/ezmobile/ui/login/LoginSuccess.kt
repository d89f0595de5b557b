/*
 * A LoginState subclass that carries a success message as text.
 */
package com.calnonex.ezmobile.ui.login

data class LoginSuccess(val message: String) : LoginState()
