/*
 * Turns a plain string into the deviceId of a GetHiDInvitationRequest.
 */
package net.cyritro.campusdigital.hid.data.request

fun String.toGetHIDInvitationRequest() = GetHiDInvitationRequest(deviceId = this)
