/*
 * Receiver forms of the date helpers, for example 0L.getDate() or date.getDateStr(format). Each
 * one passes its receiver as the first argument and returns that call's result unchanged.
 */
package com.calnonex.ezmobile.utils

import java.util.Date

// Extension forms of the DateUtils functions, kept apart from DateUtils.kt: on the JVM each has
// the same signature as its plain form.

fun Long.getDate(): Date = getDate(this)

fun String.getDate(format: String): Date? = getDate(this, format)

fun Date.getDateStr(format: String): String = getDateStr(this, format)

fun Date.getLongDateStringForData(): String = getLongDateStringForData(this)

fun Date.areSameDay(other: Date): Boolean = areSameDay(this, other)

fun Date.getDateTimeForNote(): String = getDateTimeForNote(this)

fun Date.isDateNotGreaterThanCurrent(): Boolean = isDateNotGreaterThanCurrent(this)

/**
 * The default pattern puts the year first with 24-hour time.
 */
fun String.convertPSTToUserTimeZone(format: String = "yyyy/MM/dd HH:mm:ss"): Date =
    convertPSTToUserTimeZone(this, format)
