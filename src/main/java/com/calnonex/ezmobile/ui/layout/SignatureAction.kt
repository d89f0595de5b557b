package com.calnonex.ezmobile.ui.layout

/**
 * Represents the various actions the user can take on a signature screen.
 */
enum class SignatureAction { Accept, Reset, Skip, Save }
