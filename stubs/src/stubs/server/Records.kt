/*
 * Stand-in replacement server for the app's API, for local runs and tests (not the real service).
 * This file holds the records the server keeps in memory and the shape of its seed file.
 */
package stubs.server

/**
 * A mail the server "sent". There is no mail server here, so mails land in StubServer.outbox.
 */
data class Mail(val to: String, val subject: String, val body: String)

/**
 * A message left through create_contact.
 */
data class Contact(val name: String, val email: String, val message: String, val phone: String, val createdAt: String)

/**
 * A registered user. The password is kept only as a salted SHA-256 hash.
 */
internal class Account(
    val id: Int,
    var nameAr: String,
    var nameEn: String,
    val email: String,
    var salt: String,
    var hash: String,
    var countryId: Int,
    var fcmToken: String?,
    val createdAt: String,
    var updatedAt: String = createdAt,
    var bioAr: String? = null,
    var bioEn: String? = null,
    var photo: String? = null,
    var isPublic: Int = 1,
    var featured: Int = 0
)

/**
 * An observation. Text parts are kept as they arrived, under the part names the app sends
 * (latitude, positional_accuray, elavation, specie_id, ...); image and audio are file URLs or "".
 */
internal class Observation(
    val id: Int,
    val userId: Int,
    var parts: Map<String, String>,
    var image: String,
    var audio: String,
    val createdAt: String
)

internal class Project(val id: Int, val userId: Int, val name: String)

internal class Follow(val id: Int, val userId: Int, val targetId: Int)

/**
 * A notification for userId about something fromId did; readAt stays "" until it is first listed.
 */
internal class Note(val id: Int, val userId: Int, val fromId: Int, val type: String, val createdAt: String, var readAt: String = "")

/**
 * The seed file (stubs/seed.json): countries, taxon types with their species, the privacy page.
 */
internal class Seed(
    val countries: List<SeedCountry> = emptyList(),
    val taxon_types: List<SeedTaxonType> = emptyList(),
    val privacy: String? = null
)

internal class SeedCountry(val id: Int, val name_ar: String, val name_en: String)

internal class SeedTaxonType(val id: Int, val name_ar: String, val name_en: String, val species: List<SeedSpecie> = emptyList())

/**
 * Sent to the app as it is (the app's Specie: id, name_ar, name_en, name_la, description).
 */
internal class SeedSpecie(val id: Int, val name_ar: String?, val name_en: String?, val name_la: String?, val description: String?)
