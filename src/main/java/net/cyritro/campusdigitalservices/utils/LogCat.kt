/*
 * Empty singleton that serves only as the receiver for the d logging extension.
 */
package net.cyritro.campusdigitalservices.utils

object LogCat
