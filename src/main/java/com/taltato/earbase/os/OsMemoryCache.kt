package com.taltato.earbase.os

/**
 * This value is private to this file and cannot be seen elsewhere in the package.
 */
private const val UNDEFINE_MODEL_ID = "undefine"
