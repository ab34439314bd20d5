/*
 * Sets up and shows a phone access credential's state on screen. When the view is created, it
 * either shows the inactive layout or asks the view model for the SDK configuration. With that
 * configuration it starts the SDK through accessHIDManager, then requests an invitation code, and
 * turns each outcome into ACTIVE, PAUSED or INACTIVE, or a result screen on error. The chosen
 * state is written to StorageHelper, and onResume and the local "checkStatus" broadcast read it
 * back to recheck NFC, Bluetooth and permissions. getHidParamsValues fills token, apiKey and
 * deviceId before any view-model request or startup callback reads them.
 */
package net.cyritro.campusdigital.hid.presentation

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.config.AuthStateManager
import com.cyritro.templatesdk.view.utils.getHtmlSpannedString
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentDigitalHidViewBinding
import net.cyritro.campusdigital.hid.domain.AccessHIDManager
import net.cyritro.campusdigital.hid.domain.AccessHIDManager.StartUp.InitSdkCallback
import net.cyritro.campusdigital.hid.presentation.base.BaseFragment
import net.cyritro.campusdigital.hid.presentation.result.HidResultHidSdk
import net.cyritro.campusdigital.hid.presentation.result.HidResultHidSdk.ErrorContactUni
import net.cyritro.campusdigital.hid.presentation.result.HidResultHidSdk.ErrorInitSDKTryAgain
import net.cyritro.campusdigital.hid.presentation.result.HidResultReader
import net.cyritro.campusdigital.hid.presentation.result.HidResultReaderActivity
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.view.utils.StorageHelper
import net.cyritro.campusdigital.view.utils.UtilsHid

/**
 * Hilt generates Hilt_HidFragment as a subclass of BaseFragment and injects accessHIDManager
 * before the view is created, so onViewCreated can use it right away.
 */
@AndroidEntryPoint(BaseFragment::class)
class HidFragment : Hilt_HidFragment<FragmentDigitalHidViewBinding>(R.layout.fragment_digital_hid_view) {
	/**
	 * Scoped to the fragment, not to its view, so its LiveData values outlive a view that is
	 * destroyed and made again; initLiveData depends on this.
	 */
	private val hidViewModel: HidViewModel by viewModels()
	@Inject lateinit var accessHIDManager: AccessHIDManager
	/**
	 * Filled only by getHidParamsValues; reading it before that call throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var token: String
	private lateinit var apiKey: String
	private lateinit var deviceId: String
	private val TAG = HidFragment::class.java.simpleName
	/**
	 * Action name the receiver is registered for in registerBroadcast; a local broadcast with any
	 * other action does not reach broadcastReceiver.
	 */
	private val BROADCAST_KEY = "checkStatus"
	
	
	override fun getClassSimpleName(): String {
		return HidFragment::class.java.simpleName
	}
	
	/**
	 * navController must be set before any observer or click can call navigateToResult.
	 * initLiveData also runs before manageHidState, so the observers already exist when the view
	 * model answers.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		navController = view.findNavController()
		initLiveData()
		val isHIDError = getRequestHidError()
		// Only an explicit true in KEY_HID_LAYOUT_INACTIVE shows the inactive layout without
		// touching the SDK; a missing argument (null) and false both run the setup path.
		if (isHIDError == null) {
			hidViewModel.setAccessHIDManagerData(accessHIDManager)
			manageHidState()
		} else if (isHIDError) {
			setInactiveState()
		} else {
			hidViewModel.setAccessHIDManagerData(accessHIDManager)
			manageHidState()
		}
		initHeader()
		initClickListenerInformation()
	}
	
	
	/**
	 * Comprobamos el estado de Access; si el endpoint ya está configurado se actualiza, si no se inicia la sdk
	 */
	private fun manageHidState() {
		// mobileKeysFactory throws UninitializedPropertyAccessException while the SDK is not yet
		// initialized, and that case is treated like a null instance.
		var hidInstance: OrigoMobileKeysApi? = null
		try {
			hidInstance = accessHIDManager.mobileKeysFactory()
		} catch (e: UninitializedPropertyAccessException) {
			// La sdk todavía no está inicializada
		}
		// No instance, or an endpoint whose setup is incomplete, means a full setup. ACTIVATING is
		// stored first so that onResume does not reevaluate NFC and Bluetooth during setup; with a
		// finished endpoint only the view model's endpoint update runs.
		if (hidInstance == null || !hidInstance.mobileKeys.isEndpointSetupComplete) {
			//Estado previo del hid
			StorageHelper.setAccessHidState(AccessStatus.ACTIVATING.name, requireContext())
			isProgressbarVisible(true)
			initHidSdk()
		} else {
			hidViewModel.endPointUpdate()
		}
	}
	
