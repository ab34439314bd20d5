/*
 * Shows one message tab: a RecyclerView of messages, an empty-state view and a banner carousel.
 * The chained setters supply the click handler, carousel listener and tab tag, and they must run
 * before the view is created, because initView reads messageItemClick and, when banners are shown,
 * carouselListener (lateinit, so it throws if unset). updateMessage and updateBannerList can be
 * called at any time. They store their data in fields and touch views only while viewIsInit is
 * true, and initView applies whatever was stored once the view exists. Whether the empty-state
 * view and banner container show depends on message count, tab tag, pending terms acceptance and
 * whether banners are present.
 */
package net.cyritro.campusdigital.view.fragment.message.tabs

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyritro.templatesdk.view.custom.carrousel.CarouselBannerListener
import com.cyritro.templatesdk.view.custom.carrousel.CarrouselBanner

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.MessageBaseFragmentBinding
import net.cyritro.campusdigital.models.AllBannerList
import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.models.MessageTabPosition
import net.cyritro.campusdigital.view.adapter.MyMessageRecyclerViewAdapter
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor
import net.cyritro.campusdigital.view.utils.UserInfoInstance

abstract class MessageBaseFragment : BaseDataBindingFragment<MessageBaseFragmentBinding>() {
    private lateinit var carouselListener: CarouselBannerListener
    /**
     * Compared with MessageTabPosition.MESSAGE_BENEFITS.tagNameIdResource to pick the empty-state
     * rule; it stays 0 until setFragmentTagName is called.
     */
    private var fragmentTag: Int = 0

    lateinit var messageItemClick: MyMessageRecyclerViewAdapter.MessageItemClick
    private lateinit var recyclerViewAdapter : MyMessageRecyclerViewAdapter
    /**
     * True only between onViewCreated and onDestroyView, so updates never touch views or the
     * uninitialised adapter outside that window.
     */
    private var viewIsInit = false

    /**
     * Starts with three empty lists so banner setup has a value to read before updateBannerList is
     * called.
     */
    private var allBannerList: AllBannerList = AllBannerList(
        entityBanner = arrayListOf(),
        santanderBanner = arrayListOf(),
        bannerBenefits = arrayListOf()
    )
    /**
     * This same instance is handed to the adapter in initView, and updateMessage refills it in
     * place rather than replacing it.
     */
    var messageList : ArrayList<MessageModel> = arrayListOf()

