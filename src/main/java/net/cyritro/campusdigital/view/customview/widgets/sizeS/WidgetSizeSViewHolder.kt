/*
 * Binds one of three widget data sources, debts, HID web data or plain web data, onto the card
 * view held in the binding. Each bind method maps its data to a model with WidgetsSizeSMapper and
 * takes one of three paths. Data that is not loaded yet shows the spinner. A null model empties
 * the card. Otherwise the card is drawn and a click listener forwards the widget key and type.
 * Because holders are recycled, every path sets or clears the click listener, so no listener from
 * an earlier item is left behind.
 */
package net.cyritro.campusdigital.view.customview.widgets.sizeS

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import net.cyritro.campusdigital.databinding.WidgetSizeSLayoutBinding
import net.cyritro.campusdigital.models.widgets.WidgetSizeSModel
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.mapper.WidgetsSizeSMapper
import net.cyritro.campusdigital.models.widgets.web.WidgetWebDataWithKey
import net.cyritro.campusdigital.view.adapter.WidgetsAdapter
import net.cyritro.campusdigitalservices.data.WidgetsData

/**
 * The activity is passed only to the mapper calls.
 */
class WidgetSizeSViewHolder(
    private val activity: Activity,
    private val binding: WidgetSizeSLayoutBinding
) : RecyclerView.ViewHolder(binding.root){

    /**
     * If the load flag is true, widgetDebtsData is still passed on even when null, and it is up to
     * the mapper whether that yields a model.
     */
    fun bindWithWidgetDebt(
        widgetsData: WidgetsData,
        isWidgetDebtsLoadedSuccess: Boolean,
        widgetDebtsData: WidgetsDebtsData?,
        clickListener: WidgetsAdapter.WidgetItemOnclickListener
    ) {
        if (isWidgetDebtsLoadedSuccess) {
            val widgetSizeSModel : WidgetSizeSModel? = WidgetsSizeSMapper.widgetDebtsToWidgetSizeSModel(activity ,widgetDebtsData ,  widgetsData.name)
            // A null model means there is nothing to show, so the card is emptied and any click
            // listener is removed.
            if(widgetSizeSModel != null){
                setStatusSuccess(widgetSizeSModel)
                // The lambda captures this bind's widgetsData, so a click reports the item bound
                // most recently.
                itemView.setOnClickListener {
                    clickListener.onWidgetItemClick(
                        widgetsData.key,
                        widgetsData.type
                    )
                }
            } else {
                itemView.setOnClickListener(null)
                setEmptyCardView()
            }
        }else{
            itemView.setOnClickListener(null)
            // Only the spinner is shown here, and title, icon and badges from an earlier binding
            // stay as they were.
            setVisibleProgress(true)
        }
    }

    /**
     * A null web result counts as still loading. This variant shows the error label instead of the
     * count badge.
     */
    fun bindWithWidgetHid(
        widgetWebDataWithKey: WidgetWebDataWithKey?,
        widgetsData: WidgetsData,
        showErrorBadgeHID : Boolean,
        clickListener: WidgetsAdapter.WidgetItemOnclickListener
    ) {
        if (widgetWebDataWithKey != null) {
            val widgetSizeSModel : WidgetSizeSModel? = WidgetsSizeSMapper.widgetWebToWidgetSizeSModel(activity ,widgetWebDataWithKey.widgetWebData ,  widgetsData.name)
            if(widgetSizeSModel != null){
                drawWidgetHidSizeS(widgetSizeSModel,showErrorBadgeHID)
                itemView.setOnClickListener {
                    clickListener.onWidgetItemClick(
                        widgetsData.key,
                        widgetsData.type,
                        widgetWebDataWithKey.widgetWebData?.details,
                    )
                }
            } else {
                itemView.setOnClickListener(null)
                setEmptyCardView()
            }
        }else{
            itemView.setOnClickListener(null)
            setVisibleProgress(true)
        }
    }

    /**
     * Uses the same web mapper as the HID variant, but draws through setStatusSuccess, which uses
     * the count badge.
     */
    fun bindWithWidgetWeb(
        widgetWebDataWithKey: WidgetWebDataWithKey?,
        widgetsData: WidgetsData,
        clickListener: WidgetsAdapter.WidgetItemOnclickListener
    ) {
        if (widgetWebDataWithKey != null) {
            val widgetSizeSModel : WidgetSizeSModel? = WidgetsSizeSMapper.widgetWebToWidgetSizeSModel(activity ,widgetWebDataWithKey.widgetWebData ,  widgetsData.name)
            if(widgetSizeSModel != null){
                setStatusSuccess(widgetSizeSModel)
                itemView.setOnClickListener {
                    clickListener.onWidgetItemClick(
                        widgetsData.key,
                        widgetsData.type,
                        widgetWebDataWithKey.widgetWebData?.details,
                    )
                }
            } else {
                itemView.setOnClickListener(null)
                setEmptyCardView()
            }
        }else{
            itemView.setOnClickListener(null)
            setVisibleProgress(true)
        }
    }

    /**
     * The spinner is hidden first. setTitle and setIcon make their views visible again, which
     * undoes a previous hideView. The HID error label is not touched here.
     */
    private fun setStatusSuccess(widgetSizeSModel: WidgetSizeSModel) {
        setVisibleProgress(false)
        val widgetSizeSCardView = binding.widgetSizeSCardView
        widgetSizeSCardView.setTitle(widgetSizeSModel.underTitleName)
        widgetSizeSCardView.setWidgetBadge(widgetSizeSModel.numberBadge)
        widgetSizeSCardView.setWidgetLabel(widgetSizeSModel.label)
        widgetSizeSCardView.setIcon(widgetSizeSModel.urlIcon)
    }

    /**
     * Unlike setStatusSuccess, this never calls setWidgetBadge, so the count badge keeps whatever
     * state it already had.
     */
    private fun drawWidgetHidSizeS(widgetSizeSModel: WidgetSizeSModel , showErrorBadgeHID:Boolean) {
        setVisibleProgress(false)
        val widgetSizeSCardView = binding.widgetSizeSCardView
        widgetSizeSCardView.setTitle(widgetSizeSModel.underTitleName)
        widgetSizeSCardView.setWidgetBadgeHid(showErrorBadgeHID)
        widgetSizeSCardView.setWidgetLabel(widgetSizeSModel.label)
        widgetSizeSCardView.setIcon(widgetSizeSModel.urlIcon)
    }

    private fun setVisibleProgress(isVisible:Boolean){
        binding.widgetSizeSCardView.setVisibleProgress(isVisible)
    }

    /**
     * Only title, icon and spinner are cleared. The label and badges keep their previous state.
     */
    private fun setEmptyCardView(){
        binding.widgetSizeSCardView.hideView()
    }
}
