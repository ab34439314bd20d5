/*
 * Shows the access-control credential area of a home screen and picks one of four states: an NFC
 * prompt, a Bluetooth button, a "no key" banner, or a hidden view. onViewCreated reads which of
 * NFC and BLE the entity enables and which the device supports, then asks ControlAccessViewModel
 * to create a key only once. The liveDataSaltoKey observer answers by calling initView, which goes
 * through setDataSaltoKey or setupBlueTooth. A Bluetooth tap checks location permission before
 * emitKey, and the EndBLECallback methods turn the results into dialogs or button states. Flags on
 * the fragment instance let a recreated view and onResume after the NFC dialog carry on from the
 * earlier choice.
 */
package net.cyritro.campusdigital.view.fragment.home.component

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.cyritro.digitalcredential.api.data.KeysProvider
import com.cyritro.digitalcredential.api.data.error.EmitKeyError
import com.cyritro.digitalcredential.config.EntityConfiguration
import com.cyritro.digitalcredential.uniid.utils.Utils
import com.cyritro.templatesdk.domain.callback.EndBLECallback
import com.cyritro.templatesdk.view.custom.BluetoothTemplate
import com.cyritro.templatesdk.view.dialog.BLEFragmentDialog
import com.cyritro.templatesdk.view.utils.CustomError
import com.cyritro.templatesdk.view.utils.PermissionManager
import com.cyritro.templatesdk.view.utils.StorageHelper
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentBleViewBinding
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.view.utils.MainColor
import net.cyritro.campusdigital.viewmodel.Status
import net.cyritro.campusdigital.viewmodel.home.ControlAccessViewModel
import java.net.HttpURLConnection

/**
 * Implements EndBLECallback so that emitKey and initBLE can report their outcome back to this
 * fragment, which passes itself as the callback.
 */
