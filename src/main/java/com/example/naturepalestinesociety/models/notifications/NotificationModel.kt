/*
 * Mutable Serializable notification holder; all five fields are nullable and start null.
 */
package com.example.naturepalestinesociety.models.notifications

import java.io.Serializable

class NotificationModel : Serializable {
    var title: String? = null
    var body: String? = null

    var image: String? = null
    var createdAt: String? = null
    var screen: String? = null


    constructor() {
    }

    /**
     * Title and body must be non-null here, though the properties still accept null afterwards.
     */
    constructor(
        image: String?,
        title: String,
        body: String,
        createdAt: String?,
        screen: String?
    ) {
        this.image = image
        this.title = title
        this.body = body
        this.createdAt = createdAt
        this.screen = screen

    }
}
