/*
 * Shows a ProfileForm for completing the profile and saves it through CompleteViewModel. The form
 * is filled only after both the country JSON, requested at the end of onViewCreated, and the
 * shared user have arrived, in either order. Confirming builds a copy of the user with the chosen
 * nationality code, the selected interests and the checked mail, and passes it to updateUser. On
 * success the saved user is written back with rewriteUser and the navigator moves on, carrying the
 * from_config flag.
 */
package com.cyritro.templatesdk.view.fragment.termscondition

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.chip.ChipGroup
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.digitalcredential.config.Configuration
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.view.fragment.BaseUserFragment
import com.cyritro.templatesdk.view.utils.CustomError
import com.cyritro.templatesdk.view.utils.CustomTag
import com.cyritro.templatesdk.viewmodel.CompleteViewModel
import com.cyritro.templatesdk.viewmodel.utils.Status
import org.json.JSONArray

/**
 * The step after the benefit terms: the user gives nationality, interests and personal mail.
 */
class CompleteProfileFragment : BaseUserFragment() {

    interface CompleteProfileNavigation {
        fun goToEndCompleteProfile(isFromProfile: Boolean)
    }

    private var navigator: CompleteProfileNavigation? = null
    private val viewModel: CompleteViewModel by viewModels()
    private lateinit var form: ProfileForm

    fun setCompleteProfileNavigator(navigator: CompleteProfileNavigation) {
        this.navigator = navigator
    }

    override fun getClassSimpleName(): String? = CompleteProfileFragment::class.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.template_profile_form, container, false).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments mean the screen was not opened from the configuration screen.
        val fromConfig = arguments?.getBoolean(FROM_CONFIG, false) ?: false
        // A new form is created for each view, so a recreated view gets a form bound to its own
        // widgets. The lambda is the form's only route to the view model.
        form = ProfileForm(view, getString(R.string.complete_profile_title)) { userInfo ->
            viewModel.updateUser(userInfo)
        }
        viewModel.liveDataJsonCountries.observe(viewLifecycleOwner) { it.data?.let(form::setCountries) }
        getViewModel().userLiveData.observe(viewLifecycleOwner) { it.data?.let(form::setUser) }
        viewModel.liveDataUpdateUser.observe(viewLifecycleOwner) {
            // showResult both updates the progress and error UI and decides whether to move on, so
            // it must run for every status.
            if (form.showResult(it.status)) {
                // When the result carries no data, the user is not rewritten, but navigation still
                // happens.
                it.data?.let(::rewriteUser)
                navigator?.goToEndCompleteProfile(fromConfig)
            }
        }
        viewModel.getCountriesJson(requireContext())
    }

    companion object {
        private const val FROM_CONFIG = "from_config"

        @JvmStatic
        fun createFragmentWithData(fromConfig: Boolean): CompleteProfileFragment =
            CompleteProfileFragment().apply { arguments = bundleOf(FROM_CONFIG to fromConfig) }
    }
}

/**
 * The profile form (template_profile_form) of the complete and edit profile screens: nationality
 * from the country list, the entity's interests as chips and the personal mail. It is filled once
 * both the countries and the user are known; the button sends the form's values through onSend.
 */
internal class ProfileForm(private val view: View, title: String, private val onSend: (UserInfo) -> Unit) {

    private val context: Context = view.context
    private var countries: JSONArray? = null
    private var user: UserInfo? = null
    /**
     * The chips created by the last fill, which send reads to collect the selected interests; the
     * list stays empty until fill has run.
     */
    private var tags: List<CustomTag> = emptyList()
    private val spinner = view.findViewById<Spinner>(R.id.sp_nationality)
    private val mail = view.findViewById<EditText>(R.id.et_personal_mail)
    val header: CampusDigitalHeader = view.findViewById(R.id.template_profile_form_header)

    init {
        header.configure(title, object : CampusDigitalHeaderListener {
            // Back is forwarded only when the view's context is an Activity; otherwise the tap
            // does nothing.
            override fun onClickBack() {
                (context as? android.app.Activity)?.onBackPressed()
            }
        })
        view.findViewById<CampusDigitalButton>(R.id.bt_confirm).configure(
            context.getString(R.string.profile_form_btn), null, object : CampusDigitalButtonListener {
                override fun onClick() {
                    send()
                }
            }, false, false
        )
    }

    fun setCountries(countries: JSONArray) {
        this.countries = countries
        fill()
    }

    fun setUser(user: UserInfo) {
        this.user = user
        fill()
    }

    private fun fill() {
        // These two guards make fill do nothing until the second of setCountries and setUser
        // arrives. After that, each new value refills the whole form, overwriting anything the
        // user has edited.
        val countries = countries ?: return
        val user = user ?: return
        // Each country object needs "code" and "name" strings, because getString throws a
        // JSONException when either one is missing.
        val codes = List(countries.length()) { countries.getJSONObject(it).getString("code") }
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item,
            List(countries.length()) { countries.getJSONObject(it).getString("name") })
        // A nationality that is null or not in the list gives -1, which is raised to 0, the first
        // country. For example, codes [ES, PT] with nationality FR select ES.
        spinner.setSelection(codes.indexOf(user.nationality).coerceAtLeast(0))
        // The group is cleared first so that a refill does not add a second set of chips.
        val chips = view.findViewById<ChipGroup>(R.id.cg_interests).apply { removeAllViews() }
        tags = Configuration.getInstance(context).getInterestList().mapIndexed { position, interest ->
            CustomTag(context, interest, position).apply {
                // Interests are matched by name; a null interest list selects nothing.
                isSelected = user.interest?.contains(interest.name) == true
                // A tap only toggles the selection; nothing is sent until the button is pressed.
                chip.setOnClickListener { isSelected = !isSelected }
                chips.addView(chip)
            }
        }
        mail.setText(user.personalMail)
    }

    /** A mail that is given must be well formed. */
    private fun send() {
        // The button does nothing until both the user and the countries have arrived.
        val user = user ?: return
        val codes = countries?.let { c -> List(c.length()) { c.getJSONObject(it).getString("code") } } ?: return
        // A blank field is sent as null rather than as an empty string.
        val personalMail = mail.text.toString().trim().ifEmpty { null }
        if (personalMail != null && !Patterns.EMAIL_ADDRESS.matcher(personalMail).matches()) {
            showError(CustomError(CustomError.ERROR_FORMAT_EMAIL_INCORRECT))
            return
        }
        // The spinner position maps back through codes to a country code; getOrNull gives null
        // when nothing is selected (position -1).
        onSend(user.copy(
            nationality = codes.getOrNull(spinner.selectedItemPosition),
            interest = tags.filter { it.isSelected }.map { it.interest.name },
            personalMail = personalMail
        ))
    }

    /** Shows a send's progress or failure; true once it succeeded. */
    fun showResult(status: Status): Boolean {
        // Only LOADING shows the progress bar. Each ERROR emission opens a new error dialog.
        view.findViewById<ProgressBar>(R.id.progressBar).visibility = if (status == Status.LOADING) View.VISIBLE else View.GONE
        if (status == Status.ERROR) showError(CustomError(CustomError.ERROR_CODE_COMMON_SERVER_ERROR))
        return status == Status.SUCCESS
    }

    private fun showError(error: CustomError) {
        AlertDialog.Builder(context).setMessage(error.getReason(context))
            .setPositiveButton(R.string.error_dialog_default_btn, null).show()
    }
}
