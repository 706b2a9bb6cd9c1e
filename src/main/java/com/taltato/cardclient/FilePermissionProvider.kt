/*
 * Offers two permission checks for widget file URIs through call(), while every data operation is
 * a stub. A caller passes a URI and mode flags in extras. check_permission reports whether the
 * calling app already holds that access. check_grant_permission serves whitelisted packages only,
 * and grants read/write access on URIs served by this app's WidgetFileProvider. The whitelist is
 * the list WidgetFileProvider parsed from its meta-data, and answers come back under grant_result.
 */
package com.taltato.cardclient

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.taltato.cardservice.utils.WidgetLogUtils

class FilePermissionProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        return true
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        WidgetLogUtils.i(
            TAG,
            "FilePermissionProvider call method: $method, extras = $extras"
        )
        // Default answer of false, returned by every rejection path below and for unknown method
        // names.
        val bundle = Bundle()
        bundle.putBoolean(EXTRA_GRANT_RESULT, false)
        val uri = extras?.getString(EXTRA_CHECK_URI)?.let { Uri.parse(it) }
        var granted: Boolean
        // Missing extras or an absent check_uri string rejects both methods before any check.
        if (uri == null || extras == null) {
            return bundle
        }
        // Bundle.getInt yields 0 when mode_flags is absent.
        val modeFlags = extras.getInt(EXTRA_MODE_FLAGS)
        if (METHOD_CHECK_PERMISSION == method) {
            // checkCallingUriPermission tests the app on the other side of the current IPC call,
            // so the result reflects the caller, not this provider.
            granted =
                context != null && context!!.checkCallingUriPermission(uri, modeFlags) == PackageManager.PERMISSION_GRANTED
            val result = Bundle()
            result.putBoolean(EXTRA_GRANT_RESULT, granted)
            return result
        }
        if (METHOD_CHECK_GRANT_PERMISSION == method && callingPackage != null) {
            val whitelistCallers = WidgetFileProvider.getFileShareWhitePackages()
            // Exact package-name match; a null whitelist rejects every caller.
            if (whitelistCallers == null || !whitelistCallers.contains(callingPackage)) {
                return bundle
            }
            val context: Context? = context
            if (context == null) {
                return bundle
            }
            // Limits grants to content URIs served by this app's own WidgetFileProvider or a
            // subclass of it.
            if (!isWidgetFileUri(context, uri)) {
                return bundle
            }
            // Keeps only the read and write bits; for example READ|PERSISTABLE (0x41) becomes READ
            // (0x1).
            val grantModeFlags = modeFlags and
                (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            granted =
                context.checkCallingUriPermission(uri, grantModeFlags) == PackageManager.PERMISSION_GRANTED
            // Grants only when the caller lacks the access.
            if (!granted) {
                WidgetFileProvider.grantUriPermission(
                    context,
                    callingPackage!!,
                    uri,
                    grantModeFlags
                )
            }
            val result = Bundle()
            // Reports true whether access was already held or has just been granted.
            result.putBoolean(EXTRA_GRANT_RESULT, true)
            return result
        }
        return bundle
    }

    /**
     * Resolves the authority to its provider and requires that provider to live in this package.
     * It then loads the provider's class without initializing it. Any lookup failure yields false.
     */
    private fun isWidgetFileUri(context: Context, uri: Uri): Boolean {
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) return false
        val authority = uri.authority ?: return false
        val info = context.packageManager.resolveContentProvider(authority, 0) ?: return false
        if (info.packageName != context.packageName) return false
        return runCatching {
            WidgetFileProvider::class.java.isAssignableFrom(
                Class.forName(info.name, false, context.classLoader)
            )
        }.getOrDefault(false)
    }

    /**
     * Data access is not offered: query, getType and insert return null, while delete and update
     * return -1.
     */
    override fun query(uri: Uri, projection: Array<out String?>?, selection: String?, selectionArgs: Array<out String?>?, sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String?>?): Int {
        return -1
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String?>?): Int {
        return -1
    }

    companion object {
        private val TAG: String = "Client"

        /** Method to check if read/write permission has been granted to the given calling app  */
        private val METHOD_CHECK_PERMISSION: String = "check_permission"

        /**
         * Method to check if read/write permission can be granted to the given calling app, and this can
         * be done only from the whitelists' callers
         */
        private val METHOD_CHECK_GRANT_PERMISSION: String = "check_grant_permission"

        /** Result key holding the permission result of both methods  */
        private val EXTRA_GRANT_RESULT: String = "grant_result"

        /** Extra holding the uri to check  */
        private val EXTRA_CHECK_URI: String = "check_uri"

        /** Extra holding the uri permission mode flags  */
        private val EXTRA_MODE_FLAGS: String = "mode_flags"


    }
}
