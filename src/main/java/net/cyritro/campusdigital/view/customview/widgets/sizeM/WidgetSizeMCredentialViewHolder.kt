/*
 * A RecyclerView holder that draws the credential widget card. bind always applies the two colours
 * first. When loading succeeded and a credential is present, it fills the title, photo, names,
 * access-control icon and success state, and forwards clicks with the widget's key and type. When
 * loading has not succeeded, it shows the title and progress view and removes the click listener.
 * Name font sizes come from an estimate of how many characters fit on one line of the card.
 */
package net.cyritro.campusdigital.view.customview.widgets.sizeM

import android.text.TextPaint
import android.util.TypedValue

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyritro.templatesdk.view.utils.Utils

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.WidgetCredentialBinding
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.view.adapter.WidgetsAdapter
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigitalservices.data.WidgetsData

/**
 * Holders are recycled, so each bind path must set every view it relies on.
 */
class WidgetSizeMCredentialViewHolder(private val binding: WidgetCredentialBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        widgetData: WidgetsData,
        isWidgetCreditsLoadedSuccess: Boolean,
        widgetCredentialData: WidgetsCredential?,
        mainColor: Int,
        visibleColorInMainBG: Int,
        clickListener: WidgetsAdapter.WidgetItemOnclickListener
    ) {

        setCustomColor(binding, mainColor, visibleColorInMainBG)

        if (isWidgetCreditsLoadedSuccess) {
            // When loading succeeded but the credential is null, only the colours change, and the
            // content and click listener from an earlier bind remain.
            widgetCredentialData?.let { widgetCredential ->
                setTitle()
                setPhoto(widgetCredential)
                setNames(binding, widgetCredential)
                setStatusSuccess()
                setVisibleAccessControl(widgetCredential)

                itemView.setOnClickListener {
                    // The adapter's listener receives the widget's key and type, not the
                    // credential.
                    clickListener.onWidgetItemClick(widgetData.key, widgetData.type)
                }
            }
        } else {
            // While loading, the content is hidden behind the progress view and any click listener
            // is removed.
            setTitle()
            setStatusLoading(binding)
            itemView.setOnClickListener(null)
        }
    }

    private fun setNames(
        binding: WidgetCredentialBinding,
        widgetCredential: WidgetsCredential
    ) {
        val name = widgetCredential.givenName
        val lastName = widgetCredential.surnames
        val textViewName = binding.widgetCredentialGivenName
        val textViewSurnames = binding.widgetCredentialSurnames
        val textPainter: TextPaint = textViewName.paint
        // Each name is measured with its own TextView's paint, so the estimate reflects that
        // view's current text size.
        val linesMaxNumberLetters = getLineMaxNumberLetter(name, textPainter)
        val textPainterName: TextPaint = textViewSurnames.paint
        val linesMaxNumberLetters2 = getLineMaxNumberLetter(lastName, textPainterName)
        val nameFont: Float
        val surnameFont: Float

        // Use the smaller font when the text does not fit on a single line
        nameFont = if (name.length > linesMaxNumberLetters) {
            // Example: with an estimate of 17 characters, an 18-character given name gets the
            // smaller dimension and a 12-character name gets the larger one.
            itemView.context.resources.getDimension(R.dimen._12sdp)
        } else {
            itemView.context.resources.getDimension(R.dimen._16ssp)
        }

        surnameFont = if (lastName.length > linesMaxNumberLetters2) {
            itemView.context.resources.getDimension(R.dimen._12sdp)
        } else {
            itemView.context.resources.getDimension(R.dimen._16ssp)
        }

        // The dimensions are already in pixels from getDimension, so the PX unit keeps them from
        // being scaled a second time.
        textViewName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameFont)
        textViewSurnames.setTextSize(TypedValue.COMPLEX_UNIT_PX, surnameFont)

        textViewName.text = name
        textViewSurnames.text = lastName
    }

    private fun setVisibleAccessControl(widgetCredential: WidgetsCredential) {
        // invisible keeps the icon's space, so the layout does not shift between credentials.
        if (widgetCredential.accessControl)
            binding.widgetCredentialAccessControl.visible()
        else
            binding.widgetCredentialAccessControl.invisible()
    }

    private fun setCustomColor(
        binding: WidgetCredentialBinding,
        mainColor: Int,
        visibleColorInMainBG: Int
    ) {
        // mainColor fills the card, and visibleColorInMainBG goes to every foreground element
        // drawn on it.
        binding.widgetCredentialCardView.setCardBackgroundColor(mainColor)
        binding.widgetCredentialSantanderLogo.setColorFilter(visibleColorInMainBG)
        binding.widgetCredentialGivenName.setTextColor(visibleColorInMainBG)
        binding.widgetCredentialSurnames.setTextColor(visibleColorInMainBG)
        binding.widgetCredentialAccessControl.setColorFilter(visibleColorInMainBG)
    }

    private fun setPhoto(widgetCredential: WidgetsCredential) {
        // The same drawable serves as the placeholder while loading and as the fallback on
        // failure, and the result is cropped to a circle.
        Glide.with(itemView.context)
            .load(widgetCredential.photo)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .placeholder(R.drawable.ic_placeholder_detalle)
            .error(R.drawable.ic_placeholder_detalle)
            .circleCrop()
            .into(binding.widgetCredentialPhoto)
    }

    // Estimates how many characters fit on one line of the card from the average character width
    private fun getLineMaxNumberLetter(line: String, textPain: TextPaint): Int {
        // Worked example: 200 px over 10 characters gives 20 px each, and (400 − 48) / 20 = 17.6,
        // which truncates to 17. An empty string gives 0/0 = NaN, which converts to 0, so the
        // larger font is kept.
        val textPainterValue = textPain.measureText(line) / line.length
        val marginGoal = itemView.context.resources.getDimensionPixelSize(R.dimen._24sdp)
        val totalWidth =
            itemView.context.resources.getDimensionPixelSize(R.dimen.widgets_cardView_size_m_width)

        return ((totalWidth - marginGoal) / textPainterValue).toInt()
    }

    private fun setStatusSuccess() {
        // Success and loading toggle the same four views in opposite directions. invisible keeps
        // the card's size fixed across both states.
        binding.widgetCredentialTvParentView.visible()
        binding.widgetCredentialSantanderLogo.visible()
        binding.widgetCredentialPhoto.visible()
        binding.widgetCredentialProgressCarousel.invisible()
    }

    private fun setStatusLoading(binding: WidgetCredentialBinding) {
        binding.widgetCredentialTvParentView.invisible()
        binding.widgetCredentialSantanderLogo.invisible()
        binding.widgetCredentialPhoto.invisible()
        binding.widgetCredentialProgressCarousel.visible()
    }

    private fun setTitle() {
        val titleBase = itemView.context.getString(R.string.widgets_credential_name)
        // Runs in both the loaded and the loading path, so the card has its title while the
        // progress view shows.
        val title = Utils.replaceTextToEntityName(titleBase, itemView.context)

        binding.widgetCredentialUnderTitle.text = title
    }
}
