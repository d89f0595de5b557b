/*
 * State posted once switchUser has wiped the previous user's stored data.
 */
package com.calnonex.ezmobile.ui.login

data object UserSwitched : LoginState() {
    override fun toString(): String = "UserSwitched"
}
