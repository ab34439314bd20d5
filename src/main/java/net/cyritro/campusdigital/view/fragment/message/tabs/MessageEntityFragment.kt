/*
 * Message tab that keeps every behaviour of MessageBaseFragment and only reports its own class
 * name.
 */
package net.cyritro.campusdigital.view.fragment.message.tabs

class MessageEntityFragment : MessageBaseFragment() {
    override fun getClassSimpleName() = MessageEntityFragment::class.simpleName
}
