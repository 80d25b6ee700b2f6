/*
 * Holds one nature observation (coordinates, privacy flag, user, optional project and species,
 * media strings and status flags) and makes it Parcelable by hand so it can travel between Android
 * components. writeToParcel writes every field in a fixed order, and createFromParcel reads them
 * back in exactly that order, so the two must always be edited together. Booleans travel as 0/1
 * ints, and the nullable project and species are each preceded by a presence int.
 */
package com.example.naturepalestinesociety.models.observation

import android.os.Parcel
import android.os.Parcelable
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.project.Project
import com.example.naturepalestinesociety.models.species.Specie

data class ObservationItem(
    val id: Int,
    val description: String?,
    val lang: Double,
    val lat: Double,
    val positional_accuray: Double,
    val geoprivacy: Boolean,
    val address: String? = "",
    val city: String?,
    val elavation: Int,
    val native_username: String? = "",
    val exif_location_latitude: Double,
    val exif_location_longitude: Double,
    val user: User,
    val user_project: Project?,
    val specie: Specie?,
    val image: String,
    val audio: String,
    val created_at: String?,
    val verified : Boolean = false,
    val isOffline: Boolean  = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObservationItem> = object : Parcelable.Creator<ObservationItem> {
            override fun createFromParcel(parcel: Parcel): ObservationItem {
                // Each read must match the write at the same position in writeToParcel; reordering
                // or skipping one shifts every later field and corrupts the object.
                return ObservationItem(
                    id = parcel.readInt(),
                    description = parcel.readString(),
                    lang = parcel.readDouble(),
                    lat = parcel.readDouble(),
                    positional_accuray = parcel.readDouble(),
                    geoprivacy = parcel.readInt() != 0,
                    address = parcel.readString(),
                    city = parcel.readString(),
                    elavation = parcel.readInt(),
                    native_username = parcel.readString(),
                    exif_location_latitude = parcel.readDouble(),
                    exif_location_longitude = parcel.readDouble(),
                    user = kotlinx.parcelize.parcelableCreator<User>().createFromParcel(parcel),
                    user_project = if (parcel.readInt() != 0) Project.CREATOR.createFromParcel(parcel) else null,
                    specie = if (parcel.readInt() != 0) Specie.CREATOR.createFromParcel(parcel) else null,
                    image = parcel.readString()!!,
                    audio = parcel.readString()!!,
                    created_at = parcel.readString(),
                    verified = parcel.readInt() != 0,
                    isOffline = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ObservationItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(description)
        dest.writeDouble(lang)
        dest.writeDouble(lat)
        dest.writeDouble(positional_accuray)
        dest.writeInt(if (geoprivacy) 1 else 0)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeInt(elavation)
        dest.writeString(native_username)
        dest.writeDouble(exif_location_latitude)
        dest.writeDouble(exif_location_longitude)
        // User is non-null, so it is written inline with no presence flag, and the reader consumes
        // it directly.
        user.writeToParcel(dest, flags)
        // Example: a null project writes a single 0 and nothing more, so the next int the reader
        // sees is the species flag.
        if (user_project == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            user_project.writeToParcel(dest, flags)
        }
        if (specie == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            specie.writeToParcel(dest, flags)
        }
        dest.writeString(image)
        dest.writeString(audio)
        dest.writeString(created_at)
        dest.writeInt(if (verified) 1 else 0)
        dest.writeInt(if (isOffline) 1 else 0)
    }
}
