package net.cyritro.campusdigital.models

import com.cyritro.digitalcredential.api.data.GetUserDataResponse
import com.cyritro.templatesdk.models.UserInfo

/**
 * Copies each field one to one.
 */
fun GetUserDataResponse.toUserInf() = UserInfo(
    keycloakId = this.keycloakId,
    givenName = this.givenName,
    familyName = this.familyName,
    email = this.email,
    extrainfo = this.extrainfo,
    reverseCardInfo = this.reverseCardInfo,
    cardInfo = this.cardInfo,
    status = this.status,
    birthDate = this.birthDate,
    nationality = this.nationality,
    interest = this.interest,
    termsOfService = this.termsOfService,
    personalMail = this.personalMail
)
