/*
 * Binds one medium-size widget card in a RecyclerView from debts, HID or web widget data. Each
 * bind method picks one of three states: loading when the data is not ready, empty when the mapper
 * returns no model, and success otherwise. The success path fills the card's texts, badge and
 * label, tints the icon background, loads the icon and sets the click listener. The loading and
 * empty paths go through hideView, which removes the click listener and hides the content views.
 * Because the holder is reused, each state sets the visibility of the parts it shows.
 */
package net.cyritro.campusdigital.view.customview.widgets.sizeM

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.WidgetSizeMLayoutBinding
import net.cyritro.campusdigital.hid.presentation.AccessStatus
import net.cyritro.campusdigital.models.widgets.WidgetSizeMModel
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.models.widgets.mapper.WidgetsSizeMMapper
import net.cyritro.campusdigital.models.widgets.web.WidgetWebDataWithKey
import net.cyritro.campusdigital.view.adapter.WidgetsAdapter.WidgetItemOnclickListener
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigitalservices.data.WidgetsData

/**
 * Keeps the activity for the mappers and the binding whose root becomes the item view.
 */
class WidgetSizeMGeneralViewHolder (
    private val activity: Activity,
    private val binding: WidgetSizeMLayoutBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Every state method reaches the card's child views through this reference with findViewById.
     */
    private val widgetSizeMCardView: WidgetSizeMCardView = binding.widgetSizeMCardView

    /**
     * The loading flag is checked first, so when it is false the spinner shows even if
     * widgetDebtsData is not null. A null model from the mapper gives the empty card.
     */
    fun bindWithWidgetDebt(widgetData: WidgetsData, isWidgetDebtsLoadedSuccess: Boolean, widgetDebtsData: WidgetsDebtsData?, mainColor: Int, clickListener: WidgetItemOnclickListener) {
        if (isWidgetDebtsLoadedSuccess) {
            val widgetSizeMModel = WidgetsSizeMMapper.widgetDebtsToWidgetSizeMModel(activity, widgetDebtsData, widgetData.name)
            if (widgetSizeMModel != null) {
                setStatusSuccess(widgetSizeMModel, mainColor)
                // The listener is set only on success, and each bind replaces the previous one, so
                // a tap reports this item's key and type.
                itemView.setOnClickListener { clickListener.onWidgetItemClick(widgetData.key, widgetData.type) }
            } else {
                setEmptyCardView()
            }
        } else {
            setStatusLoading()
        }
    }

    /**
     * Uses the same three-way choice as the debts path, but on success accessStatus and
     * showErrorBadgeHID set the badge and status look instead of the model's badge number.
     */
    fun bindWithWidgetHid(
        widgetData: WidgetsData,
        isWidgetHidLoadedSuccess: Boolean,
        widgetHidData: WidgetsHidData?,
        mainColor: Int,
        accessStatus: AccessStatus,
        showErrorBadgeHID: Boolean,
        clickListener: WidgetItemOnclickListener
    ) {
        if (isWidgetHidLoadedSuccess) {
            val widgetSizeMModel = WidgetsSizeMMapper.widgetHidToWidgetSizeMModel(activity, widgetHidData, widgetData.name)
            if (widgetSizeMModel != null) {
                drawUIWidgetHid(accessStatus, showErrorBadgeHID, widgetSizeMModel, mainColor)
                itemView.setOnClickListener { clickListener.onWidgetItemClick(widgetData.key, widgetData.type) }
            } else {
                setEmptyCardView()
            }
        } else {
            setStatusLoading()
        }

    }

    /**
     * Stops the card's dot animation runnable; nothing in this class calls it, so the caller
     * decides when.
     */
    fun removeAnimationDots() {
        widgetSizeMCardView.removeRunnableActivatingDots()
    }

    /**
     * This path has no loading flag: a null wrapper alone means loading. The inner widgetWebData
     * may still be null and is passed to the mapper as it is.
     */
    fun bindWithWidgetWeb(
        widgetWebDataWithKey: WidgetWebDataWithKey?,
        widgetData: WidgetsData,
        mainColor: Int,
        clickListener: WidgetItemOnclickListener
    ) {
        if (widgetWebDataWithKey != null) {
            val widgetSizeMModel = WidgetsSizeMMapper.widgetWebToWidgetSizeMModel(activity, widgetWebDataWithKey.widgetWebData, widgetData.name)
            if (widgetSizeMModel != null) {
                setStatusSuccess(widgetSizeMModel, mainColor)
                // The lambda captures the wrapper and reads details only when the card is tapped.
                itemView.setOnClickListener {
                    clickListener.onWidgetItemClick(
                        widgetData.key,
                        widgetData.type,
                        widgetWebDataWithKey.widgetWebData?.details
                    )
                }
            } else {
                setEmptyCardView()
            }
        } else {
            setStatusLoading()
        }
    }

    /**
     * Success rendering shared by the debts and web paths.
     */
    private fun setStatusSuccess(widgetSizeMModel: WidgetSizeMModel, mainColor: Int) {
        with(binding) {
            widgetSizeMCardView.setUnderTitleName(widgetSizeMModel.titleUnderName)
            widgetSizeMCardView.setTitleWidgetName(widgetSizeMModel.titleWidgetName)
            widgetSizeMCardView.setWidgetBadge(widgetSizeMModel.numberBadge)
            widgetSizeMCardView.setWidgetLabel(widgetSizeMModel.widgetsLabel)
            setStatusSuccessVisibility()

            // The background tint is mainColor with an alpha factor of 0.1, a faint version of the
            // main color.
            val colorWithAlpha = ColorUtils.getColorWithAlpha(mainColor, 0.1F)
            widgetSizeMCardView.findViewById<ImageView>(R.id.iv_size_m_icon_background).setColorFilter(colorWithAlpha)
            // invisible keeps the description's layout space, so the card keeps its size. The
            // status color is set only when a description exists.
            if (widgetSizeMModel.description == null) {
                widgetSizeMCardView.findViewById<View>(R.id.widget_size_m_description).invisible()
            } else {
                widgetSizeMCardView.findViewById<View>(R.id.widget_size_m_description).visible()
                widgetSizeMCardView.findViewById<View>(R.id.widget_size_m_description).findViewById<TextView>(R.id.tv_text_description).text =
                    widgetSizeMModel.description
                widgetSizeMCardView.setIconStatusColor(widgetSizeMModel.statusHexColor)
            }
            val imageIcon = widgetSizeMCardView.findViewById<ImageView>(R.id.iv_size_m_icon)
            setImageIcon(imageIcon, widgetSizeMModel.iconUrl)
        }
    }

    /**
     * Success rendering for HID. The model's badge number and description are not used here: the
     * description block is always shown, and the card sets its text and color from accessStatus.
     */
    private fun drawUIWidgetHid(
        accessStatus: AccessStatus,
        showErrorBadgeHID: Boolean,
        widgetSizeMModel: WidgetSizeMModel,
        mainColor: Int
    ) {
        with(binding) {
            widgetSizeMCardView.setUnderTitleName(widgetSizeMModel.titleUnderName)
            widgetSizeMCardView.setTitleWidgetName(widgetSizeMModel.titleWidgetName)
            widgetSizeMCardView.setWidgetBadgeHid(showErrorBadgeHID)
            widgetSizeMCardView.setWidgetLabel(widgetSizeMModel.widgetsLabel)
            setStatusSuccessVisibility()
            val colorWithAlpha = ColorUtils.getColorWithAlpha(mainColor, 0.1F)
            widgetSizeMCardView.findViewById<ImageView>(R.id.iv_size_m_icon_background).setColorFilter(
                colorWithAlpha
            )

            widgetSizeMCardView.findViewById<View>(R.id.widget_size_m_description).visible()
            widgetSizeMCardView.setIconAndTextStatusColorHid(accessStatus)
            val imageIcon = widgetSizeMCardView.findViewById<ImageView>(R.id.iv_size_m_icon)
            setImageIcon(imageIcon, widgetSizeMModel.iconUrl)
        }
    }


    //Icon Status
    private fun setImageIcon(imageIcon: ImageView, iconUrl: String?) {
        // The request uses the item view's context. AUTOMATIC lets Glide choose what to cache on
        // disk, and ARGB_8888 asks for full colour depth.
        Glide.with(itemView.context)
            .load(iconUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(imageIcon)
    }

    //Visibility Status
    private fun setStatusSuccessVisibility() {
        widgetSizeMCardView.findViewById<ImageView>(R.id.iv_size_m_icon_background).visible()
        widgetSizeMCardView.findViewById<ImageView>(R.id.iv_size_m_icon).visible()
        widgetSizeMCardView.findViewById<ProgressBar>(R.id.pbWidgetDebts).gone()
    }

    /**
     * Loading hides the content and the HID badge and shows the spinner.
     */
    private fun setStatusLoading() {
        hideView()
        widgetSizeMCardView.findViewById<TextView>(R.id.widget_size_m_label_badge_hid).gone()
        widgetSizeMCardView.findViewById<ProgressBar>(R.id.pbWidgetDebts).visible()
    }

    /**
     * Empty is the same as loading except that the spinner is hidden too, which leaves a blank
     * card.
     */
    private fun setEmptyCardView() {
        hideView()
        widgetSizeMCardView.findViewById<TextView>(R.id.widget_size_m_label_badge_hid).gone()
        widgetSizeMCardView.findViewById<ProgressBar>(R.id.pbWidgetDebts).gone()
    }

    private fun hideView() {
        // Clearing the listener stops a reused loading or empty card from reporting the click of
        // an earlier item.
        itemView.setOnClickListener(null)
        widgetSizeMCardView.findViewById<ImageView>(R.id.iv_size_m_icon_background).gone()
        widgetSizeMCardView.findViewById<ImageView>(R.id.iv_size_m_icon).gone()
        widgetSizeMCardView.findViewById<View>(R.id.widget_size_m_description).gone()
        // This is the only lookup here with a null-safe call, so a layout without cl_description
        // is skipped rather than throwing.
        widgetSizeMCardView.findViewById<ConstraintLayout>(R.id.cl_description)?.gone()
        widgetSizeMCardView.findViewById<TextView>(R.id.widget_size_m_widget_title).gone()

    }

}
