package com.taltato.cardclient

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import java.io.File

/**
 * Subclasses inherit the whitelist parsing, so each widget file authority can declare its own
 * callers.
 */
open class WidgetFileProvider : FileProvider() {
    override fun attachInfo(context: Context, info: ProviderInfo) {
        super.attachInfo(context, info)
        val authority = info.authority
        // attachInfo runs once per provider instance before any call, so the whitelist is ready
        // when FilePermissionProvider checks it.
        Companion.parseWhitelistCallers(context, authority)
    }

    companion object {
        private const val META_DATA_WHITELIST_CALLERS: String = "nothing.widget.WHITELIST_CALLERS"
        /**
         * Shared by all instances; the last provider whose meta-data parses sets the list.
         */
        private var mWhitelistCallers : ArrayList<String>? = null

        private fun parseWhitelistCallers(context: Context, authority: String) {
            val info = context.packageManager.resolveContentProvider(
                authority,
                PackageManager.GET_META_DATA
            )
            var providerMetaData: Bundle? = null
            if (info != null) {
                providerMetaData = info.metaData
            }
            // Without meta-data the earlier list, or null, stays in place.
            if (providerMetaData == null) return
            val result = providerMetaData.getString(META_DATA_WHITELIST_CALLERS)

            // The meta-data value is a comma separated list of package names
            val parseResult: ArrayList<String>? = runCatching {
                // Entries are not trimmed, so "a, b" yields " b" and that caller never matches.
                result?.split(",")?.toCollection(ArrayList())
            }.getOrNull()

            if (parseResult != null) {
                mWhitelistCallers = parseResult
            }
        }

        /**
         * Grants permission to the given package keep locally by the given context.
         */
        fun grantUriPermission(context: Context, pkg: String, uri: Uri, mode: Int) {
            context.grantUriPermission(pkg, uri, mode)
        }

        /**
         * Grants permission to all the whitelist packages keep locally by the given context.
         */
        fun grantUriPermission(context: Context, uri: Uri, mode: Int) {
            // Does nothing until a whitelist has been parsed.
            val callers = mWhitelistCallers ?: return
            for (pkg in callers) {
                grantUriPermission(context, pkg, uri, mode)
            }
        }

        /**
         * Revokes permission from the given package keep locally by the given context.
         */
        fun revokeUriPermission(context: Context, pkg: String, uri: Uri, mode: Int) {
            context.revokeUriPermission(pkg, uri, mode)
        }

        /**
         * Revokes permission from all the whitelist packages keep locally by the given context.
         */
        fun revokeUriPermission(context: Context, uri: Uri, mode: Int) {
            val callers = mWhitelistCallers ?: return
            for (pkg in callers) {
                revokeUriPermission(context, pkg, uri, mode)
            }
        }

        /**
         * @see FileProvider.getUriForFile
         */
        fun getUriForFile(context: Context, authority: String, file: File): Uri {
            return FileProvider.getUriForFile(context, authority, file)
        }

        /**
         * Returns the live list, not a copy; callers must not modify it.
         */
        fun getFileShareWhitePackages(): ArrayList<String>? {
            return mWhitelistCallers
        }
    }
}
