/*
 * Stands in for AppUpdater's UpdateFrom enum (javiersantos AppUpdater): written from the app's calls
 * (EZMobileFlavor), not from the library. Only a JSON update descriptor is used.
 */
package com.github.javiersantos.appupdater.enums

enum class UpdateFrom {
    JSON
}
