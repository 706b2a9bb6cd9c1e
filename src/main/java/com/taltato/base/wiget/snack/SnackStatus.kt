/*
 * Visual states of the snack bar; each one selects a background drawable.
 */
package com.taltato.base.wiget.snack

enum class SnackStatus {
    Error,
    Normal,
    Active
}
