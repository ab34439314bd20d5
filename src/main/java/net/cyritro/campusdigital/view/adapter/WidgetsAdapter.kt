/*
 * Turns a list of widget descriptors into dashboard cards in a RecyclerView, choosing a medium,
 * small, credential or empty-card layout for each one. The view type is the layout resource id
 * itself, taken from the widget's size and key, so onCreateViewHolder can switch on it directly.
 * onBindViewHolder routes by size, then by data-or-web type, then by key. Credential, debts and
 * HID data plus their loaded flags are held in adapter fields and set through the update methods,
 * which then refresh every position with the matching key. Web widgets look up their data by key
 * in widgetWebDataList each time they bind.
 */
package net.cyritro.campusdigital.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.WidgetCredentialBinding
import net.cyritro.campusdigital.databinding.WidgetEmptyCardviewBinding
import net.cyritro.campusdigital.databinding.WidgetSizeMLayoutBinding
import net.cyritro.campusdigital.databinding.WidgetSizeSLayoutBinding
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.hid.presentation.AccessStatus
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetSize
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetType
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsKeys
import net.cyritro.campusdigital.models.widgets.web.WidgetWebDataWithKey
import net.cyritro.campusdigital.models.widgets.web.findWidgetWebDataWithKey
import net.cyritro.campusdigital.view.customview.widgets.sizeM.WidgetSizeMCredentialViewHolder
import net.cyritro.campusdigital.view.customview.widgets.sizeM.WidgetSizeMEmptyCardViewHolder
import net.cyritro.campusdigital.view.customview.widgets.sizeM.WidgetSizeMGeneralViewHolder
import net.cyritro.campusdigital.view.customview.widgets.sizeS.WidgetSizeSViewHolder
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.templateinit.Details

/**
 * widgetsList and widgetWebDataList are held by reference, so the caller's list objects and the
 * adapter's are the same. The three loaded flags and the HID status start from the constructor
 * values until an update method or reset changes them.
 */
