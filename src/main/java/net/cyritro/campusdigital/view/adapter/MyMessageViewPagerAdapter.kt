/*
 * Builds the message tab fragments once, at construction, and returns those same instances to
 * ViewPager2 by position, so that later data pushes reach the pages on screen. The tab count
 * depends on an entity configuration flag. When the flag is on, one fragment is made for every
 * MessageTabPosition entry. When it is off, only the "all" fragment exists and the other two stay
 * null. Callers feed data through updateMessageList and updateBannerList, which read from the
 * controllers each time and hand the filtered lists to each fragment.
 */
package net.cyritro.campusdigital.view.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.cyritro.digitalcredential.config.EntityConfiguration
import com.cyritro.templatesdk.view.custom.carrousel.CarouselBannerListener

import net.cyritro.campusdigital.controller.BannerController
import net.cyritro.campusdigital.controller.MessageController
import net.cyritro.campusdigital.models.MessageTabPosition
import net.cyritro.campusdigital.view.fragment.message.tabs.MessageAllFragment
import net.cyritro.campusdigital.view.fragment.message.tabs.MessageBSFragment
import net.cyritro.campusdigital.view.fragment.message.tabs.MessageEntityFragment
import net.cyritro.campusdigital.view.utils.UserInfoInstance

/**
 * MyMessageViewPagerAdapter - Adapter to fill the message view pager with the message tabs
 *
 */
class MyMessageViewPagerAdapter(
    fa: FragmentManager,
    lifecycle: Lifecycle,
    context: Context,
    private val messagesController: MessageController,
    private val bannerController: BannerController,
    carouselListener: CarouselBannerListener,
    messageItemClick: MyMessageRecyclerViewAdapter.MessageItemClick,
) : FragmentStateAdapter(fa, lifecycle) {

    /**
     * Assigned in init and handed out by createFragment, so updateMessageList and updateBannerList
     * write to the fragment that ViewPager2 actually displays.
     */
    private var messageAllFragment: MessageAllFragment
    /**
     * Null when the flag is off; the ?. calls in the update methods then do nothing for this tab.
     */
    private var messageBenefitsFragment: MessageBSFragment?
    private var messageEntityFragment: MessageEntityFragment?
    private val isSantanderAdvantageActivate = EntityConfiguration.getInstance(context).isSantanderAdvantageActivate()
    /**
     * With the flag on, this equals the number of MessageTabPosition entries; with it off it is 1,
     * so ViewPager2 only asks createFragment for the first position.
     */
    private val itemCount = if (isSantanderAdvantageActivate) MessageTabPosition.values().size else 1

    /**
     * Every fragment gets the same carousel listener, the same item click callback and the tag
     * resource of its own tab entry.
     */
    init {
        messageAllFragment = MessageAllFragment().apply {
            setCarouselBannerListener(carouselListener)
            this.messageItemClick = messageItemClick
            setFragmentTagName(MessageTabPosition.MESSAGE_ALL.tagNameIdResource)
        }
        messageBenefitsFragment = if (isSantanderAdvantageActivate) {
            MessageBSFragment().apply {
                setCarouselBannerListener(carouselListener)
                this.messageItemClick = messageItemClick
                setFragmentTagName(MessageTabPosition.MESSAGE_BENEFITS.tagNameIdResource)
            }
        } else {
            null
        }
        messageEntityFragment = if (isSantanderAdvantageActivate) {
            MessageEntityFragment().apply {
                setCarouselBannerListener(carouselListener)
                this.messageItemClick = messageItemClick
                setFragmentTagName(MessageTabPosition.MESSAGE_ENTITY.tagNameIdResource)
            }
        } else {
            null
        }
    }

    /**
     * Get the size of the tabs
     *
     * @return number of tabs
     */
    override fun getItemCount() = itemCount

    /**
     * Create the fragment to see when one tab is selected
     *
     * @param position tab position
     * @return MessageAllFragment, MessageEntityFragment or MessageBSFragment in the current tab selected
     */
    override fun createFragment(position: Int): Fragment {
        // Positions are matched against each enum entry's position value. A plain empty Fragment
        // is returned when a tab's fragment is null or the position matches no entry.
        return when (position) {
            MessageTabPosition.MESSAGE_ALL.position -> messageAllFragment
            MessageTabPosition.MESSAGE_ENTITY.position -> messageEntityFragment ?: Fragment()
            MessageTabPosition.MESSAGE_BENEFITS.position -> messageBenefitsFragment ?: Fragment()
            else -> Fragment()
        }
    }

    /**
     * Pass the current message to the fragment instances to show it on the screen
     *
     */
    fun updateMessageList() {
        // Check if user need accept the terms and conditions
        val needAcceptTermsAndCondition = UserInfoInstance.needAcceptTermsAndCondition()
        // When the flag is on and the user still has to accept the terms, the all tab is limited
        // to entity messages.
        if (isSantanderAdvantageActivate && needAcceptTermsAndCondition) {
            messageAllFragment.updateMessage(messagesController.getOnlyEntityMessages())
        } else {
            messageAllFragment.updateMessage(messagesController.getAllMessages())
        }

        // The entity and benefits tabs always get their filtered lists, whatever the terms state.
        messageEntityFragment?.updateMessage(messagesController.getOnlyEntityMessages())
        messageBenefitsFragment?.updateMessage(messagesController.getOnlySantanderMessages())
    }

    /**
     * Add the current banner list to the slider banner view
     *
     */
    fun updateBannerList(hasTerms: Boolean) {
        // hasTerms is passed unchanged to every fragment, along with the banner subset for that
        // tab.
        messageAllFragment.updateBannerList(bannerController.getAllBanner(), hasTerms)
        messageBenefitsFragment?.updateBannerList(bannerController.getOnlySantanderBanner(), hasTerms)
        messageEntityFragment?.updateBannerList(bannerController.getOnlyEntityBanner(), hasTerms)
    }
}
