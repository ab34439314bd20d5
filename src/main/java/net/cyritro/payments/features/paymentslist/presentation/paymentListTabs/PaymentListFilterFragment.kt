/*
 * Shows one tab's payments in a RecyclerView, or a tab-specific empty message when there are none.
 * A parent configures each instance through chained setters (interface, tag, click listener, nav
 * controller) before its view is created, then pushes data with updatePaymentList. Data that
 * arrives before onViewCreated is kept in paymentsList and applied when the view is built. isInit
 * marks when the adapter and binding may be touched. Request failures open a result screen only
 * while navigation is on the payments destination.
 */
package net.cyritro.payments.features.paymentslist.presentation.paymentListTabs

import android.os.Bundle
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.NavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import net.cyritro.payments.R
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.payments.core.presentation.BaseFragment
import net.cyritro.payments.databinding.PaymentListFragmentBinding
import net.cyritro.payments.features.paymentslist.domain.model.PaymentData
import net.cyritro.payments.features.paymentslist.presentation.PaymentsFragment
import net.cyritro.payments.features.paymentslist.presentation.PaymentsInterface
import net.cyritro.payments.features.paymentslist.presentation.PaymentsViewModel
import net.cyritro.payments.features.paymentslist.presentation.adapter.PaymentListRecyclerViewAdapter
import net.cyritro.payments.features.paymentslist.presentation.adapter.PaymentListRecyclerViewAdapter.PaymentItemClick
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentsTagEnum

open class PaymentListFilterFragment :
    BaseFragment<PaymentsViewModel, PaymentListFragmentBinding>(R.layout.payment_list_fragment) {

    /**
     * Holds the latest list received, so data delivered before onViewCreated can be applied once
     * the adapter exists.
     */
    private var paymentsList = listOf<PaymentData>()
    private lateinit var paymentListAdapter: PaymentListRecyclerViewAdapter
    private var paymentsInterface: PaymentsInterface? = null
    /**
     * Holds a PaymentsTagEnum tagNameIdResource value, not a position, because setTextNoData and
     * onViewCreated compare it against those resource ids.
     */
    private var fragmentTag: Int = 0
    /**
     * Becomes true only at the end of onViewCreated; until then updatePaymentList leaves the
     * adapter and binding alone.
     */
    private var isInit = false
    /**
     * Must be set through setPaymentItemListener before onViewCreated, which hands it to the
     * adapter.
     */
    private lateinit var paymentItemClick: PaymentItemClick

    override fun getClassSimpleName(): String? = null

    /**
     * Each setter returns this so a parent can chain the calls when it builds the tab.
     */
    fun setPaymentsInterface(paymentsInterface: PaymentsInterface): PaymentListFilterFragment {
        this.paymentsInterface = paymentsInterface
        return this
    }

    fun setFragmentTag(tag: Int): PaymentListFilterFragment {
        fragmentTag = tag
        return this
    }

    fun setPaymentItemListener(paymentItemClick: PaymentItemClick): PaymentListFilterFragment {
        this.paymentItemClick = paymentItemClick
        return this
    }

    fun setNavController(navController: NavController): PaymentListFilterFragment {
        this.navController = navController
        return this
    }

    /**
     * Always stores the list; before the view exists the update waits for onViewCreated, and
     * afterwards the empty message and the adapter are refreshed at once.
     */
    fun updatePaymentList(paymentsList: List<PaymentData>) {
        this.paymentsList = paymentsList
        if (isInit) {
            setTextViewNoData()
            paymentListAdapter.updatePaymentList(paymentsList)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paymentListAdapter = PaymentListRecyclerViewAdapter(requireContext(), paymentItemClick)
        val itemDecorator =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.payment_list_separator
                    )!!
                )
            }
        binding.paymentListRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(itemDecorator)
            adapter = paymentListAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
        }.also {
            if (paymentsList.isNotEmpty()) paymentListAdapter.updatePaymentList(paymentsList)
            // The pending tab skips this first empty check, so an empty pending tab toggles
            // neither view until updatePaymentList runs, while the paid and all tabs show their
            // message right away.
            if (fragmentTag != PaymentsTagEnum.PAYMENTS_PENDING.tagNameIdResource) setTextViewNoData()
        }
        isInit = true
    }

    private fun setTextViewNoData() {
        if (paymentsList.isEmpty()) {
            setTextNoData()
            binding.paymentListTextviewNoData.visibility = View.VISIBLE
            // INVISIBLE keeps the list's space in the layout while the message is shown.
            binding.paymentListRecyclerView.visibility = View.INVISIBLE
        } else {
            binding.paymentListTextviewNoData.visibility = View.GONE
            binding.paymentListRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun setTextNoData() {
        // Any tag other than these three resource ids gives message id 0.
        val messageId = when (fragmentTag) {
            PaymentsTagEnum.PAYMENTS_PENDING.tagNameIdResource -> R.string.payment_list_no_data_no_outstanding_payments
            PaymentsTagEnum.PAYMENTS_PAID.tagNameIdResource -> R.string.payment_list_no_data_no_payment_has_been_mada
            PaymentsTagEnum.PAYMENTS_ALL.tagNameIdResource -> R.string.payment_list_no_tada_no_movement
            else -> {
                0
            }
        }
        binding.paymentListTextviewNoData.text = getString(messageId)
    }

    override fun getViewBinding(): PaymentListFragmentBinding =
        PaymentListFragmentBinding.inflate(layoutInflater)

    override fun injectDagger() = this

    override fun navigateToShowError(requestFailure: RequestFailure) {
        // Navigates only while the current destination's label equals PaymentsFragment.TAG_LABEL;
        // on any other destination the failure is not shown. The failure travels as a Serializable
        // under key_request_failure.
        if (navController.currentDestination?.label.toString() == PaymentsFragment.TAG_LABEL) {
            val bundle = Bundle().apply { putSerializable("key_request_failure", requestFailure) }
            navController.navigate(
                R.id.action_paymentsFragment_to_paymentResultFragment, bundle
            )
        }
    }
}
