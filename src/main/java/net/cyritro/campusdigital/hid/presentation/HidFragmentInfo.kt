/*
 * Shows the user's HID access state and their mobile keys. onViewCreated loads the keys from
 * AccessHIDManager into a RecyclerView adapter and draws whatever status StorageHelper last
 * stored. Each onResume runs checkHIDStatus, which works out ACTIVE or PAUSED from NFC/Bluetooth
 * state and permissions, stores it and redraws. While the fragment is resumed, a local broadcast
 * with the "checkStatus" action triggers the same check; the receiver is removed again on pause
 * and destroy. A stored value equal to INACTIVE's string is never recalculated here, only drawn,
 * with error details taken from the fragment arguments.
 */
package net.cyritro.campusdigital.hid.presentation

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentHidInfoBinding
import net.cyritro.campusdigital.hid.domain.AccessHIDManager
import net.cyritro.campusdigital.hid.presentation.base.BaseFragment
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.view.utils.StorageHelper
import net.cyritro.campusdigital.view.utils.UtilsHid

@AndroidEntryPoint(BaseFragment::class)
class HidFragmentInfo : Hilt_HidFragmentInfo<FragmentHidInfoBinding>(R.layout.fragment_hid_info) {

    /**
     * Read only once, in onViewCreated, to build the key list; the list is not reloaded on resume
     * or on broadcasts.
     */
    @Inject
    lateinit var accessHIDManager: AccessHIDManager
    /**
     * Log tag for the "no keys" message written when loading the keys fails.
     */
    private val TAG = HidFragmentInfo::class.java.simpleName
    /**
     * Built in onViewCreated around the freshly collected key list.
     */
    private lateinit var recyclerViewAdapter: HidInformationAdapter

    //region broadcastReceiver

    // region [const]
    private val BROADCAST_KEY: String = "checkStatus"
    // endregion

    // region [vals]
    private val broadcastReceiver = object : BroadcastReceiver() {
        // Runs for any local broadcast matching the "checkStatus" filter set up in
        // registerBroadcast, which happens only between onResume and onPause.
        override fun onReceive(context: Context, intent: Intent) {
            checkHIDStatus()
        }
    }
    // endregion

    //endregion broadcastReceiver

    override fun getClassSimpleName(): String = HidFragmentInfo::class.java.simpleName

