/*
 * Holds the argument key under which BaseLoadingDialog stores its cancel flag.
 */
package com.taltato.base.dialog.loading

const val CANCEL_DIALOG = "cancel"
