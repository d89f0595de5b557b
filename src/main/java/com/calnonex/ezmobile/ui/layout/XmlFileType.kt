package com.calnonex.ezmobile.ui.layout

/**
 * Defines the type of XML file being loaded.
 */
enum class XmlFileType { LAYOUT, VALIDATION, ACTION }
