/*
 * Shows one payment's detail screen. It reads a reference and a flag from the fragment arguments,
 * asks the view model for the payment detail and, when the flag is set, for a payment URL. Results
 * arrive through two LiveData observers: the detail observer fills the header, the pay button's
 * visibility and the adapter's summary, while the URL observer stores the URL that the pay button
 * later opens in a web view. onViewCreated hands this fragment to the view model, reads the entity
 * color and registers both observers before it issues any fetch.
 */
package net.cyritro.payments.features.paymentdetail.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import java.time.LocalDate
import javax.inject.Inject
import net.cyritro.payments.R
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.payments.core.domain.SharedPreferencesManager
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.payments.core.presentation.BaseFragment
import net.cyritro.payments.databinding.FragmentPaymentDetailBinding
import net.cyritro.payments.features.paymentdetail.domain.model.PaymentDetail
import net.cyritro.payments.features.paymentdetail.domain.model.PaymentStatus
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentCurrencyUnitEnum
import net.cyritro.payments.utils.Common
import net.cyritro.payments.utils.PaymentShowDateUtil

class PaymentDetailFragment :
    BaseFragment<PaymentDetailViewModel, FragmentPaymentDetailBinding>(R.layout.fragment_payment_detail),
    PaymentDetailInterface {

    private val paymentDetailAdapter by lazy {
        PaymentDetailAdapter(requireContext())
    }

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * Last non-empty payment URL from the view model. It stays empty until the URL LiveData
     * delivers a value, and while it is empty the pay button's click does nothing.
     */
    var url : String = ""
    /**
     * Color string read from shared preferences; customizeColors passes it to Color.parseColor,
     * which throws IllegalArgumentException for text it cannot parse.
     */
    private var entityColor = ""
    /**
     * Null when arguments are absent or lack the key; onViewCreated then fetches nothing and the
     * screen keeps its initial views.
     */
    override val paymentReference: String?
        get() = arguments?.getString(PAYMENT_REFERENCE)

    /**
     * False when arguments are absent or lack the key, so by default no URL is fetched.
     */
    override val needCallUrlPayment: Boolean
        get() = arguments?.getBoolean(NEED_CALL_URL_PAYMENTS, false) ?: false

    override fun getViewBinding() =
        FragmentPaymentDetailBinding.inflate(layoutInflater)

    override fun getClassSimpleName() =
        PaymentDetailFragment::class.java.simpleName

    override fun injectDagger() = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureHeader()
        // navController is assigned here and is used later by the header back click, the pay
        // button and navigateToShowError.
        navController = view.findNavController()
        initBackCallBack(requireActivity(), viewLifecycleOwner)
        // Set before either fetch starts so the view model can reach this fragment through
        // PaymentDetailInterface.
        viewModel.paymentDetailInterface = this
        // Must be read before customizeColors, which parses it.
        entityColor = sharedPreferencesManager.getColor()
        customizeColors()
        initRecyclerView()
        initPaymentDetailLiveData()
        initPaymentUrlLiveData()
        // The detail is always requested for a non-null reference, but the URL is requested only
        // when the flag is set. Without the URL, url stays empty and the pay button is inert.
        paymentReference?.let {
            getPaymentDetail(it)
            if (needCallUrlPayment) {
                getPaymentUrl(it)
            }
        }

    }


    private fun initRecyclerView() {
        binding.rvDetail.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDetail.adapter = paymentDetailAdapter
    }

    private fun initPaymentDetailLiveData() {
        // Progress is hidden on every emission, including null. A null detail leaves the views as
        // they were.
        viewModel.paymentDetail.observe(viewLifecycleOwner) { detail ->
            setVisibilityProgress(false)
            detail?.let {
                setData(it)
                // The button shows for Pending, Expired, null or any status other than Paid and
                // Processing.
                setButtonPaymentVisibility(it.status != PaymentStatus.Paid && it.status != PaymentStatus.Processing)
                paymentDetailAdapter.setResume(
                    it.additionalDataList,
                    Common.getCurrentUni(it.currency.uppercase(), requireContext()),
                    it.amount,
                    it.currency
                )
            }
        }
    }

    private fun initPaymentUrlLiveData() {
        viewModel.paymentUrl.observe(viewLifecycleOwner) {
            // Empty strings are ignored so that an earlier URL is not overwritten.
            if (it != "") {
                this@PaymentDetailFragment.url = it
            }
        }
    }

    override fun navigateToShowError(requestFailure: RequestFailure) {
        // Navigation happens only while the current destination's label equals this class's simple
        // name, so an error that arrives after the user has left this screen causes no navigation.
        if (navController.currentDestination?.label.toString() == TAG_LABEL) {
            val bundle = Bundle()
            bundle.putSerializable("key_request_failure", requestFailure)
            navController.navigate(
                R.id.action_paymentDetailFragment_to_paymentResultFragment,
                bundle
            )
        }
    }

    private fun setData(paymentDetail: PaymentDetail) {
        setStatusText(paymentDetail.status)
        binding.contentHeaderDetail.txtDebit.setText(paymentDetail.concept)
        binding.contentHeaderDetail.txtRef.setText(getString(R.string.payment_ref) + " " + paymentDetail.reference)
        // The ISO code is shown only for MXN; for any other currency the view is made invisible.
        if (paymentDetail.currency == PaymentCurrencyUnitEnum.MXN.toString()){
            binding.contentHeaderDetail.txtISO.text = paymentDetail.currency
        }else{
            binding.contentHeaderDetail.txtISO.invisible()
        }
        // Unpaid states show expiry information, while Paid and Processing show the paid date. For
        // example, an expiry result with textExpiration "Expires in" and dateCount 3 gives
        // "Expires in " plus "3 " followed by the days string.
        if (paymentDetail.status != PaymentStatus.Processing && paymentDetail.status != PaymentStatus.Paid) {
            if (paymentDetail.expirationDate != null) {
                val expirationDate = PaymentShowDateUtil.getExpirationDate(
                    paymentDetail.expirationDate,
                    requireContext(), LocalDate.now()
                )
                binding.contentHeaderDetail.txtExpires.text = expirationDate.textExpiration + " "
                binding.contentHeaderDetail.txtExpiresCount.text =
                    expirationDate.dateCount.toString() + " " + getString(R.string.payment_expires_days)
            } else {
                binding.contentHeaderDetail.txtExpires.text =
                    getString(R.string.payment_expires_is_null)
            }
        } else {
            setDataPaymentDateIsPaid(paymentDetail.paidAt)
        }
        binding.contentHeaderDetail.txtAmount.text = Common.getFormattedAmount(
            paymentDetail.currency.uppercase(), paymentDetail.amount, requireContext()
        )
    }

    /**
     * With a null date only txtExpires changes, to the fallback text, so txtExpiresCount keeps
     * whatever it held before.
     */
    private fun setDataPaymentDateIsPaid(date: String?) {
        if (date != null) {
            binding.contentHeaderDetail.txtExpires.text = getString(R.string.payment_is_paid)
            binding.contentHeaderDetail.txtExpiresCount.text =
                " " + PaymentShowDateUtil.getPaidDate(date)
        } else {
            binding.contentHeaderDetail.txtExpires.text =
                getString(R.string.payment_expires_is_null)
        }
    }

    override fun setVisibilityProgress(showProgress: Boolean) {
        binding.progress.isVisible = showProgress
    }

    private fun setButtonPaymentVisibility(showButton: Boolean){
        binding.contentPaymentButton.isVisible = showButton
    }

    /**
     * Pending and Expired share the "not paid" text but use different drawables. Null and any
     * unlisted status fall through to the processing text and drawable.
     */
    private fun setStatusText(paymentStatus: PaymentStatus?) {
        if (paymentStatus == PaymentStatus.Paid) {
            binding.contentHeaderDetail.txtStatus.text = getString(R.string.payment_status_paid)
            binding.contentHeaderDetail.txtStatus.background =
                AppCompatResources.getDrawable(requireContext(), R.drawable.payment_status_paid)
        } else if (paymentStatus == PaymentStatus.Pending) {
            binding.contentHeaderDetail.txtStatus.text = getString(R.string.payment_status_no_paid)
            binding.contentHeaderDetail.txtStatus.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.payment_status_pending_expired
            )
        } else if (paymentStatus == PaymentStatus.Processing) {
            binding.contentHeaderDetail.txtStatus.text =
                getString(R.string.payment_status_processing)
            binding.contentHeaderDetail.txtStatus.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.payment_status_processing
            )
        } else if (paymentStatus == PaymentStatus.Expired) {
            binding.contentHeaderDetail.txtStatus.text = getString(R.string.payment_status_no_paid)
            binding.contentHeaderDetail.txtStatus.background =
                AppCompatResources.getDrawable(requireContext(), R.drawable.payment_status_expired)
        } else {
            binding.contentHeaderDetail.txtStatus.text =
                getString(R.string.payment_status_processing)
            binding.contentHeaderDetail.txtStatus.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.payment_status_processing
            )
        }

    }

    /**
     * Picks a title color that reads well against the view background given the entity color, then
     * tints the list background with that color at 3% alpha. It also wires the pay button, which
     * navigates only when url is non-empty and the reference is non-null.
     */
    private fun customizeColors() {
        val customTitlesColorAutomaticOrCustom =
            ColorUtils.getCustomTextColorDependsOnTheReadabilityOfMainColorInTheBackground(
                requireContext(),
                ColorUtils.getBackgroundIntColor(view),
                Color.parseColor(entityColor)
            )
        binding.rvDetail.setBackgroundColor(
            ColorUtils.getColorWithAlpha(
                customTitlesColorAutomaticOrCustom,
                0.03f
            )
        )

        binding.contentPaymentButton.configure(
            getString(R.string.payment_button),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    if (url.isNotEmpty()) {
                        paymentReference?.let {
                            navigator.navigatePaymentDetailFragmentToWebViewPaymentFragment(
                                navController,
                                url, it, needCallUrlPayment
                            )
                        }
                    }
                }
            },
            false,
            false
        )
    }


    private fun configureHeader() {
        binding.fragmentPaymentDetailHeader.configure(
            getString(R.string.payment_detail_title),
            object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    navController.navigateUp()
                }
            })
    }

    /**
     * A null reference is ignored, so no fetch starts.
     */
    override fun getPaymentDetail(paymentReference: String?) {
        paymentReference?.let { viewModel.fetchPaymentDetail(it) }
    }

    override fun getPaymentUrl(paymentReference: String?) {
        paymentReference?.let { viewModel.fetchPaymentUrl(it) }
    }

    companion object {
        /**
         * Compared against the navigation destination's label in navigateToShowError.
         */
        private val TAG_LABEL = PaymentDetailFragment::class.simpleName
        const val PAYMENT_REFERENCE = "payment_reference"
        const val NEED_CALL_URL_PAYMENTS = "need_call_url_payment"

    }
}
