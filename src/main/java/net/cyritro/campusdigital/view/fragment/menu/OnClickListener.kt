/*
 * Callback the menu list uses to report the tapped entry's label.
 */
package net.cyritro.campusdigital.view.fragment.menu

interface OnClickListener {
    fun onClick(menuName: String)
}
