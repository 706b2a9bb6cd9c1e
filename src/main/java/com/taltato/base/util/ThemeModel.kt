/*
 * Gives each app theme choice a fixed integer code, read through theme.
 */
package com.taltato.base.util

/** The app theme chosen on the Flutter side ("flutter.appThemeModel"). */
enum class ThemeModel(val theme: Int) {
    LIGHT_MODE(0),
    DARK_MODE(1),
    FOLLOW_MODE(2)
}
