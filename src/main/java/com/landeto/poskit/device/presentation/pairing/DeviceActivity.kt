/*
 * Turns one-shot events from the pairing view model into Android actions: runtime permission
 * prompts, the system Bluetooth-enable prompt, the pairing bottom sheet and closing the screen.
 * Prompt results go back into the view model, which decides the next event.
 */
package com.landeto.poskit.device.presentation.pairing

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.landeto.poskit.di.PoskitKoinComponent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceActivity : AppCompatActivity(), PoskitKoinComponent {

    private val viewModel: PairingViewModel by viewModel()

    /**
     * Both launchers are registered as fields because the Activity Result API needs registration
     * before the activity reaches STARTED.
     */
    private val permissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        viewModel.handlePermissionResult(it)
    }

    private val bleRequest = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.checkBluetoothEnabled()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collectors launched into lifecycleScope keep running until the activity is destroyed,
        // including while it is stopped.
        viewModel.requestPermissionsEvent.onEach { permissions ->
            permissionRequest.launch(permissions)
        }.launchIn(lifecycleScope)

        viewModel.openPairingDialog.onEach {
            PairingBottomSheetDialog
                .newInstance()
                .show(supportFragmentManager, "PairingBottomSheetDialog")
        }.launchIn(lifecycleScope)

        viewModel.requestBluetoothEnableEvent.onEach {
            bleRequest.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }.launchIn(lifecycleScope)

        viewModel.dismissEvent.onEach {
            finish()
        }.launchIn(lifecycleScope)
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, DeviceActivity::class.java).apply {
                // NEW_TASK allows starting this from a non-activity context, such as the
                // application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
