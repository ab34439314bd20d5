/*
 * Declares a custom injection scope annotation that is retained at runtime.
 */
package net.cyritro.payments.core.di.component

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CampusDigitalPaymentsScope
