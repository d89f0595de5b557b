/*
 * Holds a user name, a password and a flag for automatic login.
 */
package com.calnonex.ezmobile.ui.login

data class Account(val userName: String, val password: String, val autoLogin: Boolean)
