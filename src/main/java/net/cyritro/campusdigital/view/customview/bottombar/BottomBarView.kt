/*
 * Draws a bottom navigation bar whose entries come from a list of BottomMenuItem objects, with a
 * thin colored indicator that slides under the tapped entry. The list starts with home, messages
 * and menu entries, and addBottomBarMenuItem can insert more. Entries are added to the
 * BottomNavigationView only once the view gets a size. Each size change recomputes the equal slot
 * width that sets both the indicator's position and its width. Taps reach onMenuItemClickListener
 * as a slot index, which moves the indicator and calls the listener interface that matches that
 * slot.
 */
package net.cyritro.campusdigital.view.customview.bottombar

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.core.view.doOnLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.LayoutBottombarViewBinding
import net.cyritro.campusdigital.view.extensions.dp2Px

class BottomBarView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as parent and attached to it, so the indicator and the navigation
     * view become children of this FrameLayout.
     */
    private val biding: LayoutBottombarViewBinding = LayoutBottombarViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var homeOnClickListener: HomeOnClickListener? = null
    private var messageOnclickListener: MessageOnclickListener? = null
    private var menuOnClickListener: MenuOnClickListener? = null
    private var otherServiceOnclickListener: OtherServiceOnclickListener? = null
    private var indicatorRadius: Float = dp2Px(4f)
    private var indicatorHeight: Int = dp2Px(2)
    private var indicatorPadding: Int = dp2Px(1)
    private var bottomBarSelectedColor: Int = this.context.getColor(R.color.bottomBar_selected)
    private var bottomBarUnSelectedColor: Int = this.context.getColor(R.color.bottomBar_unselected)
    private var layoutWidth: Int = 0
    /**
     * Width of one slot, the layout width divided by the item count with the remainder dropped:
     * 1080 / 3 = 360 px, 1081 / 4 = 270 px. It stays zero until the first onSizeChanged.
     */
    private var itemWidth: Int = 0
    /**
     * Slot that initializeIndicator places the indicator under; animateIndicator moves the view
     * without changing this value.
     */
    private var selectedIndex: Int = 0

    private var bottomMenuItems = arrayListOf<BottomMenuItem>()
    private val indicator: View
        get() = biding.bottomBarIndicator
    val bottomNavigation: BottomNavigationView
        get() = biding.bottomBarBottomNavigationView

    companion object {
        /**
         * Slot indices the click dispatcher compares against. The menu slot is read from the items
         * instead, because insertions can shift it.
         */
        const val HOME_POSITION: Int = 0
        const val MESSAGE_POSITION: Int = 1
        const val OTHER_SERVICE_POSITION: Int = 2
    }

    fun getHomeOnClickListener(): HomeOnClickListener? = this.homeOnClickListener
    fun setHomeOnClickListener(homeOnClickListener: HomeOnClickListener?) {
        this.homeOnClickListener = homeOnClickListener
    }

    fun getMessageOnclickListener(): MessageOnclickListener? = this.messageOnclickListener
    fun setMessageOnclickListener(messageOnclickListener: MessageOnclickListener?) {
        this.messageOnclickListener = messageOnclickListener
    }

    fun getMenuOnClickListener(): MenuOnClickListener? = this.menuOnClickListener
    fun setMenuOnClickListener(menuOnClickListener: MenuOnClickListener?) {
        this.menuOnClickListener = menuOnClickListener
    }

    fun getOtherServiceOnclickListener(): OtherServiceOnclickListener? = this.otherServiceOnclickListener
    fun setOtherServiceOnclickListener(otherServiceOnclickListener: OtherServiceOnclickListener?) {
        this.otherServiceOnclickListener = otherServiceOnclickListener
    }

    init {
        // Default entries take slots 0, 1 and 2. Each item's position index is also its order in
        // the navigation menu and its index in this list.
        bottomMenuItems = arrayListOf(
                BottomMenuItem(context).setTitle(R.string.bottom_bar_home)
                        .setIcon(R.drawable.ic_bottom_bar_my_home)
                        .setPositionIndex(HOME_POSITION)
                        .setBottomBarName(BottomNavigationNames.HOME)
                        .build(),

                BottomMenuItem(context).setTitle(R.string.bottom_bar_notifications)
                        .setIcon(R.drawable.ic_bottom_bar_notification)
                        .setPositionIndex(MESSAGE_POSITION)
                        .setBottomBarName(BottomNavigationNames.MESSAGES)
                        .build(),

                BottomMenuItem(context).setTitle(R.string.bottom_bar_menu)
                        .setIcon(R.drawable.ic_bottom_bar_menu)
                        .setPositionIndex(2)
                        .setBottomBarName(BottomNavigationNames.MENU)
                        .build()
        )
    }

    private val durationTranslateIndicator: Long = 150

    /**
     * Animates view.x from `from` to `to` over durationTranslateIndicator ms at constant speed,
     * writing the value on every frame. Callers pass the current x as `from`, so the slide starts
     * where the indicator stands.
     */
    private fun translateX(view: View, from: Float, to: Float) {
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = durationTranslateIndicator
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation: ValueAnimator ->
            view.x = animation.animatedValue as Float
        }
        animator.start()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The menu is filled only while it is empty, so later size changes recompute widths
        // without adding duplicate entries. Items inserted before the first size change are
        // included here.
        if (bottomNavigation.menu.size() == 0) {
            initMenuItems()
        }
        layoutWidth = w
        itemWidth = w / bottomMenuItems.size
        // Colors and indicator are set up on a later turn of the main thread's message queue, not
        // inside this callback.
        this.post {
            initializeBottomNavigation()
            initializeIndicator()
            // Items added during a layout pass lose their own layout request, so the menu view
            // is measured again here.
            bottomNavigation.getChildAt(0).requestLayout()
        }
    }

    /**
     * Only stores the color. It shows once initializeBottomNavigation and initializeIndicator run
     * again, after a size change or an insertion.
     */
    fun setBottomBarColorSelected(color: Int) {
        bottomBarSelectedColor = color
    }

    fun addBottomBarMenuItem(bottomMenuItem: BottomMenuItem) {
        val position = bottomMenuItem.getPositionIndex()
        val menuSize = bottomMenuItems.size
        // Shift the items at or after the insert position one slot to the right
        for (i in 0 until menuSize) {
            // Shifting goes by list index, not by the stored position. With slots 0, 1, 2 and a
            // new item at position 2, the entry at index 2 (menu) becomes 3, and the insert gives
            // home 0, messages 1, new 2, menu 3.
            if (i >= position) {
                bottomMenuItems[i].setPositionIndex(i + 1)
            }
        }
        // The new item's position is used as the list index, so it must lie between 0 and the
        // current size, or add throws IndexOutOfBoundsException.
        bottomMenuItems.add(position, bottomMenuItem)
        // Before the first size change the menu is still empty, so only the list changes and
        // onSizeChanged adds every entry later. After it, the item is added at once and the slot
        // width, colors and indicator are recomputed: 1080 px over four items gives 270 px slots.
        if (bottomNavigation.menu.size() != 0) {
            itemWidth = layoutWidth / bottomMenuItems.size
            addMenuItemView(bottomMenuItem, bottomMenuItem.getPositionIndex() - 1)

            initializeBottomNavigation()
            initializeIndicator()
        }
    }

    /**
     * Deferred until the navigation view is laid out, so its items exist when the badge is attached.
     */
    fun updateMessageBadge(number: Int, activity: FragmentActivity) {
        bottomNavigation.doOnLayout {
            BottomNavigationViewBadge(context, bottomNavigation)
                    .setBadgeWithNumber(number, R.id.bottomBarMessage, activity)
        }
    }

    /**
     * Slides the indicator to the start of slot menuItemIndex plus the padding. With 360 px slots
     * and padding p, slot 2 ends at x = 720 + p.
     */
    private fun animateIndicator(menuItemIndex: Int) {
        translateX(indicator, indicator.x, (itemWidth * menuItemIndex + indicatorPadding).toFloat())
    }

    private fun initializeIndicator() {
        // The indicator spans its slot minus indicatorPadding on each side. A 360 px slot with
        // padding p gives width 360 - 2p, starting p past the slot's left edge.
        indicator.x = (itemWidth * selectedIndex + indicatorPadding).toFloat()
        indicator.layoutParams.width = itemWidth - indicatorPadding * 2
        indicator.layoutParams.height = indicatorHeight
        indicator.setPadding(indicatorPadding, 0, indicatorPadding, 0)

        val shape = GradientDrawable()
        shape.setColor(bottomBarSelectedColor)

        // GradientDrawable reads corner radii as x,y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so only the two bottom corners are rounded.
        val shapeCorner: FloatArray = floatArrayOf(
                0f, 0f,
                0f, 0f,
                indicatorRadius, indicatorRadius,
                indicatorRadius, indicatorRadius)
        shape.cornerRadii = shapeCorner
        indicator.background = shape
    }

    private fun initializeBottomNavigation() {
        // ColorStateList uses the first row whose states match, so the order matters. An unchecked
        // item that is pressed matches the pressed row before the unchecked row and shows the
        // selected color; the unchecked row is the fallback.
        val state: Array<IntArray> = arrayOf(intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(-android.R.attr.state_checked)
        )
        val color: IntArray = intArrayOf(bottomBarSelectedColor,
                bottomBarSelectedColor,
                bottomBarSelectedColor,
                bottomBarUnSelectedColor
        )
        val csl = ColorStateList(state, color)

        bottomNavigation.itemTextColor = csl
        bottomNavigation.itemIconTintList = csl
    }

    /**
     * Returns the position index of the last item named MENU, or 0 when there is none. 0 equals
     * HOME_POSITION, but the click dispatcher tests home first, so a tap on slot 0 still reaches
     * the home listener.
     */
    fun getMenuPosition(): Int {
        var position = 0
        for (bottomItem: BottomMenuItem in bottomMenuItems) {
            if (bottomItem.getBottomBarName() == BottomNavigationNames.MENU) {
                position = bottomItem.getPositionIndex()
            }
        }
        return position
    }

    /**
     * Returns the key of the last OTHER_SERVICE item, or an empty string when there is none.
     * Reading the key throws UninitializedPropertyAccessException if setMenuKey was never called
     * on that item.
     */
    fun getOtherServiceKeyName(): String {
        var keyName = ""
        for (bottomItem: BottomMenuItem in bottomMenuItems) {
            if (bottomItem.getBottomBarName() == BottomNavigationNames.OTHER_SERVICE) {
                keyName = bottomItem.getMenuKeyName()
            }
        }
        return keyName
    }

    fun getMenuCount(): Int = bottomMenuItems.size

    private fun initMenuItems() {
        for (bottomItem: BottomMenuItem in bottomMenuItems) {
            addMenuItemView(bottomItem, bottomItem.getPositionIndex())
        }
    }

    /**
     * Adds the entry with the enum's itemId as its menu item id and with position as its order.
     * The icon comes from the first source that is set: a resource id, then a Drawable. Otherwise
     * a placeholder is shown and the image is loaded later from the URL, which needs setIconUrl to
     * have been called, or getUrlIcon throws.
     */
    private fun addMenuItemView(bottomMenuItem: BottomMenuItem, position: Int) {
        val menu = bottomNavigation.menu
        val menuItem: MenuItem = menu.add(Menu.NONE,
                bottomMenuItem.getBottomBarName().itemId, position, bottomMenuItem.getTitle())
        when {
            bottomMenuItem.getIconRes() != BottomMenuItem.NOT_HAVE_ICON_RES -> {
                menuItem.setIcon(bottomMenuItem.getIconRes())
            }
            bottomMenuItem.getDrawable() != null -> {
                menuItem.icon = bottomMenuItem.getDrawable()
            }
            else -> {
                menuItem.setIcon(R.drawable.ic_placeholder_detalle)
                this.post {
                    loadUrlImageToMenu(bottomMenuItem.getUrlIcon(), bottomMenuItem.getBottomBarName().itemId)
                }
            }
        }
    }

    private fun loadUrlImageToMenu(urlImage: String, menuId: Int) {
        // The item is looked up by id, so when two entries share a BottomNavigationNames value,
        // the first match gets the loaded icon.
        val item = bottomNavigation.menu.findItem(menuId)
        // The request is bound to this view's lifecycle. On success the image becomes the icon; on
        // failure the error drawable, the same resource as the placeholder, is set. A clear leaves
        // the current icon as it is.
        Glide.with(this)
                .load(urlImage)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_detalle)
                .error(R.drawable.ic_placeholder_detalle)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        item.icon = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        item.icon = errorDrawable
                    }
                })
    }


    /**
     * The argument is used as a slot index, not as a menu resource id. It sets the indicator
     * position and is compared with slots 0 and 1 and the menu's slot. Any other slot, such as an
     * entry inserted at 2 that pushed the menu to 3, goes to the other-service listener.
     */
    val onMenuItemClickListener: (Int) -> Unit =  { itemId: Int ->
        animateIndicator(itemId)

        if (itemId == HOME_POSITION)
            homeOnClickListener?.homeOnclick()
        else if (itemId == MESSAGE_POSITION)
            messageOnclickListener?.messageOnclick()
        else if (itemId == getMenuPosition())
            menuOnClickListener?.menuOnclick()
        else
            otherServiceOnclickListener?.serviceOnclick()
    }

    interface HomeOnClickListener {
        fun homeOnclick()
    }

    interface MessageOnclickListener {
        fun messageOnclick()
    }

    interface MenuOnClickListener {
        fun menuOnclick()
    }

    interface OtherServiceOnclickListener {
        fun serviceOnclick()
    }
}
