/*
 * Holds one user's profile as a Gson-mapped, Java-serializable record; each property is filled
 * from the JSON key in its annotation, so renaming a Kotlin property leaves the wire format
 * unchanged.
 */
package com.cyritro.templatesdk.models

import com.google.gson.annotations.SerializedName
import com.cyritro.digitalcredential.api.data.CardInfo
import com.cyritro.digitalcredential.api.data.Extrainfo
import com.cyritro.digitalcredential.api.data.NewExtrainfo
import com.cyritro.digitalcredential.api.data.TermsOfService

import java.io.Serializable

/**
 * Some keys differ from property names: JSON "extraCardInfo" fills reverseCardInfo and "interests"
 * fills interest. The non-null properties have no defaults, and Gson can still leave them null
 * when a key is missing.
 */
data class UserInfo(
    @SerializedName("keycloakId")
    var keycloakId: String,

    @SerializedName("givenName")
    var givenName: String,

    @SerializedName("familyName")
    var familyName: String,

    @SerializedName("email")
    var email: String,

    @SerializedName("extrainfo")
    var extrainfo: Extrainfo?,

    @SerializedName("extraCardInfo")
    var reverseCardInfo : List<NewExtrainfo>?,

    @SerializedName("cardInfo")
    var cardInfo: CardInfo,

    @SerializedName("status")
    var status: Int,

    @SerializedName("birthdate")
    var birthDate: String?,

    @SerializedName("nationality")
    var nationality: String?,

    @SerializedName("interests")
    var interest: List<String>?,

    @SerializedName("termsOfService")
    var termsOfService: List<TermsOfService>?,

    @SerializedName("personalMail")
    var personalMail: String?
) : Serializable
