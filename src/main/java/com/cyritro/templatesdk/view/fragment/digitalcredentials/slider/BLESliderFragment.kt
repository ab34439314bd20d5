/*
 * Fragment that shows a round BLE button for emitting the Salto key through
 * DigitalCredentialViewModel, with a ripple animation while idle and a progress bar while
 * emitting. onViewCreated decides whether BLE is disabled, registers two LiveData observers and
 * then styles the button in configBLE. A click runs the location permission check, which calls
 * emitKey with bleCallback, and that callback turns provider error codes into dialogs or a
 * permanent disabled state. shouldDisableBle and the single buttonShape drawable are shared by all
 * these paths. setOnBleMaxRetryReached must be called before the view is created, because
 * mListener is lateinit and configBLE reads it.
 */
package com.cyritro.templatesdk.view.fragment.digitalcredentials.slider

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.skyfishjy.library.RippleBackground
import com.cyritro.digitalcredential.api.data.KeysProvider
import com.cyritro.digitalcredential.api.data.error.EmitKeyError
import com.cyritro.digitalcredential.config.LogCat
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.domain.callback.EndBLECallback
import com.cyritro.templatesdk.view.dialog.BLEFragmentDialog
import com.cyritro.templatesdk.view.fragment.BaseFragment
import com.cyritro.templatesdk.view.utils.CustomError
import com.cyritro.templatesdk.view.utils.PermissionManager
import com.cyritro.templatesdk.view.utils.Utils
import com.cyritro.templatesdk.viewmodel.DigitalCredentialViewModel
import com.cyritro.templatesdk.viewmodel.EditProfileViewModel
import com.cyritro.templatesdk.viewmodel.utils.Status

class BLESliderFragment : BaseFragment() {

    private lateinit var mListener: BLESliderFragmentListener
    private lateinit var viewModel: DigitalCredentialViewModel
    private var hasKey = false
    /**
     * One drawable instance for the whole fragment: customizeButtonShape changes it in place, and
     * each caller assigns it again as the button background.
     */
    private var buttonShape: GradientDrawable = GradientDrawable()

    interface BLESliderFragmentListener {
        fun showBLEToOpenText()
        fun showBLEInRunningText()
        fun bleMaxRetryReached()
    }

    companion object {
        private val TAG = EditProfileViewModel::class.simpleName
    }

    private var isFineLocation = false
    private var isCoarseLocation = false

