/*
 * Singleton that exposes the services version name as a fixed string.
 */
package net.cyritro.campusdigitalservices.utils

object ServicesUtils {
    val servicesVersionName: String
        get() = "2.3.0"
}