    /**
     * Order: header, then the key list, then the stored status, then the link handler; onResume
     * later recalculates the status and may overwrite what is drawn here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()

        configureHeader()

        //region get user keys from SDK
        val userKeys: ArrayList<HidInfoCardModel> = arrayListOf()
        // Any exception from getUserKeys or from mapping a key is logged and swallowed, so the
        // list keeps whatever was added before the failure, or stays empty if getUserKeys itself
        // throws.
        try {
            val keys = accessHIDManager.getUserKeys()
            // A null result adds nothing, and null entries are skipped; for example [k1, null, k2]
            // yields two models.
            keys?.forEach { key ->
                if (key == null) return@forEach
                val model = key.toDomain() ?: return@forEach
                userKeys.add(model)
            }
        } catch (e: Exception) {
            LogCat.log(LogCat.LogType.D, TAG, "userHasNoKeys")
        }
        //endregion

        requireView().findViewById<RecyclerView>(R.id.recyclerViewInfo).layoutManager =
            LinearLayoutManager(requireContext())
        // The adapter gets this same list instance, so its item count equals the number of keys
        // mapped above.
        recyclerViewAdapter = HidInformationAdapter(userKeys, requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerViewInfo).adapter = recyclerViewAdapter

        // With nothing stored, initAccessStatus is not called and the status views keep their
        // layout defaults until checkHIDStatus runs in onResume.
        val status = StorageHelper.getAccessHidState(requireContext())
        status?.let {
            initAccessStatus(it)
        }

        // region [linkButton]
        requireView().findViewById<TextView>(R.id.hidLink).setOnClickListener {
            launchWebBrowser()
        }
        // endregion

    }

    /**
     * Opens the partner page through an implicit ACTION_VIEW intent, so the device's browser or
     * another app that handles the URI shows it.
     */
    private fun launchWebBrowser() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.partner-site.example/#partners")))
    }

    private fun configureHeader() {
        // Sets the header title; the back arrow hands off to the activity's back handling instead
        // of navigating through navController.
        binding.fragmentHidDetailHeader.configure(
            getString(R.string.hid_main_information_text),
            object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    requireActivity().onBackPressed()
                }
            }
        )
    }

    /**
     * The binding is used for the header and status views, while the list and the error container
     * are also looked up by id through requireView.
     */
    override fun getViewBinding(): FragmentHidInfoBinding = FragmentHidInfoBinding.inflate(
        layoutInflater
    )


    //region initAccessStatus
    private fun initAccessStatus(statusValue: String) {
        // Matches against each enum constant's toString; a value that matches none of the three
        // leaves every view unchanged.
        when (statusValue) {

            // Green tint; the key list is shown and the error panel hidden.
            AccessStatus.ACTIVE.toString() -> {
                val color = ContextCompat.getColor(requireContext(), R.color.green_circle)
                binding.ivHidStatus.visible()
                ImageViewCompat.setImageTintList(
                    binding.ivHidStatus,
                    ColorStateList.valueOf(color)
                )
                binding.tvHidStatus.text = getString(R.string.hid_main_access_active_text)
                requireView().findViewById<ConstraintLayout>(R.id.clInformationError)
                    .visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerViewInfo).visibility =
                    View.VISIBLE
            }

            // Red tint; the key list is hidden and the error panel shown in its place.
            AccessStatus.INACTIVE.toString() -> {
                val color = ContextCompat.getColor(requireContext(), R.color.red_circle)
                binding.ivHidStatus.visible()
                ImageViewCompat.setImageTintList(
                    binding.ivHidStatus,
                    ColorStateList.valueOf(color)
                )
                binding.tvHidStatus.text = getString(R.string.hid_main_access_inactive_text)

                requireView().findViewById<ConstraintLayout>(R.id.clInformationError)
                    .visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recyclerViewInfo).visibility =
                    View.GONE

                // The INACTIVE branch reads an InvitationCodeStatus under the "key_error_data"
                // argument. If it is missing, the error texts are left empty.
                val errorData = arguments?.getSerializable("key_error_data") as? InvitationCodeStatus
                binding.clInformationError.findViewById<AppCompatTextView>(R.id.tv_error_text)
                    .text = errorData?.messageError
                binding.clInformationError.findViewById<AppCompatTextView>(R.id.tv_error_code_text)
                    .text = errorData?.errorCode

            }

            // Orange tint; same visibility as ACTIVE, with the key list shown and the error panel
            // hidden.
            AccessStatus.PAUSED.toString() -> {
                val color = ContextCompat.getColor(requireContext(), R.color.orange_circle)
                binding.ivHidStatus.visible()
                ImageViewCompat.setImageTintList(
                    binding.ivHidStatus,
                    ColorStateList.valueOf(color)
                )
                binding.tvHidStatus.text = getString(R.string.hid_main_access_paused_text)
                requireView().findViewById<ConstraintLayout>(R.id.clInformationError)
                    .visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerViewInfo).visibility =
                    View.VISIBLE
            }
        }
    }
    //endregion

    private fun getErrorData(): InvitationCodeStatus {
        // Unlike the safe cast in the INACTIVE branch, this hard cast throws if the argument is
        // missing or of another type.
        return arguments?.getSerializable("key_error_data") as InvitationCodeStatus
    }

    //region broadcast registration
    override fun onPause() {
        super.onPause()
        unregisterBroadcast()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcast()
    }
    //endregion

    //region Resume broadcastReceiver
    override fun onResume() {
        // The status is checked before registering, so the screen is up to date before any
        // broadcast can arrive.
        super.onResume()
        checkHIDStatus()
        registerBroadcast()
    }
    //endregion broadcastReceiver


    //region Permissions Check
    /**
     * Check bluetooth/location permissions depending on the Android version
     */
    private fun hasLocationPermissions(): Boolean {
        // From API 31, all three Bluetooth runtime permissions must be granted; location
        // permissions are not checked there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        } else {
            val locationPermission =
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

            // From API 29, fine location is required, so coarse alone fails: with only coarse
            // granted, API 30 gives false and API 28 gives true.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                locationPermission && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            } else {
                locationPermission
            }
        }
    }
    //endregion

    private fun checkHIDStatus() {

        // If the stored value equals INACTIVE's string, nothing is stored or redrawn. Otherwise
        // ACTIVE needs NFC or Bluetooth enabled plus the permissions, and every other case falls
        // through to PAUSED.
        if (StorageHelper.getAccessHidState(requireContext()) != AccessStatus.INACTIVE.toString()) {
            // Either radio is enough: NFC on with Bluetooth off still counts.
            if (UtilsHid.getNfcStatus(requireContext()) == NFCStatus.Enabled || UtilsHid.getBluetoothStatus(
                    requireContext()
                ) == BluetoothStatus.Enabled
            ) {
                if (hasLocationPermissions()) {
                    // The state is stored using the enum name, while the comparisons and
                    // initAccessStatus use toString.
                    StorageHelper.setAccessHidState(
                        AccessStatus.ACTIVE.name,
                        requireContext()
                    )
                    initAccessStatus(AccessStatus.ACTIVE.toString())
                    return
                }
            }
            // Reached when both radios are off or the permissions are missing.
            StorageHelper.setAccessHidState(
                AccessStatus.PAUSED.name,
                requireContext()
            )
            initAccessStatus(AccessStatus.PAUSED.toString())
        }
    }


    // region BROADCAST
    private fun registerBroadcast() {
        // Only the "checkStatus" action is matched; other local broadcasts do not reach the
        // receiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction(BROADCAST_KEY)
        val vbManager = LocalBroadcastManager.getInstance(requireContext())
        vbManager.registerReceiver(broadcastReceiver, intentFilter)
    }

    private fun unregisterBroadcast() {
        val lbManager = LocalBroadcastManager.getInstance(requireContext())
        lbManager.unregisterReceiver(broadcastReceiver)
    }
    // endregion

}
