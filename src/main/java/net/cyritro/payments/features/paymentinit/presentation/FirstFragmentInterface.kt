/*
 * Exposes the five launch values the fragment reads from its arguments, each null when not
 * supplied.
 */
package net.cyritro.payments.features.paymentinit.presentation

interface FirstFragmentInterface {
    val token:String?
    val apiKey:String?
    val entityColor:String?
    val providerUrl:String?
    val name:String?
}
