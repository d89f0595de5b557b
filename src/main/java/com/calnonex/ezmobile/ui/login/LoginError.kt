/*
 * A LoginState subclass that carries an error message as text.
 */
package com.calnonex.ezmobile.ui.login

data class LoginError(val message: String): LoginState()
