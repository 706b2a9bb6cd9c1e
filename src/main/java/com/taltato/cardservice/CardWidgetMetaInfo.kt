/*
 * Holds the metadata of one widget card as a Parcelable value whose integer fields are resource
 * IDs in the card app's package. Those IDs are resolved only when a getter runs, through
 * PackageManager.getResourcesForApplication(pkgName), and lookup failures are logged or swallowed.
 * The ext3 JSON string is parsed once with Gson into MetaInfoExt3 and cached, and the sharing,
 * shortcut, share-type and description getters reuse that parse. Multi-size previews join two
 * parallel resource arrays, size strings and drawables, by index into pairs or triples.
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.taltato.cardservice

import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.os.UserHandle
import android.util.Size
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.taltato.cardservice.bean.MetaInfoExt3
import com.taltato.cardservice.model.CardShortCutBO
import com.taltato.cardservice.model.CardWidgetShortCut
import com.taltato.cardservice.utils.WidgetLogUtils
import java.util.Objects

/**
 * Most Int fields are resource IDs in pkgName's package, and 0 means "not set": the preview
 * getters return null early for 0, and the ext3 getters treat a 0 ID as empty.
 */
open class CardWidgetMetaInfo(
    var cardId: Int,                //卡片id
    var pkgName: String,            //卡片应用包名
    var cardName: Int,              //卡片名
    var previewImg: Int,            //预览图
    var multiPreviewSizes: Int,     //多尺寸预览卡片尺寸 示例 "3x3", "5x5", "8x8"
    var multiPreviewRes: Int,       //多尺寸预览卡片预览图
    var authority: String,          //卡片唯一标识
    var initLayout: Int,            //卡片初始化布局
    var groupId: Int,               //卡片app内部分组id
    var groupName: Int,             //卡片app内部分组name

    var cellWidth: Int,             //卡片宽
    var cellHeight: Int,            //卡片高
    var minWidth: Int,              //卡片最小宽
    var minHeight: Int,             //卡片最小高
    var maxWidth: Int,              //卡片最大宽
    var maxHeight: Int,             //卡片最大高

    var cardType: Int,             //卡片类型
    var cardFeatures: Int,         //位标识
    var configure: String?,         //卡片配置
    var resizeMode: Int,            //改变卡片大小的规则
    var minSDK: Int,                //卡片引用最小版本

    var provider: ComponentName?,
    var ext1: String?,              //扩展：保留
    var ext2: String?,              //扩展：保留
    var ext3: String?               //扩展：自定义信息

) : Parcelable {
    /**
     * Builds an instance with zeros, empty strings and nulls, so the multi-preview getters return
     * null at once and the ext3 getters fall back to their defaults.
     */
    constructor() : this(
        cardId = 0,
        pkgName = "",
        cardName = 0,
        previewImg = 0,
        multiPreviewSizes = 0,
        multiPreviewRes = 0,
        authority = "",
        initLayout = 0,
        groupId = 0,
        groupName = 0,
        cellWidth = 0,
        cellHeight = 0,
        minWidth = 0,
        minHeight = 0,
        maxWidth = 0,
        maxHeight = 0,
        cardType = 0,
        cardFeatures = 0,
        configure = null,
        resizeMode = 0,
        minSDK = 0,
        provider = null,
        ext1 = null,
        ext2 = null,
        ext3 = null
    )

    /**
     * 解析 ext3 中的信息并做缓存
     */
    private fun getMetaInfoExt3(ext3JsonString: String): MetaInfoExt3? {
        // A repeat call with the same string returns the cached result, including a null from a
        // failed parse, so bad JSON is parsed and logged only once per distinct string.
        if (ext3JsonString == metaInfoExt3Pair?.first) {
            return metaInfoExt3Pair?.second
        }
        // Gson errors are caught here, and a failure leaves a null result instead of throwing to
        // the caller.
        val result = runCatching {
            ext3?.let {
                Gson().fromJson(it, MetaInfoExt3::class.java)
            }
        }.onFailure {
            WidgetLogUtils.e("Host", "MetaInfoExt3 serialize error: $it")
        }
        // The pair is stored even when the result is null, so the next call with this string hits
        // the cache check above.
        metaInfoExt3Pair = ext3JsonString to result.getOrNull()
        return metaInfoExt3Pair?.second
    }

    private val EXT3_PREVIEW_IMAGE_DESC = "multiPreviewDesc"

    /**
     * The parse cache is not written to the Parcel, so an instance rebuilt by createFromParcel
     * parses ext3 again on first use.
     */
    private var metaInfoExt3Pair: Pair<String, MetaInfoExt3?>? = null

    /**
     * Two instances are equal when their authority matches, whatever their other fields hold, so
     * sets and map keys keep one entry per authority.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CardWidgetMetaInfo) {
            return false
        }
        return authority == other.authority
    }

    /**
     * Hashes only authority, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return Objects.hashCode(authority)
    }

    /**
     * Uses the uid of the calling context's own application, not of the card package pkgName.
     */
    fun getProfile(context: Context): UserHandle {
        return UserHandle.getUserHandleForUid(context.applicationInfo.uid)
    }

    //卡片预览尺寸Array
    fun getMultiPreviewSizes(context: Context): Array<String>? {
        // Resolves the string-array resource in the card app's package, for example entries like
        // "3x3" and "5x5".
        if (multiPreviewSizes == 0) return null
        // This lookup runs inside runCatching, so a missing package gives null.
        return runCatching {
            val resources = context.packageManager.getResourcesForApplication(pkgName)
            resources.getStringArray(multiPreviewSizes)
        }.getOrNull()
    }

    //卡片预览图片Array Drawable
    fun getMultiPreviewRes(context: Context): List<Drawable>? {
        // Each drawable in the returned list sits at the same index as its entry in the typed
        // array, and getMultiPreviewPairs relies on that order.
        if (multiPreviewRes == 0) return null
        val result = runCatching {
            val resources = context.packageManager.getResourcesForApplication(pkgName)
            WidgetLogUtils.d("CardWidgetMetaInfo multiPreviewRes = $multiPreviewRes")
            val drawables: MutableList<Drawable> = mutableListOf()
            // The typed array holds resource IDs, and getResourceId falls back to 0 for an entry
            // that is not a resource.
            val typedArray = resources.obtainTypedArray(multiPreviewRes)
            WidgetLogUtils.d("getMultiPreviewRes TypedArray length = ${typedArray.length()}")
            val length = typedArray.length()
            for (i in 0 until length) {
                val drawable = ResourcesCompat.getDrawable(
                    resources,
                    typedArray.getResourceId(i, 0),
                    context.theme
                )
                if (drawable != null) {
                    drawables.add(drawable)
                } else {
                    // A transparent placeholder takes the place of an entry that has no drawable,
                    // so the list length still equals the typed array length and stays aligned
                    // with the size strings.
                    drawables.add(ColorDrawable(0))
                }
            }
            // Releases the typed array back to the framework once all entries have been read.
            typedArray.recycle()
            drawables
        }.onFailure {
            WidgetLogUtils.e("CardWidgetMetaInfo getMultiPreviewRes error: $it")
        }
        return result.getOrNull()
    }

    //卡片预览图描述Array
    fun getMultiPreviewDesc(context: Context): Array<String>? {
        val result = runCatching {
            val metaInfoExt3 = ext3?.let { getMetaInfoExt3(it) }
            // A multiPreviewDesc of 0 becomes null here, so no resource lookup happens and the
            // method returns null.
            metaInfoExt3?.multiPreviewDesc?.takeIf { it != 0 }?.let {
                val resources = context.packageManager.getResourcesForApplication(pkgName)
                resources.getStringArray(it)
            }
        }.onFailure {
            WidgetLogUtils.e("Host", "getMultiPreviewDesc error: $it")
        }
        return result.getOrNull()
    }

    //卡片尺寸和预览图配对
    fun getMultiPreviewPairs(context: Context): List<Pair<Size, Drawable>>? {
        val sizes = getMultiPreviewSizes(context)
        val previews = getMultiPreviewRes(context)

        // Pairing needs both arrays, each of the same length, or there is nothing to match by
        // index.
        if (sizes == null || previews == null || sizes.size != previews.size) {
            return null
        }

        val originSize: MutableList<Size> = mutableListOf()
        if (sizes.isNotEmpty()) {
            runCatching {
                sizes.forEach {
                    // Whitespace is stripped before splitting: " 3 x 5 " becomes "3x5", then
                    // ["3","5"], then Size(3, 5). An entry like "5" has one part and is skipped.
                    val compact = it.replace("\\s+".toRegex(), "")
                    val parts = compact.split("x")
                    if (parts.size > 1) {
                        // An entry such as "3x" makes toInt throw, and runCatching then stops the
                        // loop, so every later entry is dropped as well.
                        originSize.add(Size(parts[0].toInt(), parts[1].toInt()))
                    }
                }
            }.onFailure {
                WidgetLogUtils.e("CardWidgetMetaInfo getMultiPreviewPairs parseInt error: $it")
            }
        }
        var mixes: MutableList<Pair<Size, Drawable>>? = null
        // If any entry was skipped or parsing stopped early, the counts differ and the method
        // returns null instead of a partial list.
        if (originSize.size == previews.size) {
            mixes = mutableListOf()
            originSize.indices.forEach { index ->
                mixes.add(Pair(originSize[index], previews[index]))
            }
        }
        return mixes
    }

    //卡片尺寸和预览图和Desc配对
    fun getMultiPreviewTriples(context: Context): List<Triple<Size, Drawable, String>>? {
        val sizes = getMultiPreviewSizes(context)
        val previews = getMultiPreviewRes(context)
        // Descriptions are optional: they may be null or shorter than the sizes, and neither case
        // makes the result null.
        val descs = getMultiPreviewDesc(context)

        if (sizes == null || previews == null || sizes.size != previews.size) {
            return null
        }
        val originSize: MutableList<Size> = mutableListOf()
        if (sizes.isNotEmpty()) {
            runCatching {
                sizes.forEach {
                    val compact = it.replace("\\s+".toRegex(), "")
                    val parts = compact.split("x")
                    if (parts.size > 1) {
                        val first = parts[0].toInt()
                        val second = parts[1].toInt()
                        originSize.add(Size(first, second))
                    }
                }
            }.onFailure {
                WidgetLogUtils.e("getMultiPreviewTriples parseInt error: $it")
            }
        }
        var mixes: MutableList<Triple<Size, Drawable, String>>? = null
        if (originSize.size == previews.size) {
            mixes = mutableListOf()
            // An index with no description gets an empty string, so each triple still has a size
            // and a drawable.
            originSize.indices.forEach { index ->
                val desc = descs?.getOrNull(index) ?: ""
                mixes.add(Triple(originSize[index], previews[index], desc))
            }
        }
        return mixes
    }


    //卡片名称
    fun getCardName(context: Context): String {
        // A missing package or resource gives an empty name, not an exception.
        val result = runCatching {
            val resources = context.packageManager.getResourcesForApplication(pkgName)
            resources.getString(cardName)
        }.onFailure {
            WidgetLogUtils.e("CardWidgetMetaInfo getCardName error: $it")
        }
        return result.getOrNull() ?: ""
    }

    //图片描述
    fun getPreviewImageDesc(context: Context): String {
        val result = runCatching {
            // A null ext3 or a failed parse gives an empty string through the elvis operator
            // below.
            ext3?.let {
                val metaInfoExt3 = getMetaInfoExt3(it)
                metaInfoExt3?.let { info ->
                    if (info.previewDesc == 0) {
                        // A previewDesc of 0 means no description, so the method returns early
                        // before any resource lookup.
                        return@runCatching ""
                    }
                    val resources = context.packageManager.getResourcesForApplication(pkgName)
                    resources.getString(info.previewDesc)
                }
            } ?: ""
        }.onFailure {
            WidgetLogUtils.e("CardWidgetMetaInfo getPreviewImageDesc error: $it")
        }
        return result.getOrNull() ?: ""
    }

    //卡片分组名称
    fun getGroupName(context: Context): String {
        // Failures here become an empty string without being logged, unlike getCardName.
        val result = runCatching {
            val resources = context.packageManager.getResourcesForApplication(pkgName)
            resources.getString(groupName)
        }
        return result.getOrNull() ?: ""
    }

    //是否允许分享
    fun isSharable(): Boolean {
        // sharable 1 is always sharable, and sharable 2 counts only with shareApiLevel above 0.
        // For example, sharable 2 with level 0 gives false, and any other value gives false.
        val ext3String = ext3 ?: return false
        val metaInfoExt3 = getMetaInfoExt3(ext3String)
        val sharable = metaInfoExt3?.sharable
        // This second parse call is served from the cache filled by the call just above it.
        val shareApiLevel = getMetaInfoExt3(ext3String)?.shareApiLevel ?: 0
        return sharable == 1 || (sharable == 2 && shareApiLevel > 0)
    }

    //获取卡片Shortcuts信息
    fun getShortcuts(): List<CardWidgetShortCut> {
        // With no ext3, or no shortCuts entry inside it, the method returns an empty list.
        val ext3String = ext3 ?: return listOf()
        val metaInfoExt3 = getMetaInfoExt3(ext3String)
        val shortcutsExt3 = metaInfoExt3?.shortCuts
        var shortcuts = emptyList<CardWidgetShortCut>()
        shortcutsExt3?.let {
            // shortCuts is itself a JSON string nested inside ext3 and is parsed separately. A
            // null shortcuts list becomes empty, and so does a parse failure here.
            shortcuts = runCatching {
                Gson().fromJson(it, CardShortCutBO::class.java).shortcuts
            }.getOrNull() ?: emptyList()
        }
        return shortcuts
    }

    //获取卡片分享类型，默认为2
    fun getShareType(): Int {
        // The value 2 is the default both when ext3 is null and when the parse or field is null.
        val ext3String = ext3 ?: return 2
        val metaInfoExt3 = getMetaInfoExt3(ext3String)
        return metaInfoExt3?.sharaType ?: 2
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write must match the argument order in createFromParcel exactly, because Parcel reads
     * by position and not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cardId)
        parcel.writeString(pkgName)
        parcel.writeInt(cardName)
        parcel.writeInt(previewImg)
        parcel.writeInt(multiPreviewSizes)
        parcel.writeInt(multiPreviewRes)
        parcel.writeString(authority)
        parcel.writeInt(initLayout)
        parcel.writeInt(groupId)
        parcel.writeInt(groupName)
        parcel.writeInt(cellWidth)
        parcel.writeInt(cellHeight)
        parcel.writeInt(minWidth)
        parcel.writeInt(minHeight)
        parcel.writeInt(maxWidth)
        parcel.writeInt(maxHeight)
        parcel.writeInt(cardType)
        parcel.writeInt(cardFeatures)
        parcel.writeString(configure)
        parcel.writeInt(resizeMode)
        parcel.writeInt(minSDK)
        // provider is written as a nested Parcelable, and it is read back below with this class's
        // class loader.
        parcel.writeParcelable(provider, flags)
        parcel.writeString(ext1)
        parcel.writeString(ext2)
        parcel.writeString(ext3)
    }

    /**
     * The companion object is named CREATOR, which gives the class the static CREATOR field that
     * Android's Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<CardWidgetMetaInfo> {
        override fun createFromParcel(parcel: Parcel): CardWidgetMetaInfo {
            // pkgName and authority are asserted non-null because writeToParcel always writes them
            // from non-null fields.
            return CardWidgetMetaInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(CardWidgetMetaInfo::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Creates an empty typed array that the framework fills when it unparcels arrays of this
         * class.
         */
        override fun newArray(size: Int): Array<CardWidgetMetaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
