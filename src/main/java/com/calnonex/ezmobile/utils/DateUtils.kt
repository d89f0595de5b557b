/*
 * Date helpers that build per-country date patterns, format and parse Dates with SimpleDateFormat,
 * compare dates with the current moment and measure intervals between them. Every pattern getter
 * funnels into the private dateFormat, which picks day, month and year order from
 * AppVariables.userCountry. The display helpers choose the short pattern for dates in the current
 * year and the long one otherwise. getUserDateStr and getSystemDataStr convert between the
 * month-first slash form and the user's form. Each call builds its own Calendar or
 * SimpleDateFormat, so the only shared state read is AppVariables.userCountry.
 */
package com.calnonex.ezmobile.utils

import com.calnonex.ezmobile.AppVariables
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Passing defaultCountry sends "||" as the code, which none of the lists in dateFormat contain, so
 * it always yields the month-first fallback, e.g. "MM-dd-yyyy" when longFormat is set.
 */
fun getDateFormatByDash(longFormat: Boolean, tiny: Boolean = false, defaultCountry: Boolean = false): String {
    return dateFormat(longFormat, "-", tiny, if (defaultCountry) "||" else AppVariables.userCountry)
}

/**
 * The user's long dash date format, followed by the time when showHours is set, e.g.
 * "MM-dd-yyyy HH:mm" or with showSeconds "MM-dd-yyyy HH:mm:ss".
 */
fun getDateFormatByDash(showHours: Boolean, showSeconds: Boolean): String {
    val time = if (!showHours) "" else if (showSeconds) " HH:mm:ss" else " HH:mm"
    return getDateFormatByDash(true) + time
}

/**
 * Same as the dash version but with "/", e.g. "dd/MM" for a part1 country when longFormat is
 * false.
 */
fun getDateFormatBySlash(longFormat: Boolean, tiny: Boolean = false, defaultCountry: Boolean = false): String {
    return dateFormat(longFormat, "/", tiny, if (defaultCountry) "||" else AppVariables.userCountry)
}

/**
 * Keeps the current time of day and moves only the calendar date; a negative value moves forward.
 */
fun subtractDaysFromCurrentDate(days: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = Date()
    calendar.add(Calendar.DAY_OF_MONTH, -days)
    return calendar.time
}

/**
 * A country code chooses the order by substring search in the pipe-separated lists; codes found in
 * none fall to month-day-year. isTiny drops zero padding, so 5 January 2024 gives "5/1/2024"
 * instead of "05/01/2024" for a part1 code.
 */
private fun dateFormat(longDate: Boolean, delimeter: String, isTiny: Boolean, countryCode: String): String {
    // Countries using day-month-year order
    val part1 = "|012|032|036|040|048|050|056|068|076|112|152|170|188|191|196|203|208|218|233|246|250|276|300|320|352|356|360|368|372|376|380|400|414|422|434|442|458|470|484|499|504|512|528|554|578|600|604|616|620|634|642|643|682|688|702|703|704|705|724|736|756|760|764|784|788|792|804|807|818|826|858|862|887|"

    // Countries using year-month-day order
    val part2 = "|008|070|100|156|158|344|348|392|410|440|710|752|"

    // Countries using year-day-month order
    val part3 = "|428|"

    val dateFmt = if (isTiny) {
        if (part1.contains(countryCode)) {
            (if (longDate) "d" + delimeter + "M" + delimeter + "yyyy" else "d" + delimeter + "M")
        } else {
            // For a part2 code with longDate and "-", this gives "yyyy-MM" + "-" + "d" =
            // "yyyy-M-d" in the tiny branch; the short form leaves out the year and keeps month
            // before day.
            if (part2.contains(countryCode)) {
                (if (longDate) ("yyyy" + delimeter + "M") else "M") + delimeter + "d"
            } else if (part3.contains(countryCode)) {
                (if (longDate) "yyyy" + delimeter + "d" else "d") + delimeter + "M"
            } else {
                // Fallback order for every code not listed and for the "||" default-country
                // marker.
                if (longDate) "M" + delimeter + "d" + delimeter + "yyyy" else "M" + delimeter + "d"
            }
        }
    } else {
        if (part1.contains(countryCode)) {
            (if (longDate) "dd" + delimeter + "MM" + delimeter + "yyyy" else "dd" + delimeter + "MM")
        } else {
            // Example: part2 code, longDate, "/" gives "yyyy/MM/dd"; part3 gives "yyyy/dd/MM".
            if (part2.contains(countryCode)) {
                (if (longDate) ("yyyy" + delimeter + "MM") else "MM") + delimeter + "dd"
            } else if (part3.contains(countryCode)) {
                (if (longDate) "yyyy" + delimeter + "dd" else "dd") + delimeter + "MM"
            } else {
                if (longDate) "MM" + delimeter + "dd" + delimeter + "yyyy" else "MM" + delimeter + "dd"
            }
        }
    }

    return if (longDate) dateFmt.format(delimeter, delimeter) else dateFmt.format(delimeter)
}

