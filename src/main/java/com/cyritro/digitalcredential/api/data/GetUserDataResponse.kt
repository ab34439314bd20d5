/*
 * Gson-mapped model of one user's profile: identity, names, email, card details, status and
 * optional personal fields such as birthdate, nationality, interests and accepted terms.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "extraCardInfo" and "interests" map to the properties reverseCardInfo and
 * interest, so renaming a property never changes the wire name. All properties are var, so holders
 * can change a parsed instance in place.
 */
data class GetUserDataResponse(
    @SerializedName("keycloakId") var keycloakId: String,
    @SerializedName("givenName") var givenName: String,
    @SerializedName("familyName") var familyName: String,
    @SerializedName("email") var email: String,
    @SerializedName("extrainfo") var extrainfo: Extrainfo?,
    @SerializedName("extraCardInfo") var reverseCardInfo: List<NewExtrainfo>?,
    @SerializedName("cardInfo") var cardInfo: CardInfo,
    @SerializedName("status") var status: Int,
    @SerializedName("birthdate") var birthDate: String?,
    @SerializedName("nationality") var nationality: String?,
    @SerializedName("interests") var interest: List<String>?,
    @SerializedName("termsOfService") var termsOfService: List<TermsOfService>?,
    @SerializedName("personalMail") var personalMail: String?
)
