/*
 * A login state that holds no data, declared as a data object with one shared instance.
 */
package com.calnonex.ezmobile.ui.login

data object Logging : LoginState()