/**
 * Compares year, month and day in the default time zone, so any time on the current calendar day
 * counts.
 */
fun isDateToday(date: Date): Boolean {
    val today = Calendar.getInstance()
    val calendar = Calendar.getInstance()
        calendar.setTime(date)
    return (calendar[Calendar.YEAR] == today[Calendar.YEAR]
            && calendar[Calendar.MONTH] == today[Calendar.MONTH]
            && calendar[Calendar.DAY_OF_MONTH] == today[Calendar.DAY_OF_MONTH])
}

fun isSaturday(date: Date): Boolean{
    val currentDate = Calendar.getInstance()
    currentDate.setTime(date)
    return currentDate[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY
}

fun isDateCurrentYear(date: Date): Boolean {
    val today = Calendar.getInstance()
    val calendar = Calendar.getInstance()
    calendar.setTime(date)
    return (calendar[Calendar.YEAR] == today[Calendar.YEAR])
}

fun getDateWithHourOfDay(hourOfDay: Int): Date {
    val currentDate = Calendar.getInstance()
    // Calendar is lenient by default, so an hour outside 0–23 rolls over, e.g. 25 gives 01:00 the
    // next day.
    currentDate[Calendar.HOUR_OF_DAY] = hourOfDay
    currentDate[Calendar.MINUTE] = 0
    currentDate[Calendar.SECOND] = 0
    currentDate[Calendar.MILLISECOND] = 0
    return currentDate.time
}

/**
 * Strictly after now; a date equal to the current millisecond returns false, which is exactly
 * where isDateNotGreaterThanCurrent returns true.
 */
fun isDateGreaterThanCurrent(date: Date): Boolean {
    val currentDate = Calendar.getInstance()
    return date.after(currentDate.time)
}

fun isDateNotGreaterThanCurrent(date: Date): Boolean {
    val currentDate = Calendar.getInstance()
    return !date.after(currentDate.time)
}

/**
 * Negative when date1 is earlier, zero when equal, positive when later.
 */
fun compareDates(date1: Date, date2: Date): Int {
    return date1.compareTo(date2)
}


fun getDate(timeInterval: Long): Date {
    return Date(timeInterval)
}

/**
 * Uses the user's long slash pattern with the default locale.
 */
fun getDateStr(date: Date): String {
    return SimpleDateFormat(getDateFormatBySlash(true)).format(date)
}

fun getDateShortStr(date: Date): String {
    return SimpleDateFormat(getDateFormatBySlash(false)).format(date)
}

fun getDateStr(date: Date, format: String): String {
    return SimpleDateFormat(format).format(date)
}

/**
 * Parses with the user's long slash pattern; any parse failure returns null instead of throwing.
 */
fun getDate(date: String): Date?{
    var retVal: Date? = null

    try{
        retVal = SimpleDateFormat(getDateFormatBySlash(true)).parse(date)
    }catch (ex: Exception){
        retVal = null
    }

    return retVal
}

/**
 * Locale.ENGLISH keeps month and AM/PM names parseable regardless of the device locale.
 */
fun getDate(date: String, format: String): Date?{
    var retVal: Date? = null

    try{
        retVal = SimpleDateFormat(format, Locale.ENGLISH).parse(date)
    }catch (ex: Exception){
        retVal = null
    }

    return retVal
}

/**
 * Today shows only the time, e.g. "3:05 PM"; other dates this year use the short dash pattern and
 * older ones the long pattern.
 */
fun getDateTimeForNote(date: Date): String {
    return if (isDateToday(date)) {
        SimpleDateFormat("h:mm a", Locale.ENGLISH).format(date)
    }else{
        if(isDateCurrentYear(date)){
            SimpleDateFormat(getDateFormatByDash(false)).format(date)
        }else{
            SimpleDateFormat(getDateFormatByDash(true)).format(date)
        }
    }
}

fun getShortDateStringForList(date: Date): String {
    return if (isDateCurrentYear(date)) {
        SimpleDateFormat(getDateFormatByDash(false)).format(date)
    }else{
        SimpleDateFormat(getDateFormatByDash(true)).format(date)
    }
}

fun getLongDateStringForList(date: Date): String {
    // Exactly midnight (seconds ignored) is treated as a date without a time and prints no time
    // part.
    return if (date.hours == 0 && date.minutes == 0) {
        if (isDateCurrentYear(date)) {
            SimpleDateFormat(getDateFormatByDash(false)).format(date)
        } else {
            SimpleDateFormat(getDateFormatByDash(true)).format(date)
        }
    } else {
        if (isDateCurrentYear(date)) {
            SimpleDateFormat(getDateFormatByDash(false) + " h:mm a", Locale.ENGLISH).format(date)
        } else {
            SimpleDateFormat(getDateFormatByDash(true) + " h:mm a", Locale.ENGLISH).format(date)
        }
    }
}

fun getLongDateStringForData(date: Date): String {
    return if (date.hours == 0 && date.minutes == 0) {
        if (isDateCurrentYear(date)) {
            SimpleDateFormat(getDateFormatBySlash(false)).format(date)
        } else {
            SimpleDateFormat(getDateFormatBySlash(true)).format(date)
        }
    } else {
        // Whole hours print as "3 PM"; any other minute uses "3:05 PM".
        var timePattern = "h a"

        if (date.minutes != 0) {
            timePattern = "h:mm a"
        }

        if (isDateCurrentYear(date)) {
            SimpleDateFormat(getDateFormatBySlash(false) + " " + timePattern, Locale.ENGLISH).format(date)
        } else {
            SimpleDateFormat(getDateFormatBySlash(true) + " " + timePattern, Locale.ENGLISH).format(date)
        }
    }
}

/**
 * True when the user's code is in this list; such users keep system strings unchanged in the two
 * converters below.
 */
fun isDefaultFormat(): Boolean{
    return "|124|214|222|340|558|591|608|630|840|".contains(AppVariables.userCountry)
}

fun getUserDateStr(systemValue: String): String{
    if(isDefaultFormat())
        return systemValue

    // Reads the string as month-first slash form, then rewrites it in the user's order; unparsable
    // input is returned unchanged.
    val dateobj = getDate(systemValue, getDateFormatBySlash(true, defaultCountry = true)) ?: return systemValue

    return getDateStr(dateobj, getDateFormatBySlash(true))
}

fun getSystemDataStr(defaultDate: String): String{
    if(isDefaultFormat())
        return defaultDate

    // Reverse of getUserDateStr: parses the user's form and writes the month-first form, falling
    // back to the input string on failure.
    val dateobj = getDate(defaultDate, getDateFormatBySlash(true)) ?: return defaultDate

    return getDateStr(dateobj, getDateFormatBySlash(true, defaultCountry = true))
}
/**
 * Null passes through; otherwise returns midnight of the same day in the default time zone.
 */
fun getDateOnly(inputDate: Date?): Date? {
    if (inputDate == null) {
        return null
    }

    val calendar = Calendar.getInstance()
    calendar.time = inputDate

    // Set hours, minutes, seconds, and milliseconds to zero
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)

    return calendar.time
}

