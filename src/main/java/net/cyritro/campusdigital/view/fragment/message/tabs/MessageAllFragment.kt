/*
 * Message tab that keeps every behaviour of MessageBaseFragment and only reports its own class
 * name.
 */
package net.cyritro.campusdigital.view.fragment.message.tabs

class MessageAllFragment : MessageBaseFragment() {
    override fun getClassSimpleName() = MessageAllFragment::class.simpleName
}
