/*
 * Serves the pages of a ViewPager2, one per PaymentsTagEnum value. It builds three tab fragments
 * (pending, paid, all) when the adapter is constructed, gives each the same payments interface,
 * click listener and nav controller, and gives each its own tag resource. createFragment hands
 * back these same stored instances, matched by each tag's position. updateListPayment pulls fresh
 * lists from PaymentListController and pushes them into all three fragments, whichever page is
 * showing.
 */
package net.cyritro.payments.features.paymentslist.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.cyritro.payments.features.paymentslist.presentation.PaymentListController
import net.cyritro.payments.features.paymentslist.presentation.PaymentsInterface
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentsTagEnum
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentsTagEnum.PAYMENTS_ALL
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentsTagEnum.PAYMENTS_PAID
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentsTagEnum.PAYMENTS_PENDING
import net.cyritro.payments.features.paymentslist.presentation.paymentListTabs.PaymentAllFragment
import net.cyritro.payments.features.paymentslist.presentation.paymentListTabs.PaymentPaidFragment
import net.cyritro.payments.features.paymentslist.presentation.paymentListTabs.PaymentPendingFragment

class PaymentListViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val paymentsInterface: PaymentsInterface,
    private val paymentListController: PaymentListController,
    private val paymentItemClick: PaymentListRecyclerViewAdapter.PaymentItemClick,
    private val nanController: NavController
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * The page count follows the enum size; any position beyond the three handled tags gets a
     * blank Fragment from createFragment.
     */
    override fun getItemCount(): Int {
        return PaymentsTagEnum.values().size
    }

    /**
     * Created eagerly, together with the adapter, so updateListPayment can reach each fragment
     * before its page is ever shown.
     */
    private val paymentPendingFragment =
        PaymentPendingFragment().apply {
            setPaymentsInterface(paymentsInterface)
            // The tag resource id tells the shared fragment setup which tab this instance stands
            // for.
            setFragmentTag(PAYMENTS_PENDING.tagNameIdResource)
            setPaymentItemListener(paymentItemClick)
            setNavController(nanController)
        }
    private val paymentPaidFragment =
        PaymentPaidFragment().apply {
            setPaymentsInterface(paymentsInterface)
            setFragmentTag(PAYMENTS_PAID.tagNameIdResource)
            setPaymentItemListener(paymentItemClick)
            setNavController(nanController)
        }
    private val paymentAllFragment =
        PaymentAllFragment().apply {
            setPaymentsInterface(paymentsInterface)
            setFragmentTag(PAYMENTS_ALL.tagNameIdResource)
            setPaymentItemListener(paymentItemClick)
            setNavController(nanController)
        }

    override fun createFragment(position: Int): Fragment {
        // Returns the same stored instance on every call instead of a new fragment; an unmatched
        // position yields an empty Fragment.
        return when (position) {
            PAYMENTS_PENDING.position -> {
                paymentPendingFragment
            }
            PAYMENTS_PAID.position -> {
                paymentPaidFragment
            }
            PAYMENTS_ALL.position -> {
                paymentAllFragment
            }
            else -> Fragment()
        }
    }

    /**
     * Each tab gets the list from its own controller getter. This should be called after the
     * controller's data changes so that all three tabs stay in step.
     */
    fun updateListPayment() {
        paymentPendingFragment.updatePaymentList(paymentListController.getPaymentsPending())
        paymentPaidFragment.updatePaymentList(paymentListController.getPaymentsPaid())
        paymentAllFragment.updatePaymentList(paymentListController.getAllPaymentsList())
    }

}
