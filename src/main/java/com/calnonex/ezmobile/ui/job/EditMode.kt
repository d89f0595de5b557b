/*
 * Lists three job edit modes: read-only, save and complete.
 */
package com.calnonex.ezmobile.ui.job

enum class EditMode {
    ReadOnly,
    Save,
    Complete
}
