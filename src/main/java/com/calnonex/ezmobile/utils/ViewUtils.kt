/*
 * Small UI and device helpers for activities and views: toasts, dp conversion, a connectivity
 * check, menu registration, keyboard setup, nested scrolling, a text prompt and a simulated press.
 * Each works only on the objects passed in and holds no state.
 */
package com.calnonex.ezmobile.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.net.ConnectivityManager
import android.text.InputType
import android.text.method.ScrollingMovementMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.core.view.MenuProvider
import androidx.lifecycle.LifecycleOwner
import com.calnonex.ezmobile.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Only the status bar's colour is cleared; the content stays below the bar.
 */
fun transparentStatusBar(activity: Activity) {
    activity.window.statusBarColor = Color.TRANSPARENT
}

fun showToast(context: Context?, @StringRes resId: Int) {
    // A null context returns without showing a toast.
    context ?: return
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

fun showToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, message, duration).show()
}

fun Context.showToast(message: String) {
    showToast(this, message, Toast.LENGTH_SHORT)
}

fun dpToPx(dp: Int, context: Context): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10 dp at
    // density 2.625 gives 26.25 + 0.5 = 26.75, so 26.
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

@Suppress("DEPRECATION")
fun checkNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, activeNetworkInfo is null, which is not equal to true, so the result
    // is false.
    return manager.activeNetworkInfo?.isConnected == true
}

fun ComponentActivity.addMenuProvider(@MenuRes menuRes: Int, onSelected: (Int) -> Boolean) {
    addMenuProvider(this, menuRes, onSelected)
}

/**
 * Adds the menu while owner is at least created; onSelected gets the item id and returns whether
 * it handled it.
 */
fun ComponentActivity.addMenuProvider(owner: LifecycleOwner, @MenuRes menuRes: Int, onSelected: (Int) -> Boolean) {
    addMenuProvider(object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(menuRes, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = onSelected(menuItem.itemId)
    }, owner)
}

/**
 * Wrapping multi-line text whose keyboard shows imeAction instead of a new-line key.
 */
fun multilineIme(editText: EditText, imeAction: Int) {
    editText.imeOptions = imeAction
    // The raw type leaves out the multi-line flag, so the keyboard offers the action key. Turning
    // horizontal scrolling off still wraps long text over several lines.
    editText.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
    editText.setHorizontallyScrolling(false)
}

/**
 * Lets the text scroll by itself while the surrounding ScrollView would take the touch.
 */
@SuppressLint("ClickableViewAccessibility")
fun TextView.makeScrollableInsideScrollView() {
    movementMethod = ScrollingMovementMethod()
    setOnTouchListener { v, event ->
        v.parent.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
        false
    }
}

/**
 * Asks for a text with label as hint. Yes with an empty text shows message and keeps the dialog
 * open; otherwise onYesPressed gets the text.
 */
fun Context.showInputDialog(
    title: String,
    label: String,
    message: String,
    onYesPressed: (String) -> Unit,
    onNoPressed: () -> Unit = {}
) {
    val input = EditText(this).apply {
        hint = label
        inputType = InputType.TYPE_CLASS_TEXT
    }
    // The positive listener is null here and replaced after show(), because getButton finds the
    // button only once the dialog is shown and the builder's own listener would always dismiss.
    // Non-cancelable means only the two buttons close the dialog.
    val dialog = MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setView(input)
        .setCancelable(false)
        .setPositiveButton(R.string.ok, null)
        .setNegativeButton(R.string.cancel) { _, _ -> onNoPressed() }
        .show()
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
        // Whitespace-only input counts as empty, and onYesPressed receives the trimmed text.
        val text = input.text.toString().trim()
        if (text.isEmpty()) {
            input.error = message
        } else {
            dialog.dismiss()
            onYesPressed(text)
        }
    }
}

/**
 * Clicks the view and shows it pressed for delay milliseconds.
 */
fun View.simulateClick(delay: Long = 50) {
    performClick()
    // The click runs first. The pressed state is then drawn and cleared through the view's message
    // queue after delay ms.
    isPressed = true
    invalidate()
    postDelayed({
        isPressed = false
        invalidate()
    }, delay)
}
