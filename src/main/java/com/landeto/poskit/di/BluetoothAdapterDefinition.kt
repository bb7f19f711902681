/*
 * Supplies the platform's default Bluetooth adapter and uses neither the scope nor the parameters.
 */
package com.landeto.poskit.di

import android.bluetooth.BluetoothAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BluetoothAdapterDefinition : (Scope, ParametersHolder) -> BluetoothAdapter {
  override fun invoke(koinScope: Scope, parameters: ParametersHolder): BluetoothAdapter {
    // The platform call may return null, and the non-null return type makes Kotlin throw here in
    // that case.
    return BluetoothAdapter.getDefaultAdapter()
  }
}