	/**
	 * Inicia el proceso de inicializacion del sdk de hid
	 * 1.- inicializa hid
	 * 2.- arranca el core de Hid
	 * 3.- En caso de éxito inicia escaneo
	 */
	private fun initHidSdk() {
		// Must come first, since getHIDConfiguration and later the startup callback read the
		// lateinit token, apiKey and deviceId.
		getHidParamsValues()
		//Control de Nfc
		UtilsHid.getNfcStatus(requireContext())
		UtilsHid.getBluetoothStatus(requireContext())
		hidViewModel.getHIDConfiguration(token, apiKey)
	}
	
	private fun initHeader() {
		binding.fragmentDigitalHidHeader.configure(getString(R.string.hid_main_toolbar_text), object : CampusDigitalHeaderListener {
			override fun onClickBack() {
				requireActivity().onBackPressed()
			}
		})
	}
	
	private fun initDetailText(detailText: String) {
		binding.lFragmentHidMain.tvDetail.text = detailText
	}
	
	private fun initClickMockFeedbackScreens() {
		// A local captured by the click lambda, so the last tap time lives as long as the
		// listener. It is not reset after a double tap: taps at 1000, 1300 and 1350 ms launch
		// twice, because both later taps are measured against 1000.
		var lastClickTime: Long = 0
		binding.lFragmentHidMain.ivHIDPhone.setOnClickListener {
			// Doble pulsación: muestra el resultado de éxito y después el de error
			if (System.currentTimeMillis() - lastClickTime <= 400) {
				launchHidResultReaderActivity(requireContext(), HidResultReader.SuccessReader())
				Handler(Looper.getMainLooper()).postDelayed({
					launchHidResultReaderActivity(requireContext(), HidResultReader.ErrorReader())
				}, 1000)
			} else {
				lastClickTime = System.currentTimeMillis()
			}
		}
		binding.lFragmentHidMain.ivHIDPhone.setOnLongClickListener {
			startActivity(HidResultReaderActivity.buildIntent(requireContext(), HidResultReader.ErrorReader()))
			true
		}
	}
	
	/**
	 * Reads only the first task from getRunningTasks and compares its top activity's fully
	 * qualified class name as a string, so a renamed or moved reader activity never matches.
	 */
	private fun checkActivity(): Boolean {
		val am = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		val taskInfo = am.getRunningTasks(Integer.MAX_VALUE)
		val isanOpenActivity = taskInfo[0].topActivity
		return isanOpenActivity?.className == "net.cyritro.campusdigital.hid.presentation.result.HidResultReaderActivity"
	}
	
	/**
	 * Sends the same "key_hid_finish" local action as launchLocalBroadCastToClose; only receivers
	 * registered for that action react.
	 */
	private fun sendHidFinishBroadcast() {
		val hidFinalizeIntent = Intent("key_hid_finish")
		LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(hidFinalizeIntent)
	}
	
	/**
	 * Control de UI por RESULT de HID
	 */
	private fun initUI(invitationCodeStatus: InvitationCodeStatus) {
		// Success gives ACTIVE only when NFC or Bluetooth is on and the permissions from
		// hasLocationPermissions are held. For example, NFC off, Bluetooth on and BLUETOOTH_SCAN
		// denied on Android 12 gives PAUSED. Any other status gives INACTIVE, and the progress
		// view is hidden on every path.
		when (invitationCodeStatus) {
			is InvitationCodeStatus.Success -> {
				if (UtilsHid.getNfcStatus(requireContext()) == NFCStatus.Enabled || UtilsHid.getBluetoothStatus(requireContext()) == BluetoothStatus.Enabled) {
					if (hasLocationPermissions()) {
						setActiveState()
					} else {
						setPausedState()
					}
				} else {
					setPausedState()
					isProgressbarVisible(false)
					return
				}
			}
			else -> setInactiveState()
		}
		isProgressbarVisible(false)
	}
	
	
	/**
	 * Control de estado ACTIVE
	 */
	private fun setActiveState() {
		// Scanning starts before ACTIVE is stored, and the stored value is what onResume and
		// broadcastReceiver read later to decide whether to reevaluate.
		accessHIDManager.initScanning(requireContext())
		StorageHelper.setAccessHidState(AccessStatus.ACTIVE.name, requireContext())
		binding.bannerInfoNFC.gone()
		binding.bannerInfoBluetooth.gone()
		initAccessStatus(AccessStatus.ACTIVE)
	}
	
