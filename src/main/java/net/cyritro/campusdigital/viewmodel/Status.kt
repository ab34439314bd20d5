/*
 * Lists the states that a GenericDataResult can report to observers.
 */
package net.cyritro.campusdigital.viewmodel

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    CLEAR_DATA
}