class BLEFragment: BaseDataBindingFragment<FragmentBleViewBinding>(),
        EndBLECallback {

    /**
     * Set only when the user accepts the NFC dialog; onResume reads it once and clears it, so the
     * NFC/Bluetooth choice is redone only on that return.
     */
    private var flagIsFromSettings = false

    private var isDeviceCompatible = false

    private var mobileHaveNFC = false
    private var mobileHaveBLE = false
    /**
     * Becomes true after the first createKey call and stays true for this instance. Later
     * onViewCreated passes skip the loading state and reuse the stored hasKey instead of
     * requesting another key.
     */
    private var flagIsCallControlAccessViewModel = false

    private var entityIsActiveNFC = false
    private var entityIsActiveBLE = false

    /**
     * True only when the entity enables neither NFC nor BLE; initView then hides the whole view
     * regardless of key or device.
     */
    private var shouldDisableBle = false

    private var isFineLocation = false
    private var isCoarseLocation = false

    /**
     * Written by initView and cleared on error 414; setDataSaltoKey reads it to choose between the
     * key paths and the banner.
     */
    private var hasKey = false
    private var hasControlAccess = false

    /**
     * Passed unchanged to the listener on every showNFCText call and may stay null.
     */
    private var textNFCTextColor: Int? = null

    //region Listeners
    private var showNFCTextListener: ShowNFCTextListener? = null

    /**
     * Returns this so it can be chained after construction. If it is not called before the view is
     * set up, showNFCText calls do nothing because of the safe call on a null listener.
     */
    fun setShowNFCTextListener(showNFCTextListener: ShowNFCTextListener, textColor: Int?): BLEFragment {
        this.showNFCTextListener = showNFCTextListener
        this.textNFCTextColor = textColor
        return this
    }

    private lateinit var controlAccessViewModel: ControlAccessViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = ControlAccessViewModel.ControlAccessViewModelFactory(requireContext())
        // The ViewModel is scoped to this fragment, and the factory supplies the context it needs.
        controlAccessViewModel = ViewModelProvider(this, factory).get(ControlAccessViewModel::class.java)
        // Only the first pass shows the progress bar and hides the template; visibleBLETemplate
        // later reverses both.
        if (!flagIsCallControlAccessViewModel) {
            loadingBLETemplate()
        }
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on each view creation.
        livedataSaltoKey()
        liveBLEisEmit()

        val entityConfiguration = EntityConfiguration.getInstance(requireContext())
        entityIsActiveNFC = entityConfiguration.nfc
        entityIsActiveBLE = entityConfiguration.ble

        // Example: nfc=false and ble=false leads to hasControlAccess=false and a gone root view.
        // Any other combination goes on to the device checks.
        if (!entityIsActiveNFC && !entityIsActiveBLE) {
            hasControlAccess = false
            shouldDisableBle = true
            initView(false)
        } else {
            hasControlAccess = true
            mobileHaveNFC = Utils.isNFCAvailableinDevice(requireContext())
            mobileHaveBLE = Utils.isBLEAvailableInDevice(requireContext())

            isDeviceCompatible = controlAccessViewModel.isDeviceCompatible(requireContext())

            // The first pass only requests the key, and initView runs when liveDataSaltoKey emits.
            // A newly registered LiveData observer also receives the last stored value, so on
            // later passes initView can run both here and from the observer.
            if (!flagIsCallControlAccessViewModel) {
                controlAccessViewModel.createKey(KeysProvider.Salto, false)
                flagIsCallControlAccessViewModel = true
            } else {
                initView(hasKey)
            }
        }
    }

    /**
     * Stores the key state and then decides: disabled entity hides the view, and a compatible
     * device goes to setDataSaltoKey. Any other device may show the one-off incompatibility dialog
     * and always gets the Bluetooth button.
     */
    private fun initView(hasKey: Boolean) {
        this.hasKey = hasKey
        if (shouldDisableBle) {
            hideBLETemplate()
        } else {
            if (isDeviceCompatible) {
                setDataSaltoKey()
            } else {
                // Shows the dialog only while the stored value is 1. showIncompatibleError writes
                // 0, so the dialog stays off until something stores 1 again.
                if (com.cyritro.templatesdk.view.utils.StorageHelper.getApiKeyIsOK(requireContext(),"disable_error_saltokey") == 1) {
                    showIncompatibleError()
                }
                setupBlueTooth()
            }
        }
    }

    /**
     * Example: key present, entity NFC on, phone has NFC and NFC switched on leads to the NFC text
     * plus initHCE, with no Bluetooth setup. Phone NFC switched off opens the dialog instead. With
     * no key, only the banner is shown.
     */
    private fun setDataSaltoKey() {
        if (hasKey) {
            if (entityIsActiveNFC) {
                if (mobileHaveNFC) {
                    // If NFC is on, the NFC text is shown, HCE is set up and Bluetooth is not. The
                    // BLE button appears only when NFC is absent, not enabled for the entity, or
                    // declined in the dialog.
                    if (checkMobileIsActiveNFC()) {
                        showDialogToActiveNFC()
                    } else {
                        showNFCText(true)
                        controlAccessViewModel.initHCE(requireContext(), KeysProvider.Salto)
                    }
                } else {
                    showNFCText(false)
                    setupBlueTooth()
                }
            } else {
                showNFCText(false)
                setupBlueTooth()
            }
        } else {
            showKeyNotAvailable()
        }
    }

    /**
     * The negative button falls back to Bluetooth at once. The positive button only sets the flag
     * and leaves the rest to onResume.
     */
    private fun showDialogToActiveNFC() {
        val e = CustomError(CustomError.ERROR_CODE_NFC_DISABLED)
        BLEFragmentDialog.showErrorDialog(
            e,
            requireContext(),
            object : BLEFragmentDialog.BLEFragmentDialogCustomListener {
                override fun clickNegativeButton() {

                    // if denied, fall back to the bluetooth option to emit
                    showNFCText(false)
                    setupBlueTooth()
                }

                override fun clickPositiveButton() {
                    flagIsFromSettings = true
                }
            })
    }

    /**
     * Without BLE hardware, the button is grey, carries the incompatible text and is disabled, the
     * info message is shown, and the click listener does nothing. With BLE, a tap goes to the
     * permission check.
     */
    private fun setupBlueTooth() {
        val btnBtText: String
        val btnBtColor: Int
        if (mobileHaveBLE) {
            btnBtColor = MainColor.mainColor
            btnBtText = getString(R.string.digital_cred_open)
        } else {
            btnBtColor = ContextCompat.getColor(requireContext(), R.color.warm_grey)
            btnBtText = getString(R.string.fragment_bluetooth_bluetooth_incompatible)
            // deshabilitamos el botón de bt
            disableBLEButton()
            // mostramos el mensaje informativo
            showTextMessageBle()
        }
        binding.bluetoothTemplate.setupBluetooth(btnBtColor, btnBtText, object : BluetoothTemplate.BlueToothListener {
            override fun onClickBlueTooth() {
                if (mobileHaveBLE) {
                    checkPermissions()
                }
            }
        })

        visibleBLETemplate()
        // Reads a class-level flag, so an emission already in progress keeps its spinner after the
        // view is rebuilt.
        if (ControlAccessViewModel.flagBLEiSEmit) showLoadingButtonBLE()
    }

    /**
     * Returns true only when the device has NFC but it is switched off, which is the case that
     * needs the dialog. False means either no NFC or NFC already on.
     */
    private fun checkMobileIsActiveNFC(): Boolean {
        return com.cyritro.templatesdk.view.utils.Utils.isNFCAvailableinDevice(requireContext()) && !com.cyritro.templatesdk.view.utils.Utils.isNFCEnabled(
            requireContext()
        )
    }

    override fun onResume() {
        super.onResume()
        // Example: the user returns from settings with NFC still off, so Bluetooth is set up if
        // the entity allows BLE and the view is hidden otherwise. With NFC now on, HCE starts.
        if (flagIsFromSettings) {
            if (checkMobileIsActiveNFC()) {
                if (entityIsActiveBLE) {
                    showNFCText(false)
                    setupBlueTooth()
                } else {
                    hideBLETemplate()
                }
            } else {
                showNFCText(true)
                controlAccessViewModel.initHCE(requireContext(), KeysProvider.Salto)
            }
            flagIsFromSettings = false
        }
    }

    /**
     * After the dialog is shown, 0 is stored under the same key that initView compares to 1, which
     * stops it from showing again.
     */
    private fun showIncompatibleError() {
        val builder = AlertDialog.Builder(this.requireContext())
        builder.setTitle(getString(R.string.complete_profile_warning))
        builder.setMessage(getString(R.string.error_dialog_device_not_valid))
        builder.setPositiveButton(getString(R.string.error_dialog_default_btn)) { dialogInterface, i -> }
        builder.show()

        StorageHelper.setApiKey(requireContext(), "disable_error_saltokey", 0)
    }

    /**
     * The progress bar is hidden only when the NFC text is shown; the listener decides how the
     * text itself appears.
     */
    private fun showNFCText(isShow: Boolean) {
        if (isShow) {
            binding.fragmentBleViewProgressBar.gone()
            showNFCTextListener?.showNFCText(true, textNFCTextColor)
        } else {
            showNFCTextListener?.showNFCText(false, textNFCTextColor)
        }
    }

    private fun disableBLEButton() {
        binding.bluetoothTemplate.disableBLEButton()
    }

    private fun showTextMessageBle() {
        // Looked up by id inside the template, so the null check covers layouts that do not
        // contain it.
        val tvBle = binding.bluetoothTemplate.findViewById<View>(R.id.tv_message_ble)
        if (tvBle != null) {
            tvBle.visible()
        }
    }

    private fun hideLoadingButtonBLE() {
        // Goes through view?. rather than binding, so a callback arriving after the view is gone
        // does nothing instead of failing.
        view?.findViewById<BluetoothTemplate>(R.id.bluetooth_template)?.hideLoadingButtonBLE()
    }

    private fun loadingBLETemplate() {
        binding.fragmentBleViewProgressBar.visible()
        binding.bluetoothTemplate.invisible()
    }

    private fun hideBLETemplate() {
        // Hides the root, which includes both the progress bar and the template.
        binding.root.gone()
    }

    private fun visibleBLETemplate() {
        binding.root.visible()
        binding.fragmentBleViewProgressBar.gone()
        binding.bluetoothTemplate.visible()
    }

    private fun showLoadingButtonBLE() {
        binding.bluetoothTemplate.showLoadingButtonBLE()
    }

    /**
     * Used for a missing key, both at setup and on error 414. It shows the template with a
     * disabled button and the banner text.
     */
    private fun showKeyNotAvailable() {
        disableBLEButton()
        visibleBLETemplate()
        binding.bluetoothTemplate.showMessage(true)
        binding.bluetoothTemplate.setMessage(getString(R.string.informative_banner_no_key))
    }

    //region control acces viewmodel methods
    override fun onBLEisEndCallback() {
        // Each call starts emitKey for KeysProvider.Salto and passes this fragment again to
        // receive the result.
        controlAccessViewModel.emitKey(KeysProvider.Salto, this)
    }

    override fun onBLEisEndWithErrorCallback(error: EmitKeyError) {
        // Clears the class-level emitting flag before handling the error. Codes 401 and 410 only
        // stop the spinner, and 502, 505 and 405 open dialogs through showErrorDialog, which also
        // stops it. Code 414 shows the banner, and any other provider code leaves the button as it
        // is.
        ControlAccessViewModel.setBLEisEmit(false)
        if (error is EmitKeyError.ProviderError) {
            LogCat.log(LogCat.LogType.D, TAG, "bleCallback_end" + error.code)
            when (error.code) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    hideLoadingButtonBLE()
                }
                // 502, 505 and 405 each show a CustomError with the same code.
                HttpURLConnection.HTTP_BAD_GATEWAY -> {
                    showErrorDialog(CustomError(CustomError.ERROR_CODE_LOCATION_NOT_ENABLED))
                }
                HttpURLConnection.HTTP_VERSION -> {
                    showErrorDialog(CustomError(505))
                }
                HttpURLConnection.HTTP_GONE -> {
                    hideLoadingButtonBLE()
                }
                414 -> { // key is not available
                    hasKey = false
                    disableBLEButton()
                    showKeyNotAvailable()
                }
                HttpURLConnection.HTTP_BAD_METHOD -> {
                    showErrorDialog(CustomError(CustomError.ERROR_CODE_BLE_DISABLED))
                }
                else -> {

                }
            }
        } else if (error is EmitKeyError.NoKeyForThisProvider) {
            // With no key for the provider, the button is disabled but the spinner is not touched
            // here; any other error type only stops the spinner.
            disableBLEButton()
        } else {
            hideLoadingButtonBLE()
        }
    }

    private fun showErrorDialog(customError: CustomError) {
        // The spinner is stopped before the dialog, so the button is usable again once the dialog
        // is dismissed.
        hideLoadingButtonBLE()
        BLEFragmentDialog.showErrorDialog(customError, requireContext())
    }

    /**
     * Checks coarse location up to API 26 and fine location above it. If the permission is already
     * granted, it shows the spinner and calls emitKey directly. Both branches request with
     * REQUEST_COARSE_LOCATION, so their results arrive in that case of onRequestPermissionsResult.
     */
    private fun checkPermissions() {
        val pm = PermissionManager()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            pm.checkPermission(requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION, object : PermissionManager.PermissionAskListener {
                    override fun onNeedPermission() {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                            REQUEST_COARSE_LOCATION
                        ) // request permission
                    }

                    override fun onPermissionPreviouslyDenied() {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                            REQUEST_COARSE_LOCATION
                        )
                    }

                    override fun onPermissionPreviouslyDeniedWithNeverAskAgain() {
                        BLEFragmentDialog.showDialogToActivatePermissionLocation(
                            REQUEST_COARSE_LOCATION,
                            requireActivity()
                        )
                    }

                    override fun onPermissionGranted() {
                        showLoadingButtonBLE()
                        controlAccessViewModel.emitKey(KeysProvider.Salto, this@BLEFragment)
                        isCoarseLocation = true
                    }
                })
        } else {
            pm.checkPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION, object : PermissionManager.PermissionAskListener {
                    override fun onNeedPermission() {
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ),
                            REQUEST_COARSE_LOCATION
                        ) // request permission
                    }

                    override fun onPermissionPreviouslyDenied() {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            REQUEST_COARSE_LOCATION
                        )
                    }

                    override fun onPermissionPreviouslyDeniedWithNeverAskAgain() {
                        BLEFragmentDialog.showDialogToActivatePermissionLocation(
                            REQUEST_COARSE_LOCATION,
                            requireActivity()
                        )
                    }

                    override fun onPermissionGranted() {
                        isFineLocation = true
                        showLoadingButtonBLE()
                        controlAccessViewModel.emitKey(KeysProvider.Salto, this@BLEFragment)
                    }
                })
        }
    }

    //endregion
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one permission is requested, so only the first result is checked; an empty array
        // from a cancelled request is ignored. A grant here calls initBLE rather than emitKey.
        when (requestCode) {
            REQUEST_COARSE_LOCATION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showLoadingButtonBLE()
                controlAccessViewModel.initBLE(this)
            }
            REQUEST_FINE_LOCATION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showLoadingButtonBLE()
                controlAccessViewModel.initBLE(this)
            }
        }
    }

    private fun livedataSaltoKey() {
        // A null value or any status other than ERROR counts as having a key. Example: status
        // ERROR leads to initView(false), which shows the banner when the device is compatible.
        controlAccessViewModel.liveDataSaltoKey.observe(viewLifecycleOwner) { keyData ->
            when (keyData?.status) {
                Status.ERROR -> {
                    initView(false)
                }
                else -> {
                    initView(true)
                }
            }
        }
    }

    private fun liveBLEisEmit() {
        // Observes a class-level LiveData, so the emission state set from anywhere toggles the
        // spinner in this view.
        ControlAccessViewModel.liveBLEisEmit.observe(viewLifecycleOwner) {
            if (it) showLoadingButtonBLE()
            else hideLoadingButtonBLE()
        }
    }

    override fun getViewBinding(): FragmentBleViewBinding {
        return FragmentBleViewBinding.inflate(layoutInflater)
    }

    companion object {
        private val TAG = BLEFragment::class.java.simpleName
        /**
         * Request codes that tie permission results back to this fragment in
         * onRequestPermissionsResult.
         */
        const val REQUEST_COARSE_LOCATION = 13
        const val REQUEST_FINE_LOCATION = 14

    }

    override fun getClassSimpleName(): String {
        return BLEFragment::class.java.simpleName
    }
}