    /**
     * Defaults to true, so with no banners the carousel container stays hidden until
     * updateBannerList says otherwise.
     */
    private var hasTerms = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewIsInit = true
        initView()
    }

    override fun onDestroyView() {
        // Cleared before the view is torn down, so later updates only store data and wait for the
        // next initView.
        viewIsInit = false
        super.onDestroyView()
    }

    fun setCarouselBannerListener(carouselBannerListener: CarouselBannerListener): MessageBaseFragment{
        this.carouselListener = carouselBannerListener
        return this
    }

    fun setMessageItemClick(messageItemClick: MyMessageRecyclerViewAdapter.MessageItemClick):MessageBaseFragment{
        this.messageItemClick = messageItemClick
        return this
    }

    fun setFragmentTagName(tag : Int): MessageBaseFragment{
        this.fragmentTag = tag
        return this
    }

    /**
     * Copies the incoming list into messageList, so data that arrives early survives until
     * initView; with a live view it also refreshes the empty state and the adapter.
     */
    open fun updateMessage(messageList: ArrayList<MessageModel>){
        this.messageList.clear()
        this.messageList.addAll(messageList)
        if (viewIsInit) {
            setNoNotificationViewOrNo(messageList.size)
            recyclerViewAdapter.updateMessageList(messageList)
        }
    }

    /**
     * Stores the banners and terms flag, and rebuilds the carousel immediately only when the view
     * exists.
     */
    fun updateBannerList(bannerList: AllBannerList, hasTerms: Boolean) {
        allBannerList = bannerList
        this.hasTerms = hasTerms
        if (viewIsInit) {
            setCarrouselBanner(hasTerms)
        }
    }

    private fun initView(){
        // Runs from onViewCreated with any data stored earlier; for example, zero stored messages
        // shows the empty-state view.
        setNoNotificationViewOrNo(messageList.size)

        val recyclerView: RecyclerView = requireView().findViewById(R.id.message_all_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).also {
                // The !! throws if the separator drawable cannot be loaded.
                it.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.message_separator)!!)
            }
        )

        // messageItemClick must already be set through setMessageItemClick, or this line throws
        // UninitializedPropertyAccessException.
        recyclerViewAdapter = MyMessageRecyclerViewAdapter(messageList,requireContext(), messageItemClick)
        recyclerView.adapter = recyclerViewAdapter

        setCarrouselBanner(hasTerms)
    }

    private fun setNoNotificationViewOrNo(numberMessage: Int) {
        // On the benefits tab, while terms still need accepting, the empty-state view stays hidden
        // even with zero messages; every other case shows it only when the count is 0.
        if (fragmentTag == MessageTabPosition.MESSAGE_BENEFITS.tagNameIdResource) {
            if (UserInfoInstance.needAcceptTermsAndCondition()) {
                requireView().findViewById<View>(R.id.message_all_no_notification).gone()
            } else {
                setVisibilityTexViewNoNotification(numberMessage)
            }
        } else {
            setVisibilityTexViewNoNotification(numberMessage)
        }
    }

    private fun setVisibilityTexViewNoNotification(numberMessage: Int) {
        if (numberMessage == 0) {
            requireView().findViewById<View>(R.id.message_all_no_notification)?.visible()
        } else {
            requireView().findViewById<View>(R.id.message_all_no_notification)?.gone()
        }
    }

    /**
     * Only when setBannerVisibility returns true is the carousel given the fragment lifecycle, the
     * listener, a visibility callback and the three banner lists, then built.
     */
    private fun setCarrouselBanner(hasTerms: Boolean) {
        if (setBannerVisibility(hasTerms)) {
            requireView().findViewById<CarrouselBanner>(R.id.message_all_carousel_banner)
                .apply {
                    setLifecycleRegistry(this@MessageBaseFragment.lifecycle)
                    setCarouselBannerListener(carouselListener)
                    // Lets the carousel itself show or hide the surrounding container.
                    setViewVisibilityListener(object : CarrouselBanner.SetVisibilityCarrouselView {
                        override fun setVisibility(visibility: Int) {
                            requireView().findViewById<LinearLayout>(R.id.carousel_banner_linearLayout)
                                .visibility = visibility
                        }
                    })
                    setData(
                        hasTerms,
                        allBannerList.santanderBanner,
                        allBannerList.entityBanner,
                        allBannerList.bannerBenefits
                    )
                }
                .build()
        }
    }

    // Shows or hides the carousel container; returns false when there are no banners to build
    private fun setBannerVisibility(hasTerms: Boolean): Boolean {

        // Cases: terms true with no banners hides the container and skips building; terms true
        // with banners shows it; terms false shows it even when all lists are empty.
        if (hasTerms) {
            if(allBannerList.isEmpty()){
                requireView().findViewById<LinearLayout>(R.id.carousel_banner_linearLayout).visibility =
                    View.GONE
                return false
            } else {
                requireView().findViewById<LinearLayout>(R.id.carousel_banner_linearLayout).visibility =
                    View.VISIBLE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.carousel_banner_linearLayout).visibility =
                View.VISIBLE
        }
        return true
    }

    override fun getViewBinding(): MessageBaseFragmentBinding {
        // Inflated with the fragment's own layoutInflater, with no parent.
        return MessageBaseFragmentBinding.inflate(layoutInflater)
    }

    override fun setStatusBarColor(){
        // Colours the status bar with the home background colour.
        setStatusBarWithColor(this, requireContext().getColor(R.color.home_background_color), true)
    }

}