fun getDate(year: Int, month: Int, day: Int): Date? {
    try {
        val calendar = Calendar.getInstance()
        // Calls Calendar.set(year, month, day) with a zero-based month, so (2024, 0, 15) is 15
        // January 2024; the hour, minute and second stay those of the current moment.
        calendar[year, month] = day
        return calendar.time
    } catch (ex: Exception) {
        return null
    }
}

fun getIntervalDays(startDate: Date, endDate: Date): Int{
    // Start minus end, so the result is positive when startDate is later; division truncates
    // toward zero, e.g. 36 hours between midnights gives 1.
    return ((getDateOnly(startDate)!!.time - getDateOnly(endDate)!!.time) / (60 * 60 * 24 * 1000)).toInt()
}

fun getIntervalHours(startDate: Date, endDate: Date): Long {
    // Here the order is end minus start, the opposite of getIntervalDays; 90 minutes apart gives
    // 1.
    return ((endDate.time - startDate.time) / (60 * 60 * 1000))
}

fun getIntervalMinutes(startDate: Date, endDate: Date): Long {
    return ((endDate.time - startDate.time) / (60 * 1000))
}

fun generateUniqueId(): Int {
    // Narrows the millisecond count to its low 32 bits, so the result can be negative.
    return System.currentTimeMillis().toInt()
}