class WidgetsAdapter(
    private val activity: Activity,
    var widgetsList: MutableList<WidgetsData>,
    private val widgetWebDataList: ArrayList<WidgetWebDataWithKey>,
    private var isWidgetCreditsLoadedSuccess: Boolean,
    private var isWidgetDebtsLoadedSuccess: Boolean,
    private var isWidgetHidLoadedSuccess: Boolean,
    private var accessStatus: AccessStatus?,
    private var showErrorBadgeHID: Boolean,
    private var mainColor: Int,
    private var visibleColorInMainBG: Int,
    private val clickListener: WidgetItemOnclickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the most recently created general medium holder is kept, so removeActivatingDots
     * reaches just that one card even when several medium cards exist. reset does not clear it.
     */
    private var widgetSizeMViewHolder: WidgetSizeMGeneralViewHolder? = null

    /**
     * reset nulls the debts and HID data but leaves this value in place; only its loaded flag goes
     * back to false.
     */
    private var widgetCredentialData: WidgetsCredential? = null
    private var widgetDebtsData: WidgetsDebtsData? = null
    private var widgetHidData: WidgetsHidData? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each branch matches a layout id returned by getItemViewType; the -1 used for large
        // widgets matches none of them and falls to the empty card.
        return when (viewType) {

            R.layout.widget_size_m_layout -> {
                val widgetSizeMLayoutBinding =
                    WidgetSizeMLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                // This explicit return leaves the function from inside the when, after the holder
                // has been stored for removeActivatingDots.
                return WidgetSizeMGeneralViewHolder(activity, widgetSizeMLayoutBinding).also {
                    widgetSizeMViewHolder = it
                }
            }

            R.layout.widget_size_s_layout -> {
                val widgetSizeSLayoutBinding =
                    WidgetSizeSLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                WidgetSizeSViewHolder(activity, widgetSizeSLayoutBinding)
            }

            R.layout.widget_credential -> {
                val widgetCredentialBinding =
                    WidgetCredentialBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                // The credential layout has its own holder, and onBindViewHolderSizeM casts to
                // this type only for the credential key.
                WidgetSizeMCredentialViewHolder(widgetCredentialBinding)
            }

            else -> {
                val widgetEmptyView =
                    WidgetEmptyCardviewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                // Large widgets and any other unknown view type get an empty card view.
                WidgetSizeMEmptyCardViewHolder(widgetEmptyView)
            }
        }
    }

    //region Shared functions
    //---------------------------------------------------------------------------------------------

    fun reset() {
        // The list is cleared in place, so any other code holding the same list object also sees
        // it empty.
        widgetsList.clear()
        isWidgetCreditsLoadedSuccess = false
        isWidgetDebtsLoadedSuccess = false
        isWidgetHidLoadedSuccess = false
        widgetDebtsData = null
        widgetHidData = null
        // Every position has gone, so the whole data set is invalidated rather than single items.
        notifyDataSetChanged()
    }

    fun updateWidgetCredential(data: WidgetsCredential) {
        // The data and flag are stored only when a credential entry exists in the list. For
        // example, with [debts, credential], only index 1 is refreshed, and with no credential
        // entry nothing is stored.
        widgetsList.forEachIndexed { index, item ->
            if (item.key == WidgetsKeys.CREDENTIAL.key) {
                isWidgetCreditsLoadedSuccess = true
                widgetCredentialData = data
                notifyItemChanged(index)
            }
        }
    }

    /**
     * A null value still sets the loaded flag to true, so the holder is bound as loaded with no
     * debt data.
     */
    fun updateWidgetDebts(data: WidgetsDebtsData?) {
        widgetsList.forEachIndexed { index, item ->
            if (item.key == WidgetsKeys.DEBTS.key) {
                isWidgetDebtsLoadedSuccess = true
                widgetDebtsData = data
                notifyItemChanged(index)

            }
        }
    }

    /**
     * The status and badge arguments are stored only if an HID entry is present; otherwise the
     * older values stay in effect.
     */
    fun updateWidgetHid(data: WidgetsHidData?, accessStatus: AccessStatus, showErrorBadgeHID: Boolean ) {
        widgetsList.forEachIndexed { index, item ->
            if (item.key == WidgetsKeys.HID.key) {
                isWidgetHidLoadedSuccess = true
                this.accessStatus = accessStatus
                this.showErrorBadgeHID = showErrorBadgeHID
                widgetHidData = data
                notifyItemChanged(index)

            }
        }
    }

    /**
     * No-op if no general medium holder has been created yet.
     */
    fun removeActivatingDots() {
        widgetSizeMViewHolder?.removeAnimationDots()
    }

    /**
     * Nothing is stored here, because web widgets read widgetWebDataList when they bind. The
     * caller must already have put the new entry into that shared list, since this adapter never
     * adds to it.
     */
    fun updateWidgetWeb(webKey: String) {
        widgetsList.forEachIndexed { index, item ->
            if (item.key == webKey) {
                notifyItemChanged(index)
            }
        }
    }


    override fun getItemCount() = widgetsList.size
    //---------------------------------------------------------------------------------------------
    //endregion

    override fun getItemViewType(position: Int): Int {
        // Medium widgets choose by key, small widgets share one layout, and any other size gets
        // -1.
        return when (widgetsList[position].size) {
            WidgetSize.widgetSizeMedium -> getWidgetsSizeMViewType(widgetsList[position].key)
            WidgetSize.widgetSizeSmall -> getWidgetsSizeSViewType()
            else -> getWidgetSizeLViewType()
        }
    }

    private fun getWidgetsSizeMViewType(widgetsKey: String): Int {
        return when (widgetsKey) {
            // Debts, HID and web medium widgets all share the general layout, which is why
            // onBindViewHolderSizeM can cast them to WidgetSizeMGeneralViewHolder.
            WidgetsKeys.CREDENTIAL.key -> R.layout.widget_credential
            WidgetsKeys.DEBTS.key -> R.layout.widget_size_m_layout
            else -> R.layout.widget_size_m_layout
        }
    }

    private fun getWidgetSizeLViewType(): Int {
        // -1 is not a layout id, so onCreateViewHolder inflates the empty card for it.
        return -1
    }

    private fun getWidgetsSizeSViewType(): Int {
        return R.layout.widget_size_s_layout
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is simply the item at this position; nothing has been clicked.
        val clickedItem = widgetsList[position]

        when (clickedItem.size) {
            //Size M Widgets
            WidgetSize.widgetSizeMedium -> {
                onBindViewHolderSizeM(holder, clickedItem)
            }//--end size M

            //Size S Widgets
            WidgetSize.widgetSizeSmall -> {
                // The web lookup runs for every small widget, including data widgets. Only the HID
                // and web bindings use it.
                onBindVieHolderSizeS(holder, clickedItem, showErrorBadgeHID,
                    widgetWebDataList.findWidgetWebDataWithKey(clickedItem.key))
            }//--end size S

            //Size L Widgets
            else -> onBindVieHolderSizeL()
        }
    }//--end onBindViewHolder

    private fun onBindViewHolderSizeM(holder: RecyclerView.ViewHolder, widgetsData: WidgetsData) {
        when (widgetsData.type) {
            WidgetType.DATA.type -> {
                // A data widget whose key is not credential, debts or HID gets no bind call.
                when (widgetsData.key) {
                    WidgetsKeys.CREDENTIAL.key -> {
                        (holder as WidgetSizeMCredentialViewHolder).bind(
                            widgetsData,
                            isWidgetCreditsLoadedSuccess,
                            widgetCredentialData,
                            mainColor,
                            visibleColorInMainBG,
                            clickListener
                        )
                    }
                    // The debts binding gets no second colour, unlike the credential binding.
                    WidgetsKeys.DEBTS.key -> {
                        (holder as WidgetSizeMGeneralViewHolder).bindWithWidgetDebt(
                            widgetsData,
                            isWidgetDebtsLoadedSuccess,
                            widgetDebtsData,
                            mainColor,
                            clickListener
                        )
                    }
                    // A null accessStatus, before updateWidgetHid has set it, shows as inactive.
                    WidgetsKeys.HID.key -> {
                        (holder as WidgetSizeMGeneralViewHolder).bindWithWidgetHid(
                            widgetsData,
                            isWidgetHidLoadedSuccess,
                            widgetHidData,
                            mainColor,
                            accessStatus ?: AccessStatus.INACTIVE,
                            showErrorBadgeHID,
                            clickListener
                        )
                    }
                    else ->{}
                }
            }
            // Every non-data widget is rendered as a web widget
            else -> (holder as WidgetSizeMGeneralViewHolder).bindWithWidgetWeb(
                widgetWebDataList.findWidgetWebDataWithKey(widgetsData.key), widgetsData,
                mainColor, clickListener
            )
        }

    }

    private fun onBindVieHolderSizeS(
        holder: RecyclerView.ViewHolder,
        widgetsData: WidgetsData,
        showErrorBadgeHID: Boolean,
        widgetWebDataWithKey: WidgetWebDataWithKey?
    ) {
        // DATA widgets bind by key, and every other type is bound as a web widget with the
        // looked-up entry, which may be null.
        when (widgetsData.type) {
            WidgetType.DATA.type -> {
                when (widgetsData.key){
                    WidgetsKeys.DEBTS.key -> {
                        (holder as WidgetSizeSViewHolder).bindWithWidgetDebt(
                            widgetsData,
                            isWidgetDebtsLoadedSuccess,
                            widgetDebtsData,
                            clickListener
                        )
                    }
                    // Small HID cards use the web entry and error badge, not widgetHidData or
                    // accessStatus.
                    WidgetsKeys.HID.key -> {
                        (holder as WidgetSizeSViewHolder).bindWithWidgetHid(
                            widgetWebDataWithKey,
                            widgetsData,
                            showErrorBadgeHID,
                            clickListener
                        )

                    }
                }//--end when
            }

            else -> (holder as WidgetSizeSViewHolder).bindWithWidgetWeb(
                widgetWebDataWithKey,
                widgetsData,
                clickListener
            )
        }
    }

//---------------------------------------------------------------------------------------------- --

    private fun onBindVieHolderSizeL() = Unit

    // Click listener for widget items
    interface WidgetItemOnclickListener {
        /**
         * webDetails defaults to null, so callers may omit it.
         */
        fun onWidgetItemClick(widgetKey: String, widgetsType: String, webDetails: Details? = null)

    }
}
//------------------------------------------------------------------------------------------------
