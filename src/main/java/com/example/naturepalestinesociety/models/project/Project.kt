/*
 * A project as an id and a name, Parcelable so it can travel in Intent extras. writeToParcel and
 * createFromParcel must keep the same order, the int then the string; a null name read back makes
 * the !! throw.
 */
package com.example.naturepalestinesociety.models.project

import android.os.Parcel
import android.os.Parcelable

data class Project(
    val id: Int,
    val name: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Project> {
        override fun createFromParcel(parcel: Parcel): Project {
            return Project(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Project?> {
            return arrayOfNulls(size)
        }
    }
}
