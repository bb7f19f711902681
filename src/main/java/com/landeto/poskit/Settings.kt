/*
 * Declares top-level Setting properties, each backed by a SettingsDelegate whose value argument
 * supplies its starting value.
 */
package com.landeto.poskit

import com.landeto.gdkitx.settingstore.Setting
import com.landeto.gdkitx.settingstore.SettingsDelegate
import com.landeto.poskit.activation.model.RegisteredRecordItem
import com.landeto.poskit.activation.model.RegisteredRecordList
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.device.presentation.pairing.search.CardReaderModel
import com.landeto.poskit.payment.processor.transaction.ReversalDataList

val lastConnectedLcrDevice: Setting<CardReaderModel> by SettingsDelegate(value = CardReaderModel("", ""))
/**
 * Both list settings start from their no-argument constructors rather than from prebuilt contents.
 */
val transactionStateList: Setting<ReversalDataList> by SettingsDelegate(value = ReversalDataList())
val transactionLastSyncTime: Setting<String> by SettingsDelegate(String())
val registeredRecordList: Setting<RegisteredRecordList> by SettingsDelegate(value = RegisteredRecordList())
/**
 * The default record carries the Undefined markers for both business and store ids.
 */
val currentActivationRecord: Setting<RegisteredRecordItem> by SettingsDelegate(
    value = RegisteredRecordItem("", BusinessId.Undefined, StoreId.Undefined)
)
