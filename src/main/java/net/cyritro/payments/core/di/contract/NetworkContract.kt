/*
 * Declares a marker interface with no members to implement.
 */
package net.cyritro.payments.core.di.contract

interface NetworkContract