	private fun setInactiveState() {
		// INACTIVE is the one stored state that both onResume and broadcastReceiver leave
		// untouched, so the screen stays inactive until setup runs again.
		accessHIDManager.stopScanning()
		StorageHelper.setAccessHidState(AccessStatus.INACTIVE.name, requireContext())
		binding.bannerInfoNFC.gone()
		binding.bannerInfoBluetooth.gone()
		initAccessStatus(AccessStatus.INACTIVE)
	}
	
	
	/**
	 * Control de estado PAUSED es cuando la sdk está iniciado pero el NFC y/o Blutooth están en OFF
	 */
	private fun setPausedState() {
		accessHIDManager.stopScanning()
		// Both banners are shown even when only one of NFC or Bluetooth is off; each banner's
		// click listener is set again on every call, replacing the previous one.
		StorageHelper.setAccessHidState(AccessStatus.PAUSED.toString(), requireContext())
		binding.bannerInfoNFC.visible()
		binding.bannerInfoBluetooth.visible()
		val textNfc = getHtmlSpannedString(resources, R.string.hid_main_nfc_permission_text, "Insurgentes")
		val textBluetooth = getHtmlSpannedString(resources, R.string.hid_main_bluetooth_permission_text, "Insurgentes")
		binding.bannerInfoNFC.configureScreenWithCharSequence(
			textNfc,
			R.drawable.ic_informative_banner_exclamation,
			R.color.fragment_hid_permission_background_dark_color,
			R.color.white
		)
		binding.bannerInfoBluetooth.configureScreenWithCharSequence(
			textBluetooth,
			R.drawable.ic_informative_banner_exclamation,
			R.color.fragment_hid_permission_background_neutral_color,
			R.color.fragment_hid_text_detail
		)
		initClickListerBanners()
		initAccessStatus(AccessStatus.PAUSED)
	}
	
	
	/**
	 * Click listener de los banners PAUSED
	 */
	
	private fun initClickListerBanners() {
		binding.bannerInfoNFC.setOnClickListener {
			enableNFC()
		}
		binding.bannerInfoBluetooth.setOnClickListener {
			manageBluetoothPermissions()
		}
	}
	
	/**
	 * Iconos y texto para cada estado de hid
	 */
	private fun initAccessStatus(accessStatus: AccessStatus) {
		// The detail text is set on every call. ACTIVE, INACTIVE and PAUSED each set the button
		// drawable, the status dot tint (green, red or orange) and both status texts, and PAUSED
		// reuses the inactive button drawable. ACTIVATING matches no branch and leaves the views
		// as they were.
		initDetailText(resources.getString(R.string.hid_main_detail_text, "Insurgentes"))
		when (accessStatus) {
			AccessStatus.ACTIVE -> {
				binding.lFragmentHidMain.ivHIDPhone.setBackgroundResource(R.drawable.ic_hid_activate_button)
				val colorActive = ContextCompat.getColor(requireContext(), R.color.green_circle)
				binding.lFragmentHidMain.ivHidStatus.visible()
				ImageViewCompat.setImageTintList(binding.lFragmentHidMain.ivHidStatus, ColorStateList.valueOf(colorActive))
				binding.lFragmentHidMain.tvHidStatus.text = getString(R.string.hid_main_access_active_text)
				binding.lFragmentHidMain.tvDetailState.text = getString(R.string.hid_main_detail_active_text)
			}
			AccessStatus.INACTIVE -> {
				binding.lFragmentHidMain.ivHIDPhone.setBackgroundResource(R.drawable.ic_hid_inactivate_button)
				val colorActive = ContextCompat.getColor(requireContext(), R.color.red_circle)
				binding.lFragmentHidMain.ivHidStatus.visible()
				ImageViewCompat.setImageTintList(binding.lFragmentHidMain.ivHidStatus, ColorStateList.valueOf(colorActive))
				binding.lFragmentHidMain.tvHidStatus.text = getString(R.string.hid_main_access_inactive_text)
				binding.lFragmentHidMain.tvDetailState.text = getString(R.string.hid_main_detail_inactive_text)
			}
			AccessStatus.PAUSED -> {
				binding.lFragmentHidMain.ivHIDPhone.setBackgroundResource(R.drawable.ic_hid_inactivate_button)
				val colorActive = ContextCompat.getColor(requireContext(), R.color.orange_circle)
				binding.lFragmentHidMain.ivHidStatus.visible()
				ImageViewCompat.setImageTintList(binding.lFragmentHidMain.ivHidStatus, ColorStateList.valueOf(colorActive))
				binding.lFragmentHidMain.tvHidStatus.text = getString(R.string.hid_main_access_paused_text)
				binding.lFragmentHidMain.tvDetailState.text = getString(R.string.hid_main_detail_paused_text)
			}
			else -> {
				//Do nothing
			}
		}
	}
	
