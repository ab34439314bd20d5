/*
 * Links each kind of bottom-bar entry to the MenuItem id that BottomBarView gives it and to a tag
 * string.
 */
package net.cyritro.campusdigital.view.customview.bottombar

import net.cyritro.campusdigital.R

enum class BottomNavigationNames(val itemId: Int, val tagName: String) {
    HOME(R.id.bottomBarHome, "fragment_my_home"),
    MESSAGES(R.id.bottomBarMessage, "fragment_messages"),
    OTHER_SERVICE(R.id.bottomBarOtherService, "fragment_other_Service"),
    MENU(R.id.bottomBarMenu, "fragment_menu")
}