    /**
     * Set by a device without BLE, by setData(false), by error 414 or by NoKeyForThisProvider, and
     * never set back to false in this class. While true, configBLE greys the button and the
     * emit-flag observer ignores updates.
     */
    private var shouldDisableBle = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.template_item_ble2,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Decided before configBLE runs so that a device without BLE gets the disabled styling
        // straight away.
        if (!Utils.isBLEAvailableInDevice(requireContext())) {
            shouldDisableBle = true
        }
        // Scoped to this fragment, so the instance and its liveDataSaltoKey belong to this
        // fragment only, while the emit flag lives on the companion.
        viewModel = ViewModelProvider(this)[DigitalCredentialViewModel::class.java]
        // LiveData observers get values only once the view lifecycle is started, so configBLE's
        // initial styling is applied before any observer runs.
        livedataSaltoKey()
        liveBLEisEmit()
        configBLE()
    }

    /**
     * Builder-style setter that must be called before onViewCreated to take effect in configBLE.
     * Passing false disables BLE, but passing true does not clear a disable already set.
     */
    fun setData(hasKey: Boolean): BLESliderFragment {
        this.hasKey = hasKey
        if (!hasKey) {
            shouldDisableBle = true
        }
        return this
    }

    /**
     * Despite its name, this stores the listener for every text and max-retry notification, not
     * only the retry one.
     */
    fun setOnBleMaxRetryReached(listener: BLESliderFragmentListener): BLESliderFragment {
        this.mListener = listener
        return this
    }

    /**
     * Reads the flag on the view model's companion, so it reports emission started from any
     * instance.
     */
    fun isRunningBLE(): Boolean {
        return DigitalCredentialViewModel.flagBLEiSEmit
    }

    /**
     * A fragment whose BLE is disabled gets the grey shape only. Otherwise the ripple is tinted
     * with the main color and started, and an emission already in progress switches straight to
     * the loading look. The click listener is attached in both cases, but a disabled ImageButton
     * delivers no clicks.
     */
    private fun configBLE() {
        if (shouldDisableBle) {
            disableBLEButton()
        } else {
            // The null check guards the !! on the next line.
            if (view?.findViewById<ViewGroup>(R.id.waving) != null
            ) {
                (Utils.getPaint(view?.findViewById(R.id.waving)!!))?.color =
                    Utils.getMainColor(requireContext())
                view?.findViewById<RippleBackground>(R.id.waving)?.startRippleAnimation()


                // Personalizar color del fondo y forma del botón
                customizeButtonShape(true)
                view?.findViewById<ImageButton>(R.id.bt_ble)?.background = buttonShape
            }
            if (DigitalCredentialViewModel.flagBLEiSEmit) {
                showLoadingButtonBLE()
            } else {
                mListener.showBLEToOpenText()
            }
        }
        view?.findViewById<ImageButton>(R.id.bt_ble)?.setOnClickListener {
            checkPermissions()
        }
    }

    /**
     * On API 26 and below only coarse location is checked, and on API 27 and above fine location.
     * Request code 13 sends the dialog result to onRequestPermissionsResult, which then emits the
     * key as an already granted permission does.
     */
    private fun checkPermissions() {
        val permissionManager = PermissionManager()
        // VERSION_CODES.O is API 26, so API 26 and below take the coarse branch.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            permissionManager.checkPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                object : PermissionManager.PermissionAskListener {
                    override fun onNeedPermission() {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                            13
                        )
                    }

                    override fun onPermissionPreviouslyDenied() {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                            13
                        )
                    }

                    // After "never ask again" a new request would be denied at once by the system,
                    // so a dialog is shown instead of requesting.
                    override fun onPermissionPreviouslyDeniedWithNeverAskAgain() {
                        BLEFragmentDialog.showDialogToActivatePermissionLocation(
                            13,
                            requireActivity()
                        )
                    }

                    override fun onPermissionGranted() {
                        showLoadingButtonBLE()
                        viewModel.emitKey(KeysProvider.Salto, bleCallback)
                        isCoarseLocation = true
                    }
                })

        } else {
            permissionManager.checkPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION,
                object : PermissionManager.PermissionAskListener {
                    override fun onNeedPermission() {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            13
                        )
                    }

                    override fun onPermissionPreviouslyDenied() {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            13
                        )
                    }

                    override fun onPermissionPreviouslyDeniedWithNeverAskAgain() {
                        BLEFragmentDialog.showDialogToActivatePermissionLocation(
                            13,
                            requireActivity()
                        )
                    }

                    override fun onPermissionGranted() {
                        isFineLocation = true
                        showLoadingButtonBLE()
                        viewModel.emitKey(KeysProvider.Salto, bleCallback)
                    }
                })
        }
    }

    override fun getClassSimpleName(): String? {
        return BLESliderFragment::class.simpleName
    }


    /**
     * Only request codes 13 and 14 are handled. An empty grantResults, as when the request is
     * cancelled, or a denial leaves the button idle.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Code 14 starts BLE through initBLE with the same callback, rather than emitting a
            // key.
            14 -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ) {
                    showLoadingButtonBLE()
                    viewModel.initBLE(requireActivity(), bleCallback)
                }
            }
            13 -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ) {
                    showLoadingButtonBLE()
                    viewModel.emitKey(KeysProvider.Salto, bleCallback)
                }
            }
        }
    }

    /**
     * Created with the fragment and shared by the click path, the permission results and the key
     * observer. On error it clears the shared emit flag first, then acts on the code.
     */
    private val bleCallback = object : EndBLECallback {
        override fun onBLEisEndWithErrorCallback(error: EmitKeyError) {
            DigitalCredentialViewModel.setBLEisEmit(false)
            if (error is EmitKeyError.ProviderError) {
                LogCat.log(LogCat.LogType.D, TAG, "bleCallback_end" + error.code)
                // 405, 502 and 505 show a dialog and return to idle. 410 only returns to idle. 414
                // disables BLE for good and notifies the listener. Any other code is only logged.
                when (error.code) {
                    405 -> showErrorDialog(CustomError(CustomError.ERROR_CODE_BLE_DISABLED))
                    414 -> {
                        hasKey = false
                        shouldDisableBle = true
                        // disableBLEButton does not touch the progress bar, so it is hidden here
                        // first.
                        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                            View.GONE // Ocultar ProgressBar
                        disableBLEButton()
                        mListener.bleMaxRetryReached()
                    }
                    410 -> hideLoadingButtonBLE()
                    502 -> showErrorDialog(CustomError(CustomError.ERROR_CODE_LOCATION_NOT_ENABLED))
                    505 -> showErrorDialog(CustomError(505))
                }
            } else if (error is EmitKeyError.NoKeyForThisProvider) {
                shouldDisableBle = true
                disableBLEButton()
            }
        }

        // Success only restores the idle look and does not change the shared emit flag here.
        override fun onBLEisEndCallback() {
            hideLoadingButtonBLE()
        }
    }

    private fun showErrorDialog(error: CustomError) {
        // Restores the idle state before the dialog appears so the button is usable again
        // afterwards.
        hideLoadingButtonBLE()
        BLEFragmentDialog.showErrorDialog(error, requireContext())
    }

    private fun showLoadingButtonBLE() {
        // The bt_ble check makes this a no-op when the view is gone or the layout has no button,
        // for example a callback arriving after onDestroyView.
        if (view?.findViewById<ImageButton>(R.id.bt_ble) != null
        ) {
            view?.findViewById<ImageButton>(R.id.bt_ble)?.isEnabled = false
            customizeButtonShape(false)
            view?.findViewById<ImageButton>(R.id.bt_ble)?.background = buttonShape


            // The progress bar replaces the ripple while emitting, and the button is disabled so a
            // second emit cannot start.
            view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
            view?.findViewById<RippleBackground>(R.id.waving)?.stopRippleAnimation()

            mListener.showBLEInRunningText()
        }
    }

    private fun hideLoadingButtonBLE() {
        if (view?.findViewById<ImageButton>(R.id.bt_ble) != null
        ) {
            view?.findViewById<ImageButton>(R.id.bt_ble)?.isEnabled = true
            customizeButtonShape(true)
            view?.findViewById<ImageButton>(R.id.bt_ble)?.background = buttonShape

            // Exact reverse of showLoadingButtonBLE: the button is enabled again, the main color
            // is restored, the progress bar is hidden and the ripple restarts.
            view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE

            if (view?.findViewById<ViewGroup>(R.id.waving) != null
            ) {
                view?.findViewById<RippleBackground>(R.id.waving)?.startRippleAnimation()
            }
            mListener.showBLEToOpenText()
        }
    }

    /**
     * Unlike hideLoadingButtonBLE, this leaves the progress bar and the listener text unchanged.
     */
    private fun disableBLEButton() {
        if (view?.findViewById<ImageButton>(R.id.bt_ble) != null
        ) {
            view?.findViewById<ImageButton>(R.id.bt_ble)?.isEnabled = false
            view?.findViewById<RippleBackground>(R.id.waving)?.stopRippleAnimation()
            customizeButtonShape(false)
            view?.findViewById<ImageButton>(R.id.bt_ble)?.background = buttonShape
        }
    }

    /**
     * Sets the shared drawable to an oval and picks its colors. When enabled, the icon gets a
     * color chosen for contrast on the main color. When disabled, the icon is white on warm grey.
     */
    private fun customizeButtonShape(isEnabled: Boolean) {
        // Configurar la forma (ovalada, sin radios de esquina)
        buttonShape.shape = GradientDrawable.OVAL
        buttonShape.cornerRadii = floatArrayOf(
            0f, 0f,
            0f, 0f,
            0f, 0f,
            0f, 0f
        )
        // Configurar el color de fondo
        if (isEnabled) {
            view?.findViewById<ImageButton>(R.id.bt_ble)
                ?.setColorFilter(
                    Utils.getCustomColorForMainColorInBackground(
                        requireContext()
                    )
                )
            buttonShape.setColor(Utils.getMainColor(requireContext()))
        } else {
            view?.findViewById<ImageButton>(R.id.bt_ble)
                ?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
            buttonShape.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.warm_grey
                )
            )
        }
    }

    /**
     * Any status other than ERROR, including a null resource, marks the key as present and emits
     * it at once, without a click or a permission check.
     */
    private fun livedataSaltoKey() {
        viewModel.liveDataSaltoKey.observe(viewLifecycleOwner) { keyResource ->
            when (keyResource?.status) {
                Status.ERROR -> hasKey = false
                else -> {
                    hasKey = true
                    viewModel.emitKey(KeysProvider.Salto, bleCallback)
                }
            }
        }
    }

    /**
     * Mirrors the emit flag held on the view model's companion, so every observing fragment with
     * BLE enabled shows the same loading or idle state.
     */
    private fun liveBLEisEmit() {
        // The early return keeps a disabled button from being re-enabled by hideLoadingButtonBLE
        // when the flag turns false.
        DigitalCredentialViewModel.liveBLEisEmit.observe(
            viewLifecycleOwner
        ) { isEmit ->
            if (shouldDisableBle) {
                return@observe
            }
            if (isEmit) {
                showLoadingButtonBLE()
            } else {
                hideLoadingButtonBLE()
            }
        }
    }

}
