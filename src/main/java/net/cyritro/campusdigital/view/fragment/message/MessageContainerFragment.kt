/*
 * Shows the message pages in a horizontal pager, optionally under tabs, and routes clicks on
 * banners, message buttons and messages to the matching screen. The adapter, banner controller and
 * view model come from the parent class, and this class overrides the status, banner and click
 * hooks that the parent declares. When the view is created, the tabs are set up, the host
 * activity's bottom bar is shown, and the host's broadcast receiver is removed. Each navigation to
 * a web view or the terms screen hides the bar again. The tab strip is shown and linked to the
 * pager only when the entity configuration enables the advantage feature; otherwise it is set to
 * GONE.
 */
package net.cyritro.campusdigital.view.fragment.message

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyritro.digitalcredential.config.EntityConfiguration
import com.cyritro.templatesdk.models.Banner
import com.cyritro.templatesdk.view.custom.carrousel.CarrouselBannerItemClick
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.MessageContainerFragmentBinding
import net.cyritro.campusdigital.domain.data.message.ButtonConfig
import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.models.MessageTabPosition
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.activity.MessageDetailActivity
import net.cyritro.campusdigital.view.customview.message.CustomMessageTabLayoutTab
import net.cyritro.campusdigital.view.customview.message.MessageSwipeRefreshLayout
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.utils.UserInfoInstance
import net.cyritro.campusdigital.viewmodel.Status

class MessageContainerFragment : MessageLiveDataObserve<MessageContainerFragmentBinding>() {

    override fun getClassSimpleName(): String? = MessageContainerFragment::class.simpleName

    override fun getViewBinding(): MessageContainerFragmentBinding =
        MessageContainerFragmentBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configTabs()
        (requireActivity() as HomeActivity).bottomBar?.let {
            it.visible()
        }
        (requireActivity() as HomeActivity).homeActivityFragment.removeBroadCastReceiver()
    }

    private fun configTabs() {

        requireView().findViewById<ViewPager2>(R.id.message_viewpager_carousel).apply {
            // Swiping is turned off, so pages change only through the tabs when they are shown.
            // With saving disabled, the pager does not restore its own page state.
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = messageAdapter
            // Adds a 10-pixel margin between pages.
            setPageTransformer(MarginPageTransformer(10))
            isSaveEnabled = false
            this.isUserInputEnabled = false
        }
        if (EntityConfiguration.getInstance(requireContext()).isSantanderAdvantageActivate()) {
            requireView().findViewById<TabLayout>(R.id.message_tag_View).visibility = View.VISIBLE
            // The mediator creates one tab per adapter page and labels it through
            // getMessageTagName. It is attached after the adapter is set above, so it can read the
            // page count.
            TabLayoutMediator(
                requireView().findViewById<TabLayout>(R.id.message_tag_View),
                requireView().findViewById<ViewPager2>(R.id.message_viewpager_carousel)
            ) { tab, position ->
                tab.text = getMessageTagName(position)
            }.attach()
            // Posting defers the indicator setup until the tab layout has handled its pending
            // layout, after the mediator has created the tabs.
            requireView().findViewById<TabLayout>(R.id.message_tag_View).post {
                CustomMessageTabLayoutTab.setIndicator(
                    requireView().findViewById<TabLayout>(R.id.message_tag_View)
                )
            }
        } else {
            requireView().findViewById<TabLayout>(R.id.message_tag_View).visibility = View.GONE
        }
    }

    private fun getMessageTagName(position: Int): String {
        // A position equal to MESSAGE_ALL's or MESSAGE_ENTITY's position gets that tab's label.
        // Every other position, for example 2 when those are 0 and 1, falls through to the
        // benefits label.
        val tagResource = when (position) {
            MessageTabPosition.MESSAGE_ALL.position -> MessageTabPosition.MESSAGE_ALL.tagNameIdResource
            MessageTabPosition.MESSAGE_ENTITY.position -> MessageTabPosition.MESSAGE_ENTITY.tagNameIdResource
            else -> MessageTabPosition.MESSAGE_BENEFITS.tagNameIdResource
        }
        return requireContext().getString(tagResource)
    }

    override fun setStatus(status: Status) {
        // The refresh spinner stays on for every status other than SUCCESS, not only while
        // loading.
        requireView().findViewById<MessageSwipeRefreshLayout>(R.id.message_viewpager_swipeRefreshLayout).isRefreshing =
            status != Status.SUCCESS
    }

    override fun hideBannerLayout() {
        // The banners are cleared in the controller first, and then the adapter is told to update
        // its banner list with true.
        bannerController.clearAllBanner()
        messageAdapter.updateBannerList(true)
    }

    override fun onItemClick(banner: Banner) {
        // A banner for the benefits entity, shown while the user still has to accept terms, goes
        // through the age check and then to the terms screen, and no metrics are sent. Any other
        // banner opens only when its url is non-empty, and its metrics are sent before the open
        // event.
        if (banner.entityId == "santander_benefits_entity_id" &&
            UserInfoInstance.needAcceptTermsAndCondition()) {
            CarrouselBannerItemClick.checkAge(
                UserInfoInstance.getUserInfo(),
                requireContext()) {
                goToTermsAndConditions()
            }
        } else if (banner.url.isNotEmpty()) {
            messageViewModel.sendBannerMetrics(banner.id)
            CarrouselBannerItemClick.eventOpenBanner(banner, requireContext()) {
                openBannerWebView(banner.url)
            }
        }
    }

    override fun onClickMessageButton(buttonConfig: ButtonConfig) {
        // Only the "internal" and "external" types act; any other type, or a different casing,
        // does nothing.
        when (buttonConfig.type) {
            "internal" -> openMessageWebView(buttonConfig.targetUrl)
            "external" -> {
                // Opens the target url through a chooser with an empty title, so the user picks
                // the app that views it.
                val browserIntent = Intent()
                browserIntent.action = Intent.ACTION_VIEW
                browserIntent.data = Uri.parse(buttonConfig.targetUrl)
                requireContext().startActivity(
                    Intent.createChooser(
                        browserIntent, ""
                    )
                )
            }
        }
    }

    private fun goToTermsAndConditions() {
        findNavController().navigate(R.id.action_messageContainerFragment_to_termsAndConditionFragment2)
        (requireActivity() as HomeActivity).bottomBar?.gone()
    }

    private fun openBannerWebView(url: String) {
        val argumentsBundle = Bundle()
        // The target url is passed under the "arg_url" key. Both web view destinations receive it
        // under this key.
        argumentsBundle.putString("arg_url", url)
        findNavController().navigate(
            R.id.action_messageContainerFragment_to_bannerWebViewFragment2,
            argumentsBundle
        )
        (requireActivity() as HomeActivity).bottomBar?.gone()
    }

    private fun openMessageWebView(url: String) {
        val argumentsBundle = Bundle()
        argumentsBundle.putString("arg_url", url)
        findNavController().navigate(
            R.id.action_messageContainerFragment_to_messageWebViewFragment,
            argumentsBundle
        )
        (requireActivity() as HomeActivity).bottomBar?.gone()
    }

    override fun onClickMessageItem(message: MessageModel) {
        // Only unread messages are reported as viewed, so opening a message again sends nothing
        // more.
        if (!message.view) {
            sendMessageAsView(message.id)
        }
        val intent = Intent(requireContext(), MessageDetailActivity::class.java)
        val bundle = Bundle()
        // The whole message model is passed to the detail activity as a Serializable extra under
        // "message_model".
        bundle.putSerializable("message_model", message)
        intent.putExtras(bundle)
        requireContext().startActivity(intent)
    }

}
