/*
 * Shows the user's payments in a tabbed pager fed by PaymentsViewModel. On creation it copies the
 * token, API key, entity color, provider URL and name from the fragment arguments into the view
 * model. When the view is created it sets up the header and the back key, builds the pager and
 * tabs, observes the view model's refresh status and starts a fetch. Each successful result is
 * split by PaymentListController into paid and pending lists, and then the pager adapter is told
 * to refresh. Pull-to-refresh and the PaymentsInterface callback both start the same fetch.
 */
package net.cyritro.payments.features.paymentslist.presentation

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener

import javax.inject.Inject

import net.cyritro.payments.R
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.payments.core.domain.SharedPreferencesManager
import net.cyritro.payments.core.presentation.BaseFragment
import net.cyritro.payments.databinding.FragmentPaymentListBinding
import net.cyritro.payments.features.paymentinit.presentation.FirstFragmentInterface
import net.cyritro.payments.features.paymentslist.presentation.adapter.PaymentListRecyclerViewAdapter
import net.cyritro.payments.features.paymentslist.presentation.adapter.PaymentListViewPagerAdapter
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentRefreshStatus
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentsTagEnum

import retrofit2.Retrofit

class PaymentsFragment : BaseFragment<PaymentsViewModel, FragmentPaymentListBinding>(R.layout.fragment_payment_list),
    PaymentsInterface, PaymentListRecyclerViewAdapter.PaymentItemClick {

    companion object {
        /**
         * Compared with the current navigation destination's label, so that errors only trigger
         * navigation while this fragment is the current destination.
         */
        val TAG_LABEL = PaymentsFragment::class.simpleName
    }

    /**
     * The pager page is stored in onDestroyView and set again without animation in initViewPager,
     * so the selected tab survives the view being rebuilt.
     */
    private var currentItem: Int = 0

    private lateinit var paymentListViewPagerAdapter: PaymentListViewPagerAdapter

    @Inject
    lateinit var retrofit: Retrofit

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    private var entityColor: String = ""
    private var paymentListController = PaymentListController()

    override fun getViewBinding() = FragmentPaymentListBinding.inflate(layoutInflater)

    override fun injectDagger() = this
    override fun getClassSimpleName(): String? = PaymentsFragment::class.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read on every onCreate. A missing key skips only its own save, and the
        // other values are still forwarded.
        getToken()?.let {
            viewModel.saveToken(it)
        }
        getApiKey()?.let {
            viewModel.saveApiKey(it)
        }
        getEntityColor()?.let { viewModel.saveEntityColor(it) }
        getProviderUrl()?.let { viewModel.saveProviderUrl(it) }
        getName()?.let { viewModel.saveName(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.hide()
        configureHeader()

        view.apply {
            // The view must be focusable and focused, or the key listener below never receives the
            // back key.
            isFocusableInTouchMode = true
            requestFocus()
            // A back key press going down returns to the initial screen and consumes the event.
            // The key release and all other keys are passed on.
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    navigateToInitialScreen()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
        navController = view.findNavController()
        // Read before initViewPager, which passes the color to the tag view.
        entityColor = sharedPreferencesManager.getColor()

        // Order matters here. The controller must exist before the pager adapter captures it, and
        // the observer is registered before fetchData starts a request.
        paymentListController = PaymentListController()
        initPaymentLiveData()
        initListeners()

        initViewPager()

        fetchData()
    }

    private fun configureHeader() {
        binding.fragmentPaymentListHeader.configure(getString(R.string.payment_detail_title), object :
            CampusDigitalHeaderListener {
            override fun onClickBack() {
                navigateToInitialScreen()
            }
        })
    }

    private fun initViewPager() {
        paymentListViewPagerAdapter = PaymentListViewPagerAdapter(
            requireActivity(),
            this@PaymentsFragment,
            paymentListController,
            this@PaymentsFragment,
            this@PaymentsFragment.navController,
        )
        binding.paymentListViewpager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = paymentListViewPagerAdapter
            setPageTransformer(MarginPageTransformer(10))
            overScrollMode = View.OVER_SCROLL_NEVER
            // The pager's own state saving is turned off, and the page position is restored by
            // hand from currentItem instead.
            isSaveEnabled = false
            (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        }
        binding.paymentListTagView.initView(entityColor)

        // Each tab's title comes from PaymentsTagEnum by position. A position with no matching
        // resource gets no text set.
        TabLayoutMediator(binding.paymentListTagView, binding.paymentListViewpager) { tab, position ->
            PaymentsTagEnum.findTagNameResourceWithPosition(position)?.let {
                tab.text = getString(it)
            }
        }.attach()
        binding.paymentListViewpager.setCurrentItem(currentItem, false)
    }

    private fun initListeners() {
        binding.paymentListRefreshLayout.setOnRefreshListener {
            fetchData()
        }
    }

    private fun initPaymentLiveData() {
        // LOADING shows the refresh spinner, and every other status hides it. Only SUCCESS with
        // non-null data updates the controller, and only after that does the adapter redraw from
        // it.
        viewModel.urlPayments.observe(viewLifecycleOwner) { paymentRefreshStatus ->
            when (paymentRefreshStatus.status) {
                PaymentRefreshStatus.Status.LOADING -> {
                    setStatus(true)
                }
                PaymentRefreshStatus.Status.SUCCESS -> {
                    setStatus(false)
                    paymentRefreshStatus.data?.let {
                        paymentListController.updatePaymentList(it.paymentsList)
                        paymentListViewPagerAdapter.updateListPayment()
                    }
                }
                else -> {
                    setStatus(false)
                }
            }
        }
    }

    override fun navigateToShowError(requestFailure: RequestFailure) {
        // The navigation action belongs to this fragment's destination, so the error screen is
        // only opened when that destination is still current.
        if (navController.currentDestination?.label.toString() == TAG_LABEL) {
            val bundle = Bundle().apply {
                putSerializable("key_request_failure", requestFailure)
            }
            navController.navigate(
                R.id.action_paymentsFragment_to_paymentResultFragment, bundle
            )
        }
    }

    private fun setStatus(isLoading: Boolean) {
        binding.paymentListRefreshLayout.isRefreshing = isLoading
    }

    override fun fetchData() {
        viewModel.fetchData()
    }

    /**
     * Called by the list adapter when an item is tapped. The reference and the flag are passed to
     * the detail screen unchanged.
     */
    override fun onClickPaymentItem(reference: String, needCallUrlPayment: Boolean) {
        navigator.navigatePaymentsFragmentToPaymentDetailFragment(navController, reference, needCallUrlPayment)
    }

    private fun getRequestFailureData(): RequestFailure? {
        return arguments?.getSerializable("key_request_failure") as RequestFailure?
    }

    override fun onDestroyView() {
        // Stored here so the next initViewPager can return to the same page.
        currentItem = binding.paymentListViewpager.currentItem
        super.onDestroyView()
    }

    /**
     * Each of these getters returns null when the arguments or the key are missing. A stored value
     * that is not a String makes the cast throw ClassCastException.
     */
    fun getToken(): String? {
        return arguments?.getSerializable("key_token") as String?
    }

    fun getApiKey(): String? {
        return arguments?.getSerializable("key_apikey") as String?
    }

    fun getEntityColor(): String? {
        return arguments?.getSerializable("key_entity_color") as String?
    }

    fun getProviderUrl(): String? {
        return arguments?.getSerializable("key_provider_url") as String?
    }

    fun getName(): String? {
        return arguments?.getSerializable("key_name") as String?
    }
}
