package com.taltato.xview.cardclient

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The WidgetFileProvider is primarily for clients to implement their own FileProvider.
 */
open class WidgetFileProvider : FileProvider() {

    companion object {
        private const val META_DATA_WHITELIST_CALLERS = "nothing.widget.WHITELIST_CALLERS"

        // The white list caller packages name
        private var mWhitelistCallers: ArrayList<String>? = null

        /**
         * Grants permission to access the specified Uri to another package.
         * @param pkg The package name that you wish to grant the permission
         * @param uri The URI to grant permission for
         * @param mode The modes to be granted
         */
        fun grantUriPermission(context: Context, pkg: String, uri: Uri, mode: Int) {
            context.grantUriPermission(pkg, uri, mode)
        }

        /**
         * Grants permission to access the specified Uri to a list defined in the meta-data of Provider.
         * @param uri The URI to grant permission for
         * @param mode The modes to be granted
         */
        fun grantUriPermission(context: Context, uri: Uri, mode: Int) {
            // Applies the same URI and mode to every listed package, one call each.
            mWhitelistCallers?.forEach {
                grantUriPermission(context, it, uri, mode)
            }
        }

        /**
         * Removes all permissions to access the specified Uri to another package.
         * @param pkg The package name that you wish to revoke the permission
         * @param uri The URI to revoke permission for
         * @param mode The modes to be revoked. As an example, the mode can be
         *             {@link Intent#FLAG_GRANT_READ_URI_PERMISSION},
         *             or could be
         *             {@link Intent#FLAG_GRANT_READ_URI_PERMISSION}
         *             {@link Intent#FLAG_GRANT_WRITE_URI_PERMISSION}
         */
        fun revokeUriPermission(context: Context, pkg: String, uri: Uri, mode: Int) {
            context.revokeUriPermission(pkg, uri, mode)
        }

        /**
         * Removes all permissions to access the specified Uri to a list defined in the meta-data of Provider.
         * @param uri The URI to revoke permission for
         * @param mode The modes to be revoked
         */
        fun revokeUriPermission(context: Context, uri: Uri, mode: Int) {
            mWhitelistCallers?.forEach {
                revokeUriPermission(context, it, uri, mode)
            }
        }

        fun getUriForFile(context: Context, authority: String, file: File): Uri {
            return FileProvider.getUriForFile(context, authority, file)
        }


        private fun parseWhitelistCallers(context: Context, authority: String) {
            val providerInfo =
                context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)

            // Only runs if the provider has this meta-data string. Otherwise the previously parsed
            // list is kept.
            providerInfo?.metaData?.getString(META_DATA_WHITELIST_CALLERS)?.let { list ->
                val authorityList =
                    runCatching {
                        // The value is split on commas with no trimming, so "a, b" produces the
                        // entry " b" with a leading space. An empty string yields a single empty
                        // entry.
                        ArrayList<String>(list.split(","))
                    }.getOrDefault(null)
                authorityList?.let {
                    mWhitelistCallers = it
                }
            }
        }

    }

    override fun attachInfo(context: Context, info: ProviderInfo) {
        // The whitelist is parsed after super.attachInfo, using the authority the framework
        // supplies.
        super.attachInfo(context, info)
        parseWhitelistCallers(context, info.authority)
    }
}
