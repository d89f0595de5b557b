/*
 * Kinds of action that exportAction parses and runAction dispatches.
 */
package com.calnonex.ezmobile.ui.layout

enum class ActionType {
    SetField,
    SetComment,
    AddGroup,
    QC
}
