/*
 * Pairs a name with a code string as an immutable data holder.
 */
package com.calnonex.ezmobile.model.entity

data class FormUIEntity (
        val name: String,
        val crcCode: String)
