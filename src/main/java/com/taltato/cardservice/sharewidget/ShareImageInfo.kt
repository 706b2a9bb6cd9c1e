/*
 * Data for one shared image: its id plus the file key and region of the stored file.
 */
package com.taltato.cardservice.sharewidget

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareImageInfo(
        /** 分享图片的ID **/
        @SerializedName("imageId")
        val imageId: String = "",

        /** S3 file key **/
        @SerializedName("fileKey")
        val fileKey: String = "",

        /** S3 region **/
        @SerializedName("s3Region")
        val s3Region: String = ""
) : Parcelable
