/*
 * Holds a titled list of selectable options, each with an optional hint, that can be passed
 * through a Parcel, for example inside a Bundle. It can be built from plain strings or, through
 * the secondary constructor, from string resource ids plus the index of the preselected option.
 * Each Option writes its own fields, and the config writes title and hint before the option list,
 * so each CREATOR must read fields in exactly that order.
 */
package com.taltato.smart.base.contracts.bean

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

data class SettingsConfig(
    val title: String,
    val hint: String?,
    val options: List<Option>,
) : Parcelable {
    /**
     * Resolves every id with the context and marks only the option whose index equals selected:
     * options [A, B, C] with selected 1 marks only B, and an index outside 0..2 marks none.
     * Options built this way get no hint.
     */
    constructor(
        context: Context,
        @StringRes titleRes: Int,
        @StringRes hint: Int?,
        selected: Int,
        options: IntArray
    ) : this(context.getString(titleRes), hint?.let { context.getString(hint) }, options.mapIndexed { position, option ->
        Option(context.getString(option), null, selected == position)
    })

    data class Option(
        val name: String, val hint: String?, var isSelected: Boolean
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(hint)
            parcel.writeByte(if (isSelected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Option> {
            /**
             * A null name is read back as an empty string because name is non-null.
             */
            override fun createFromParcel(parcel: Parcel): Option {
                return Option(
                    parcel.readString() ?: "", parcel.readString(), parcel.readByte() != 0.toByte()
                )
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(hint)
        parcel.writeTypedList(options)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SettingsConfig> {
        override fun createFromParcel(parcel: Parcel): SettingsConfig {
            return SettingsConfig(
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.createTypedArrayList(Option) ?: listOf()
            )
        }

        override fun newArray(size: Int): Array<SettingsConfig?> {
            return arrayOfNulls(size)
        }
    }
}
