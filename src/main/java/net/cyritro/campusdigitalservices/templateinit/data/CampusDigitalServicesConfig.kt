/*
 * A plain holder for three non-null strings: API key, token and main colour.
 */
package net.cyritro.campusdigitalservices.templateinit.data

data class CampusDigitalServicesConfig(
    val apiKey: String,
    val cyritroToken: String,
    val mainColor: String
)
