/*
 * Data for one key row: label, number and optional release date text.
 */
package net.cyritro.campusdigital.hid.presentation

data class HidInfoCardModel(
    val generationDate: String?,
    val keyLabel: String,
    val keyNumber: String
)
