/*
 * Shows one message in detail: onCreate reads a MessageModel passed as a serializable intent
 * extra, builds a MessageDetailFragment from it and places that fragment in the layout's frame
 * container.
 */
package net.cyritro.campusdigital.view.activity

import android.os.Bundle
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.view.fragment.message.MessageDetailFragment
import net.cyritro.campusdigital.view.utils.setWitheStatusBar

class MessageDetailActivity : BaseAppCompatActivity() {

    override fun getClassSimpleName(): String? = MessageDetailActivity::class.simpleName

    private lateinit var messageModel: MessageModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_detail)

        // The cast throws if the extra is missing or is not a MessageModel, so every caller must
        // put the model under INTENT_MESSAGE_MODEL.
        messageModel = intent.getSerializableExtra(INTENT_MESSAGE_MODEL) as MessageModel

        val messageDetailFragment = MessageDetailFragment.newInstance(messageModel)

        supportFragmentManager
                .beginTransaction()
                .replace(R.id.message_detail_frameLayout, messageDetailFragment)
                .commit()

        setWitheStatusBar(this)
    }

    companion object {
        const val INTENT_MESSAGE_MODEL = "message_model"
    }

}
