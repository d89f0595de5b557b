/*
 * Declares an empty sealed class whose subclasses are all known at compile time.
 */
package com.calnonex.ezmobile.ui.camera

sealed class CameraState
