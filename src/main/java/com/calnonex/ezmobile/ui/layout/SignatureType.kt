package com.calnonex.ezmobile.ui.layout

/**
 * Represents the different states of the signature screen.
 */
enum class SignatureType { Save, Accept, None }
