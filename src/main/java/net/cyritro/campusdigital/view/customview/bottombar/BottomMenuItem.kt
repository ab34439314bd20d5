/*
 * Holds the data for one bottom-bar entry, filled by chained setters that each return the same
 * instance. build returns that instance without checking anything. Title, URL, name and key are
 * lateinit, so reading one that was never set throws. The icon resource and the position start at
 * -1 to mark them as not set.
 */
package net.cyritro.campusdigital.view.customview.bottombar

import android.content.Context
import android.graphics.drawable.Drawable

class BottomMenuItem(private val context: Context) {
    companion object {
        const val NOT_HAVE_ICON_RES: Int = -1
    }

    private lateinit var title: String
    private var iconRes: Int = NOT_HAVE_ICON_RES
    private lateinit var urlIcon: String
    private lateinit var bottomBarName : BottomNavigationNames
    private lateinit var menuKeyName : String
    private var drawable: Drawable? = null
    /**
     * Slot and menu order of the entry. BottomBarView raises it by one when another item is
     * inserted at or before it.
     */
    private var positionIndex = -1

    fun setPositionIndex(position: Int) : BottomMenuItem {
        positionIndex = position
        return this
    }

    fun setIcon(drawableRes: Int) : BottomMenuItem {
        this.iconRes = drawableRes
        return this
    }

    fun setIconUrl(urlIcon: String) : BottomMenuItem {
        this.urlIcon = urlIcon
        return this
    }

    fun setDrawable(drawable: Drawable) : BottomMenuItem {
        this.drawable = drawable
        return this
    }

    fun setTitle(value: Int) : BottomMenuItem {
        // The text is looked up once here with the given context and kept as a plain String.
        this.title = context.getString(value)
        return this
    }
    fun setTitle(value: String) : BottomMenuItem {
        this.title = value
        return this
    }

    fun setBottomBarName(bottomBarName: BottomNavigationNames) : BottomMenuItem {
        this.bottomBarName = bottomBarName
        return this
    }

    fun setMenuKey(keyName: String) : BottomMenuItem {
        this.menuKeyName = keyName
        return this
    }

    fun getTitle() : String = this.title
    fun getIconRes() : Int = this.iconRes
    fun getUrlIcon() : String = this.urlIcon
    fun getDrawable(): Drawable? = this.drawable
    fun getPositionIndex() : Int = this.positionIndex
    fun getBottomBarName() : BottomNavigationNames = this.bottomBarName
    fun getMenuKeyName() : String = this.menuKeyName
    fun build() : BottomMenuItem {
        return this
    }
}
