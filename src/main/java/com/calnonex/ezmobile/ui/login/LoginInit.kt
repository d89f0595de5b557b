/*
 * A LoginState subclass that carries a single Account value.
 */
package com.calnonex.ezmobile.ui.login

data class LoginInit(val account: Account): LoginState()
