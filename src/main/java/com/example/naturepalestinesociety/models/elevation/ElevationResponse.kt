/*
 * Wraps results, a mutable java.util.ArrayList of Elevation entries.
 */
package com.example.naturepalestinesociety.models.elevation

import java.util.ArrayList

data class ElevationResponse(
    val results: ArrayList<Elevation>
)
