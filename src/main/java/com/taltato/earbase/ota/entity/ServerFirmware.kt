/*
 * Holds the firmware update information the server returns and turns it into display text. Moshi
 * fills it through the generated adapter. The version is placed into the app's new-version string.
 * The byte count, kept as a string, is shown in megabytes with two decimals, for example "2097152"
 * / 1048576 gives "2.00". If AppGlobals.get() returns null, every display property throws.
 */
package com.taltato.earbase.ota.entity

import android.app.Application
import com.taltato.ear.R
import com.taltato.log.util.AppGlobals
import com.squareup.moshi.JsonClass

//服务器返回固件信息
@JsonClass(generateAdapter = true)
class ServerFirmware {
    var need_update: Int = 0
    var link: String? = ""
    var version: String? = ""
    var release_note: String? = ""
    var file_size: String? = ""
    var sha_256: String? = ""

    constructor(need_update: Int, link: String? = "", version: String? = "",
                release_note: String? = "", file_size: String? = "", sha_256: String? = "") {
        this.need_update = need_update
        this.link = link
        this.version = version
        this.release_note = release_note
        this.file_size = file_size
        this.sha_256 = sha_256
    }

    val newServiceVersion: String
        get() {
            return String.format(AppGlobals.get()!!.getString(R.string.new_version), version)
        }

    /**
     * A null or empty size counts as 0; a non-numeric string throws NumberFormatException from toLong.
     */
    private fun fileSize(): Long {
        return if (!file_size.isNullOrEmpty()) {
            file_size!!.toLong()
        } else {
            0
        }
    }

    val newFileSize: String
        get() {
            // A size of 1572864 bytes gives "1.50" followed by the unit string. A null or empty
            // size gives "0.00".
            return String.format("%.2f", (fileSize() / 1048576.0)) + " " +
                    AppGlobals.get()!!.getString(R.string.file_size_unit)
        }

    val downloadFinish: String
        get() {
            // This is the same megabyte text as newFileSize, with the downloaded label appended.
            return String.format("%.2f", (fileSize() / 1048576.0)) +
                    " " + AppGlobals.get()!!.getString(R.string.file_size_unit) + " " + AppGlobals.get()!!.getString(R.string.downloaded)

        }

}
