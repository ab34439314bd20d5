/*
 * Shows one message in full. newInstance stores a MessageModel in the arguments, onCreate reads it
 * back, and onViewCreated fills the title, body, icon and event fields, then sets up the header
 * and an optional action button. messageModel is lateinit and is only assigned when arguments
 * exist, so the fragment depends on being created through newInstance. The button either swaps a
 * web view fragment into this screen or hands the URL to another app.
 */
package net.cyritro.campusdigital.view.fragment.message

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.templatesdk.view.fragment.webView.BaseWebViewFragment
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.MessageDetailFragmentBinding
import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.view.customview.message.SetMessageContent
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment

class MessageDetailFragment: BaseDataBindingFragment<MessageDetailFragmentBinding>() {

    private lateinit var messageModel: MessageModel
    private lateinit var setMessageContent: SetMessageContent

    companion object {
        private const val ARG_MESSAGE = "argument_message"
        fun newInstance(messageModel: MessageModel): MessageDetailFragment =
            MessageDetailFragment().apply {
                // onCreate reads this back with getSerializable under the same key.
                arguments = bundleOf(ARG_MESSAGE to messageModel)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments messageModel stays unassigned, and the first read in onViewCreated
        // throws UninitializedPropertyAccessException.
        arguments?.let {
            messageModel = it.getSerializable(ARG_MESSAGE) as MessageModel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built before setContent, which relies on it, and bound to this message's event date.
        setMessageContent = SetMessageContent(requireContext(), messageModel.eventDate)

        setContent()
        configureHeader()
        buttonOpenWebConfig()
    }

    override fun getViewBinding()=
        MessageDetailFragmentBinding.inflate(layoutInflater)

    override fun getClassSimpleName() = MessageDetailFragment::class.simpleName

    private fun configureHeader() {
        // The title is empty, and back finishes the whole hosting activity instead of popping the
        // fragment back stack.
        binding.messageDetailFragmentHeader.configure("", object : CampusDigitalHeaderListener {
            override fun onClickBack() {
                requireActivity().finish()
            }
        })
    }

    private fun setContent() {
        binding.apply {
            messageDetailContent.text = messageModel.notification.body
            messageDetailTitle.text = messageModel.notification.title

            val isEntityMessage = messageModel.isEntityMessage

            setMessageContent.setIconSantander(isEntityMessage, messageDetailIconSantanderBenefits)

            // The helper gets every event view at once and fills them from the date it was built
            // with.
            setMessageContent.setEventDate(messageDetailEventDateLayout,
                messageDetailEventTimeLayout, messageDetailEventTime,
                messageDetailEventDate, messageDetailEventLocationLayout, messageDetailEventLocation)
        }
    }

    private fun buttonOpenWebConfig() {
        val labelConfig = messageModel.buttonConfig
        // Without a button config the button is GONE, so it takes no layout space.
        if (labelConfig != null) {
            binding.messageDetailButton.visibility = View.VISIBLE
            binding.messageDetailButton.configure(labelConfig.label, null, object : CampusDigitalButtonListener {
                override fun onClick() {
                    // Any type other than "internal" or "external" makes the click do nothing.
                    if (labelConfig.type == "internal") {
                        val targetUrl: String = labelConfig.targetUrl
                        //TemplateSDK
                        requireActivity().supportFragmentManager.beginTransaction().replace(R.id.message_detail_constraintlayout,
                            BaseWebViewFragment().newInstance(targetUrl)).addToBackStack(null).commit()
                        // Runs the replace at once instead of waiting for the main loop.
                        requireActivity().supportFragmentManager.executePendingTransactions()
                    } else if (labelConfig.type == "external") {
                        val httpIntent = Intent()
                        httpIntent.action = Intent.ACTION_VIEW
                        httpIntent.data = Uri.parse(labelConfig.targetUrl)
                        // A chooser asks the user to pick the app each time; its title is empty.
                        startActivity(Intent.createChooser(httpIntent, ""))
                    }
                }
            }, false, false)
        } else {
            binding.messageDetailButton.visibility = View.GONE
        }
    }
}
