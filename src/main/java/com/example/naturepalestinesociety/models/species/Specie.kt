/*
 * A species with three name fields and a description, Parcelable so it can travel in Intent
 * extras. The name_ prefix fits readVariableByLanguage, which reads name_ plus the language code
 * and falls back to name_en. Any string may be null.
 */
package com.example.naturepalestinesociety.models.species

import android.os.Parcel
import android.os.Parcelable

data class Specie(
    val id: Int,
    val name_ar: String?,
    val name_en: String?,
    val name_la: String?,
    val description: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here is id, name_ar, name_en, name_la, description; createFromParcel reads in
        // this same order, so both must change together.
        parcel.writeInt(id)
        parcel.writeString(name_ar)
        parcel.writeString(name_en)
        parcel.writeString(name_la)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Specie> {
        override fun createFromParcel(parcel: Parcel): Specie {
            return Specie(
                parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Specie?> {
            return arrayOfNulls(size)
        }
    }
}
