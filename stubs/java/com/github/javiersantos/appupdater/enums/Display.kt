/*
 * Stands in for AppUpdater's Display enum (javiersantos AppUpdater): written from the app's calls
 * (EZMobileFlavor), not from the library. Only the dialog display is used.
 */
package com.github.javiersantos.appupdater.enums

enum class Display {
    DIALOG
}