fun areSameDay(date1: Date, date2: Date): Boolean {
    val cal = Calendar.getInstance()
    cal.time = date1
    val cal2 = Calendar.getInstance()
    cal2.time = date2
    return cal[Calendar.YEAR] == cal2[Calendar.YEAR] &&
            cal[Calendar.MONTH] == cal2[Calendar.MONTH] &&
            cal[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH]
}

@Throws(ParseException::class)
fun convertPSTToUserTimeZone(dateTimeString: String, format: String = "yyyy/MM/dd HH:mm:ss"): Date {
    // Define the time zone for Pacific Standard Time
    val pstTimeZone = TimeZone.getTimeZone("America/Los_Angeles")

    // Parse the input date-time string in Pacific Standard Time
    val pstDateFormat = SimpleDateFormat(format)
    pstDateFormat.timeZone = pstTimeZone
    // Parsing with the Los Angeles zone turns the wall-clock text into an absolute instant.
    val utcDate = pstDateFormat.parse(dateTimeString)

    // Convert the UTC date to the user's local time zone
    val userTimeZone = TimeZone.getDefault()
    val userDateFormat = SimpleDateFormat(format)
    userDateFormat.timeZone = userTimeZone
    // Formatting and reparsing in the same default zone returns that same instant, cut to the
    // precision of the format.
    val localDateTimeString = userDateFormat.format(utcDate!!)
    return userDateFormat.parse(localDateTimeString)!!
}

fun dateFormatString(string: String): Date? {
    var dateString = string
    // The POSIX US locale fixes the AM/PM markers; non-lenient parsing rejects out-of-range fields
    // such as month 13.
    val formatter = SimpleDateFormat("", Locale("en", "US", "POSIX"))
    formatter.isLenient = false
    var date: Date? = null

    try {
        // A midnight suffix is stripped, e.g. "01/02/2024 00:00:00" becomes "01/02/2024" and is
        // parsed by the date-only fallback.
        if (dateString.endsWith("00:00:00")) {
            dateString = dateString.replace("00:00:00", "").trim()
        }

        // Lengths match patterns: "MM/dd/yyyy hh:mm:ss a" is 22 characters; "M/d/yyyy hh:mm:ss a"
        // covers 21 and 20, because a one-letter field also reads two digits.
        if (dateString.length == 22) {
            formatter.applyPattern("MM/dd/yyyy hh:mm:ss a")
            date = safeParse(formatter, dateString)
        } else if (dateString.length == 21) {
            formatter.applyPattern("M/d/yyyy hh:mm:ss a")
            date = safeParse(formatter, dateString)
        } else if (dateString.length == 20) {
            formatter.applyPattern("M/d/yyyy hh:mm:ss a")
            date = safeParse(formatter, dateString)
        } else if (dateString.length >= 18) {
            formatter.applyPattern("MM/dd/yyyy hh:mm a")
            // Lengths of 20 or more were handled above, so here the length is 18 or 19 and either
            // branch takes the whole string.
            val substring = if (dateString.length == 18) dateString.substring(0, 18) else dateString.substring(0, 19)
            date = safeParse(formatter, substring)

            if (date == null) {
                formatter.applyPattern("MM/dd/yyyy HH:mm:ss")
                date = safeParse(formatter, substring)
            }

            if (date == null) {
                formatter.applyPattern("MM/dd/yyyy h:mm a")
                date = safeParse(formatter, substring)
            }
        } else if (dateString.length >= 16) {
            formatter.applyPattern("MM/dd/yyyy HH:mm")
            val substring = dateString.substring(0, 16)
            date = safeParse(formatter, substring)
        }

        // Fall back to date-only formats
        if (date == null && dateString.length >= 10) {
            formatter.applyPattern("MM/dd/yyyy")
            val substring = dateString.substring(0, 10)
            date = safeParse(formatter, substring)
        }

        // Last attempt reads the first 8 characters as a two-digit-year dash date, e.g.
        // "01-02-24".
        if (date == null && dateString.length >= 8) {
            formatter.applyPattern("MM-dd-yy")
            val substring = dateString.substring(0, 8)
            date = safeParse(formatter, substring)
        }
    } catch (e: Exception) {
        XLog.e(e.message)
    }

    return date
}

/**
 * Catches Throwable, so any failure becomes null and lets the caller try the next pattern.
 */
fun safeParse(formatter: SimpleDateFormat, dateStr: String): Date? {
    return try {
        formatter.parse(dateStr)
    } catch (ex: Throwable) {
        null
    }
}
