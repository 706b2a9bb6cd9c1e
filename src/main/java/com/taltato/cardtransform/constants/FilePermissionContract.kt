/*
 * Holds fixed strings for a file permission exchange: an authority suffix, two method names, and
 * keys for the URI, mode flags and result.
 */
package com.taltato.cardtransform.constants

/**
 * 文件权限授权 Contract
 */
class FilePermissionContract {
    companion object {
        const val GRANT_AUTHORITY_SUFFIX = ".ntwidget.filepermissionprovider"
        const val METHOD_CHECK_PERMISSION = "check_permission"
        const val METHOD_GRANT_PERMISSION = "check_grant_permission"
        const val KEY_CHECK_URI = "check_uri"
        const val KEY_MODE_FLAGS = "mode_flags"
        const val KEY_RESULT = "grant_result"
    }
}