	/**
	 * Click listener de toda la zona de información del HID
	 */
	private fun initClickListenerInformation() {
		binding.lFragmentHidMain.clInformation.setOnClickListener {
			val bundle = Bundle()
			// Passes the invitation status carried in the KEY_ERROR_DATA argument; with no such
			// argument the bundle holds null under KEY_ERROR_DATA.
			bundle.putSerializable(KEY_ERROR_DATA, getRequestHidErrorData()?.invitationCodeStatus)
			navController.navigate(R.id.action_hidFragment_to_hidFragmentDetail, bundle)
		}
	}
	
	/**
	 * Exactly one of the loading container and the main container is visible after each call.
	 */
	private fun isProgressbarVisible(isVisible: Boolean) {
		if (isVisible) {
			binding.lFragmentHidLoadingView.clProgressBar.visible()
			binding.lFragmentHidMain.clHidMain.gone()
		} else {
			binding.lFragmentHidLoadingView.clProgressBar.gone()
			binding.lFragmentHidMain.clHidMain.visible()
		}
	}
	
	/**
	 * Result map of permission name to granted, for the array from getPermissions; every entry is
	 * logged before the check below.
	 */
	private val resultPermissionBluetoothLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
		permissions.entries.forEach {
			Log.d("DEBUG", "${it.key} = ${it.value}")
		}
		// enableBluetooth() is called once when any entry in the result map is granted.
		if (permissions.values.any { it }) {
			enableBluetooth()
		}
	}
	
	/**
	 * Only logs each permission result; nothing else follows from this launcher.
	 */
	private val resultPermissionNFCLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
		permissions.entries.forEach {
			Log.d("DEBUG", "${it.key} = ${it.value}")
		}
	}
	
	/**
	 * With the permissions already held it goes straight to the Bluetooth enable request;
	 * otherwise it asks for the version-specific permissions first.
	 */
	private fun manageBluetoothPermissions() {
		if (hasLocationPermissions()) {
			enableBluetooth()
		} else {
			resultPermissionBluetoothLauncher.launch(getPermissions())
		}
	}
	
	
	/**
	 * Recibir resultado de la activación bluetooth
	 */
	private val registerForResultBluetoothActivate = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
	) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			// RESULT_OK from the system Bluetooth enable request moves straight to ACTIVE without
			// checking permissions again.
			setActiveState()
		}
	}
	
	
	private fun enableBluetooth() {
		val blueTactiveIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
		registerForResultBluetoothActivate.launch(blueTactiveIntent)
	}
	
	/**
	 * Recibir resultado de la activación nfc
	 */
	private val registerForResultNFCActivate = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
	) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			setActiveState()
		}
	}
	
	
	private fun enableNFC() {
		// Opens the system NFC settings screen; only a RESULT_OK coming back from it calls
		// setActiveState.
		val nfcActiveIntent = Intent(Settings.ACTION_NFC_SETTINGS)
		registerForResultNFCActivate.launch(nfcActiveIntent)
	}
	
	/**
	 * Comprueba si están concedidos los permisos de bluetooth o ubicación según la versión
	 */
	private fun hasLocationPermissions(): Boolean {
		// Android 12 and up requires all three Bluetooth permissions. Android 10 and 11 need fine
		// location, since "coarse or fine, and fine" reduces to fine. Earlier versions accept
		// either coarse or fine; coarse alone passes on Android 9 but fails on Android 10.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			(ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_SCAN")
					== PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
				requireContext(),
				"android.permission.BLUETOOTH_ADVERTISE"
			) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(
						requireContext(),
						"android.permission.BLUETOOTH_CONNECT"
					) == PackageManager.PERMISSION_GRANTED)
		} else {
			val hasCoarseStuff = ContextCompat.checkSelfPermission(
				requireContext(),
				"android.permission.ACCESS_COARSE_LOCATION"
			) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
				requireContext(),
				"android.permission.ACCESS_FINE_LOCATION"
			) == PackageManager.PERMISSION_GRANTED
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) hasCoarseStuff && ContextCompat.checkSelfPermission(
				requireContext(),
				"android.permission.ACCESS_FINE_LOCATION"
			) == PackageManager.PERMISSION_GRANTED else hasCoarseStuff
		}
	}
	
	private fun initLiveData() {
		// A view made again (back from "try again") waits for its new run: the last run's
		// configuration and result, still held here, are not handed to it again.
		val lastConfiguration = hidViewModel.hidConfigurationLiveData.value
		val lastInvitation = hidViewModel.hidInvitationLiveData.value
		hidViewModel.viewErrorBackendState.observe(viewLifecycleOwner) { error ->
			LogCat.log(LogCat.LogType.E, TAG, "Error: $error")
			// The backend error becomes an Error status with an empty first field and the numeric
			// status code as a string. initUI then shows INACTIVE, and the result screen always
			// offers the contact-university variant.
			val errorInvationCode = InvitationCodeStatus.Error("", error.statusCode.toString(), error.message)
			initUI(errorInvationCode)
			navigateToResult(ErrorContactUni(errorInvationCode))
		}
		hidViewModel.hidConfigurationLiveData.observe(viewLifecycleOwner) { dataHidConfiguration ->
			if (dataHidConfiguration === lastConfiguration) return@observe
			LogCat.log(
				LogCat.LogType.D, TAG, "Application ID=${dataHidConfiguration.applicationId}" +
						"  Application Version=${dataHidConfiguration.applicationVersion}" +
						"  LockServiceCode=${dataHidConfiguration.lockServiceCode}" +
						"  OpeningTriggers=${dataHidConfiguration.openingTriggers}"
			)
			// initialize runs before startUp with the same application id, version and lock
			// service code; the startup outcome arrives later through callBackStartup.
			accessHIDManager.initialize(
				requireContext(),
				dataHidConfiguration.applicationId,
				dataHidConfiguration.applicationVersion,
				dataHidConfiguration.lockServiceCode
			)
			accessHIDManager.startUp(
				requireContext(),
				dataHidConfiguration.applicationId,
				dataHidConfiguration.applicationVersion,
				dataHidConfiguration.lockServiceCode,
				callBackStartup
			)
		}
		hidViewModel.hidInvitationLiveData.observe(viewLifecycleOwner) { dataInvitationCode ->
			if (dataInvitationCode === lastInvitation) return@observe
			LogCat.log(LogCat.LogType.D, TAG, "Invitation Code=${dataInvitationCode.invitationCode}")
			// The UI state is set before any error navigation, so the screen behind the result
			// screen already shows the matching state.
			initUI(dataInvitationCode)
			if (dataInvitationCode is InvitationCodeStatus.Error) manageNavigationToErrorScreen(dataInvitationCode)
		}
	}
	
	private fun manageNavigationToErrorScreen(error: InvitationCodeStatus.Error) {
		// errorCode is compared against the SDK enum constant names. Internal error, server
		// unreachable, busy, vault corrupt and the three network, server and unknown errors lead
		// to the try-again screen. Invalid invitation, device setup failed, incompatible SDK, not
		// eligible, endpoint not set up, invalid app name and any unlisted code lead to
		// contact-university.
		when (error.errorCode) {
			// The result carries the view model's invitationCodeStatus rather than the error
			// parameter.
			OrigoMobileKeysApiErrorCode.INTERNAL_ERROR.name -> navigateToResult(ErrorInitSDKTryAgain(hidViewModel.invitationCodeStatus))
			OrigoMobileKeysApiErrorCode.INVALID_INVITATION_CODE.name -> navigateToResult(ErrorContactUni(hidViewModel.invitationCodeStatus))
			OrigoMobileKeysApiErrorCode.DEVICE_SETUP_FAILED.name -> navigateToResult(ErrorContactUni(hidViewModel.invitationCodeStatus))
			OrigoMobileKeysApiErrorCode.SERVER_UNREACHABLE.name -> navigateToResult(ErrorInitSDKTryAgain(hidViewModel.invitationCodeStatus))
			OrigoMobileKeysApiErrorCode.SDK_INCOMPATIBLE.name -> navigateToResult(ErrorContactUni(hidViewModel.invitationCodeStatus))
			OrigoMobileKeysApiErrorCode.SDK_BUSY.name -> navigateToResult(ErrorInitSDKTryAgain(hidViewModel.invitationCodeStatus))
			OrigoMobileKeysApiErrorCode.DEVICE_NOT_ELIGIBLE.name -> navigateToResult(ErrorContactUni(hidViewModel.invitationCodeStatus))
			OrigoMobileKeysApiErrorCode.ENDPOINT_NOT_SETUP.name -> navigateToResult(ErrorContactUni(hidViewModel.invitationCodeStatus))
			OrigoMobileKeysApiErrorCode.VAULT_CORRUPT.name -> navigateToResult(ErrorInitSDKTryAgain(hidViewModel.invitationCodeStatus))
			OrigoMobileKeysApiErrorCode.ORIGO_INVALID_APP_NAME.name -> navigateToResult(ErrorContactUni(hidViewModel.invitationCodeStatus))
			OrigoMobileKeysApiErrorCode.ORIGO_NETWORK_ERROR.name -> navigateToResult(ErrorInitSDKTryAgain(hidViewModel.invitationCodeStatus))
			OrigoMobileKeysApiErrorCode.ORIGO_SERVER_ERROR.name -> navigateToResult(ErrorInitSDKTryAgain(hidViewModel.invitationCodeStatus))
			OrigoMobileKeysApiErrorCode.ORIGO_UNKNOWN_ERROR.name -> navigateToResult(ErrorInitSDKTryAgain(hidViewModel.invitationCodeStatus))
			else -> {
				navigateToResult(ErrorContactUni(hidViewModel.invitationCodeStatus))
			}
		}
	}
	
	private val callBackStartup = object : InitSdkCallback {
		override fun onStartUpCompleted() {
			// Runs only after startUp succeeds, and reuses the token, apiKey and deviceId that
			// getHidParamsValues set before the configuration request.
			hidViewModel.getHIDInvitationOrProceedWithUpdate(token, apiKey, deviceId)
		}
		
		override fun onStartUpFailed(errorCode: String, message: String) {
			// A failure is shown whatever the key list holds. The result carries this error, since
			// hidViewModel.invitationCodeStatus is assigned only after a successful startup.
			val error = InvitationCodeStatus.Error("", errorCode, message)
			initUI(error)
			navigateToResult(ErrorInitSDKTryAgain(error))
		}
	}
	private fun getHidParamsValues() {
		token =
			AuthStateManager.getInstance(requireContext()).current.accessToken!!
		apiKey = DigitalCredentialApi.getApiKey()
		// The device id is the per-device Settings.Secure.ANDROID_ID value.
		deviceId = Settings.Secure.getString(
			requireActivity().contentResolver,
			Settings.Secure.ANDROID_ID
		)
	}
	
	/**
	 * The result screen reads the error from the "key_hid_result" argument.
	 */
	private fun navigateToResult(error: HidResultHidSdk) {
		val bundle = Bundle()
		bundle.putSerializable("key_hid_result", error)
		navController.navigate(R.id.action_hidFragment_to_hidResultFragment, bundle)
	}
	
	private val broadcastReceiver = object : BroadcastReceiver() {
		// Runs for each local "checkStatus" broadcast while registered, between onResume and
		// onPause. Any stored state other than INACTIVE, ACTIVATING included, is reevaluated with
		// the same NFC, Bluetooth and permission rules as a Success in initUI.
		override fun onReceive(context: Context, intent: Intent) {
			// Actualiza el estado según NFC, Bluetooth y permisos
			if (StorageHelper.getAccessHidState(requireContext()) != AccessStatus.INACTIVE.toString()) {
				if (UtilsHid.getNfcStatus(requireContext()) == NFCStatus.Enabled || UtilsHid.getBluetoothStatus(
						requireContext()
					) == BluetoothStatus.Enabled
				) {
					if (hasLocationPermissions()) {
						setActiveState()
					} else setPausedState()
				} else {
					setPausedState()
				}
			}
		}
		
	}
	
	/**
	 * The receiver is removed whenever the fragment leaves the foreground, so broadcasts sent
	 * while another screen is on top are not received.
	 */
	override fun onPause() {
		super.onPause()
		unregisterBroadcast()
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// Also runs after onPause has already unregistered; LocalBroadcastManager returns without
		// effect for a receiver it does not hold.
		unregisterBroadcast()
	}
	
	override fun onResume() {
		super.onResume()
		val accessHidState = StorageHelper.getAccessHidState(requireContext())
		// INACTIVE and ACTIVATING are left as they are. Any other stored state is reevaluated:
		// returning from settings with PAUSED stored and NFC now on gives ACTIVE if the
		// permissions are held.
		if (accessHidState != AccessStatus.INACTIVE.toString() && accessHidState != AccessStatus.ACTIVATING.toString()
		) {
			if (UtilsHid.getNfcStatus(requireContext()) == NFCStatus.Enabled || UtilsHid.getBluetoothStatus(
					requireContext()
				) == BluetoothStatus.Enabled
			) {
				if (hasLocationPermissions()) {
					setActiveState()
				} else {
					setPausedState()
				}
			} else {
				setPausedState()
				// The early return still registers the receiver, so every onResume path ends with
				// it registered.
				registerBroadcast()
				return
			}
		}
		
		registerBroadcast()
	}
	
	private fun registerBroadcast() {
		val intentFilter = IntentFilter()
		intentFilter.addAction(BROADCAST_KEY)
		LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, intentFilter)
	}
	
	private fun unregisterBroadcast() {
		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
	}
	
	private fun getPermissions(): Array<String> {
		// Matches the checks in hasLocationPermissions: three Bluetooth permissions from Android
		// 12, coarse and fine location on Android 10 and 11, and coarse location plus NFC before
		// Android 10.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			arrayOf(
				Manifest.permission.BLUETOOTH_SCAN,
				Manifest.permission.BLUETOOTH_ADVERTISE,
				Manifest.permission.BLUETOOTH_CONNECT
			)
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			arrayOf(
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION,
			)
		} else {
			arrayOf(
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.NFC,
			)
		}
	}
	
	private fun getRequestHidError(): Boolean? {
		// Null when there are no arguments or the key is absent; onViewCreated treats null like
		// false.
		return arguments?.getSerializable(KEY_HID_LAYOUT_INACTIVE) as Boolean?
	}
	
	private fun getRequestHidErrorData(): ErrorContactUni? {
		// The cast expects an ErrorContactUni stored under KEY_ERROR_DATA; a missing key gives
		// null.
		return arguments?.getSerializable(KEY_ERROR_DATA) as ErrorContactUni?
	}
	
	
	override fun getViewBinding(): FragmentDigitalHidViewBinding {
		return FragmentDigitalHidViewBinding.inflate(layoutInflater)
	}
	
	private fun launchHidResultReaderActivity(context: Context, reader: HidResultReader) {
		val intent = HidResultReaderActivity.buildIntent(context, reader)
		// When the reader screen is already on top, the close broadcast goes out before the new
		// screen starts, so a later result replaces the current one.
		if (isHidResultReaderActivityLaunched(context)) {
			launchLocalBroadCastToClose(context)
		}
		context.startActivity(intent)
	}
	
	private fun isHidResultReaderActivityLaunched(context: Context): Boolean {
		val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		val taskList = activityManager.getRunningTasks(Integer.MAX_VALUE)
		// Checks only the first running task's top activity by its class name string, so this is
		// true only while that reader activity is in front.
		val topActivity = taskList[0].topActivity
		return topActivity?.className == "net.cyritro.campusdigital.hid.presentation.result.HidResultReaderActivity"
	}
	
	private fun launchLocalBroadCastToClose(context: Context) {
		// Sends the local "key_hid_finish" action; the reader screen closes only if it is
		// registered for that action.
		val hidFinalizeIntent = Intent("key_hid_finish")
		LocalBroadcastManager.getInstance(context).sendBroadcast(hidFinalizeIntent)
	}
	
	companion object {
		/**
		 * Argument key read by getRequestHidError; a true value makes onViewCreated show INACTIVE
		 * without starting the SDK.
		 */
		const val KEY_HID_LAYOUT_INACTIVE = "key_hid_layout_inactive"
		const val KEY_ERROR_DATA = "key_error_data"
	}
}
