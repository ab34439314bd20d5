/*
 * Carries the values initialize and startUp take, plus the names of opening triggers.
 */
package net.cyritro.campusdigital.hid.domain.model

data class HIDConfiguration(
    val applicationId: String,
    val applicationVersion: String,
    val lockServiceCode: Int,
    val openingTriggers: List<String>
)
