/*
 * A callback that reports a tapped unit photo by its stage code.
 */
package com.calnonex.ezmobile.ui.job

interface UnitPhotoClicked {
    fun onUnitPhotoClicked(stageCode: String)
}
