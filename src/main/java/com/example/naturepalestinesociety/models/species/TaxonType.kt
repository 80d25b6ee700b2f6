/*
 * Holds one taxon type, with Arabic and English names, timestamps and its species, and flattens it
 * into an Android Parcel. writeToParcel writes the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order. The species list travels as a count
 * followed by each item.
 */
package com.example.naturepalestinesociety.models.species

import android.os.Parcel
import android.os.Parcelable

data class TaxonType(
    val id: Int,
    val name_ar: String?,
    val name_en: String?,
    val created_at: String?,
    val updated_at: String?,
    val species: ArrayList<Specie>
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name_ar)
        parcel.writeString(name_en)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        // species are written as a count followed by each item
        parcel.writeInt(species.size)
        for (specie in species) {
            specie.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxonType> {
        override fun createFromParcel(parcel: Parcel): TaxonType {
            // Reads fields in exactly the order writeToParcel writes them; reordering or adding a
            // field on only one side shifts every later read.
            val id = parcel.readInt()
            val nameAr = parcel.readString()
            val nameEn = parcel.readString()
            val createdAt = parcel.readString()
            val updatedAt = parcel.readString()
            val count = parcel.readInt()
            val species = ArrayList<Specie>(count)
            for (i in 0 until count) {
                // Each species is read with Specie's own creator, so Specie's write and read must
                // consume the same data.
                species.add(Specie.CREATOR.createFromParcel(parcel))
            }
            return TaxonType(id, nameAr, nameEn, createdAt, updatedAt, species)
        }

        override fun newArray(size: Int): Array<TaxonType?> {
            return arrayOfNulls(size)
        }
    }

}
