/*
 * Form control kinds, with the integer codes that valueOf maps back. Decimal and ScanItem both use
 * 17, and valueOf returns the first match in declaration order, Decimal, or null when nothing
 * matches.
 */
package com.calnonex.ezmobile.ui.layout

enum class ControlType(val value: Int) {
    Textbox(1),
    Calendar(2),
    Phone(3),
    Integer(4),
    Decimal(17),
    ChecklistSingle(5),
    ChecklistMultiple(6),
    Radiolist(7),
    RadiolistYesNo(8),
    RadiolistYesNoNa(9),
    Label(10),
    Instruction(11),
    Checkbox(12),
    Note(13),
    Title(14),
    Signature(15),
    RedoNote(16),
    ScanItem(17);

    companion object {
        fun valueOf(value: Int): ControlType? {
            for (enum in ControlType.entries) {
                if (enum.value == value) {
                    return enum
                }
            }
            return null
        }
    }
}
