/*
 * Outcome type for network calls: Success and ErrorMessage are fixed to String, SuccessWithInfo
 * carries any payload.
 */
package com.calnonex.ezmobile.model.network

sealed class Result<out T> {
    data class Success(val message: String = "", val jobCount: Int = 0) : Result<String>() // Success state
    data class ErrorMessage(val message: String = "") : Result<String>() // Error state
    data class SuccessWithInfo<T>(val data: T) : Result<T>()
    data object Error : Result<Nothing>()
    data object NetworkError : Result<Nothing>() // State for network errors
}
