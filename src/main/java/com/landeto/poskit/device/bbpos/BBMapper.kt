/*
 * Turns BBDeviceController callback data into Belvino card-reader types: transaction and PIN
 * outcomes become SPI errors or events, swiped-card hashtables and EMV TLV strings become
 * CardReaderResponse objects, and app-selection entries become ApplicationItems. EMV data is read
 * in two ways at once: decodeTlv gives a map keyed by BBPOS field names, and TlvUtil gives a map
 * keyed by standard EMV tags. Raw TLV data that is passed on goes through filteredTLVs, which
 * drops tags C0 to C8. The functions keep no state; the only side effects are the SettingStore
 * write and changes to the response passed into the online-process mapper.
 */
package com.landeto.poskit.device.bbpos

import android.bluetooth.BluetoothDevice
import co.belvino.cardreader.ApplicationItem
import co.belvino.cardreader.BytesUtils
import co.belvino.cardreader.CardScheme
import co.belvino.cardreader.ITag
import co.belvino.cardreader.POSEntryMode
import co.belvino.cardreader.PaymentTags
import co.belvino.cardreader.TLV
import co.belvino.cardreader.TlvUtil
import co.belvino.os.model.BelvinoError
import co.belvino.vendor.model.CardReaderEvent
import co.belvino.vendor.model.CardReaderResponse
import co.belvino.vendor.services.v1.IBelvinoPaymentSPIListener
import com.bbpos.bbdevice.BBDeviceController
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.device.presentation.pairing.search.CardReaderModel
import com.landeto.poskit.lastConnectedLcrDevice
import java.io.ByteArrayOutputStream
import java.util.Hashtable

/**
 * Only APPROVED is reported as an event. TIMEOUT, TERMINATED and DECLINED each become an onError
 * with its own fixed code, and any other result, including null, reaches the else branch.
 */
fun updateTransactionResultToSpiListener(
    transactionResult: BBDeviceController.TransactionResult?,
    paymentSPIListener: IBelvinoPaymentSPIListener
) {
    when (transactionResult) {
        // Case for successful transaction
        BBDeviceController.TransactionResult.APPROVED -> {
            paymentSPIListener.onEvent(
                CardReaderEvent().apply { setEvent("belvino.intent.action.APPROVED") }
            )
        }

        BBDeviceController.TransactionResult.TIMEOUT -> {
            paymentSPIListener.onError(BelvinoError(53))
        }
        BBDeviceController.TransactionResult.TERMINATED -> {
            paymentSPIListener.onError(BelvinoError(56))
        }
        BBDeviceController.TransactionResult.DECLINED -> {
            paymentSPIListener.onError(BelvinoError(55))
        }
        // Other results, and no result, are not mapped
        else -> {
            // This error is built without a code, so it cannot be told apart by code from the
            // three mapped errors.
            paymentSPIListener.onError(BelvinoError())
        }
    }
}

/**
 * Builds a new CardReaderEvent whose action string depends on the PIN result. INCORRECT_PIN and
 * WRONG_PIN_LENGTH both give PIN_INCORRECT, and null or any unlisted result gives CARD_READ_ERROR.
 */
fun fromReturnPinEntryResultToCardReaderEvent(
    pinEntryResult: BBDeviceController.PinEntryResult?
): CardReaderEvent {
    val event = when (pinEntryResult) {
        BBDeviceController.PinEntryResult.ENTERED -> {
            "belvino.intent.action.PIN_ENTERED"
        }
        BBDeviceController.PinEntryResult.CANCEL -> {
            "belvino.intent.action.PIN_CANCELLED"
        }
        BBDeviceController.PinEntryResult.TIMEOUT -> {
            "belvino.intent.action.PIN_TIMEOUT"
        }

        BBDeviceController.PinEntryResult.INCORRECT_PIN,
        BBDeviceController.PinEntryResult.WRONG_PIN_LENGTH ->
            "belvino.intent.action.PIN_INCORRECT"

        else ->
            "belvino.intent.action.CARD_READ_ERROR"
    }
    return CardReaderEvent().apply { setEvent(event) }
}

/**
 * Maps a swipe result hashtable. A null hashtable gives a response with no fields set. Missing
 * keys give null fields, except posEntryMode, which must be present unless isFallback is true.
 */
fun fromReturnCheckCardResultToCardReaderResponse(
    hashtable: Hashtable<String, String>?,
    isFallback: Boolean
): CardReaderResponse {
    return CardReaderResponse().apply {
        if (hashtable != null) {
            setTrack1(hashtable["encTrack1"])
            setTrack2(hashtable["encTrack2"])
            setTrack3(hashtable["encTrack3"])
            setCardHolderName(hashtable["cardholderName"])
            setExpirationDate(hashtable["expiryDate"])
            setLast4(hashtable["maskedPAN"]?.takeLast(4))
            // take and takeLast cut from the same masked PAN: "476173XXXXXX0010" gives BIN
            // "476173" and last4 "0010". A PAN shorter than the cut length is returned whole.
            setBinRange(hashtable["maskedPAN"]?.take(6))
            setKeyIdentifier(hashtable["ksn"])
            setCardScheme(CardScheme.MSR)
            setEncrypted(true)
            // A fallback read is always reported with entry mode 80
            val posEntry = if (isFallback) "80" else hashtable["posEntryMode"]
            // A non-fallback read with no posEntryMode throws IllegalStateException, and a value
            // that is not numeric makes toInt throw NumberFormatException, so this function can
            // throw on incomplete input.
            setPosEntryMode(
                POSEntryMode.find(
                    (posEntry ?: throw IllegalStateException("Unhandled null string!")).toInt()
                )
            )
        }
    }
}

/**
 * Each raw entry is parsed twice: decodeTlv supplies the IIN and TlvUtil supplies the EMV tags.
 * Items keep list order, and index counts up from 0, so index matches the entry's position in the
 * input list.
 */
fun fromAppSelectionListToApplicationItemList(list: ArrayList<String>): List<ApplicationItem> {
    val itemList = ArrayList<ApplicationItem>()

    var applicationCount = 0
    for (rawApp in list) {
        val parsedApp = BBDeviceController.decodeTlv(rawApp)
        val app = ApplicationItem()
        // Confirmation is required only when the card offers exactly one application.
        if (list.size == 1) {
            app.isConfirmationRequired = true
        }

        val tlvMap: Map<ITag, TLV> = TlvUtil.getTLVMap(BytesUtils.fromString(rawApp))
        tlvMap[PaymentTags.APP_PREFERRED_NAME]?.valueBytes?.let { preferredName ->
            app.preferredName = BytesUtils.bytesToStringNoSpace(preferredName)
        }
        tlvMap[PaymentTags.AID_CARD]?.valueBytes?.let { aidCard ->
            app.cardAID = BytesUtils.bytesToStringNoSpace(aidCard)
        }
        // Only the label goes through hexToAscii; the preferred name and AID are stored as the hex
        // text that bytesToStringNoSpace returns.
        tlvMap[PaymentTags.APPLICATION_LABEL]?.valueBytes?.let { applicationLabel ->
            val applicationLabelString =
                BytesUtils.bytesToStringNoSpace(applicationLabel)?.let { hexToAscii(it) }
            app.label = applicationLabelString
        }
        tlvMap[PaymentTags.APPLICATION_PRIORITY_INDICATOR]?.valueBytes?.let { priority ->
            app.priority = BytesUtils.byteArrayToInt(priority)
        }
        val iin = parsedApp["IIN"]
        if (iin != null) {
            // toLong throws NumberFormatException if the IIN is not numeric.
            app.iin = iin.toLong()
        }
        app.index = applicationCount++
        itemList.add(app)
    }
    return itemList
}

/**
 * Fills in and returns the same CardReaderResponse it is given, and changes nothing if decodeTlv
 * returns null. Standard EMV tags are read from the TlvUtil map, and BBPOS-named fields such as
 * the masked PAN and KSNs are read from decodeTlv's map.
 */
fun fromRequestOnlineProcessToCardReaderResponse(
    tlv: String?,
    cardReaderResponse: CardReaderResponse
): CardReaderResponse {
    val parsedTlv = BBDeviceController.decodeTlv(tlv)
    val tlvMap: Map<ITag, TLV> = TlvUtil.getTLVMap(BytesUtils.fromString(tlv))
    return cardReaderResponse.apply {
        if (parsedTlv != null) {
            // An amount stored as BCD bytes reads as decimal text, so bytes 00 00 00 00 12 34 give
            // "000000001234", which gives 1234.
            tlvMap[PaymentTags.AMOUNT_AUTHORIZED_NUMERIC]?.valueBytes?.let { authorizedAmount ->
                setAmount(
                    BytesUtils.bytesToStringNoSpace(
                        authorizedAmount
                    ).toLong()
                )
            }
            tlvMap[PaymentTags.AMOUNT_OTHER_NUMERIC]?.valueBytes?.let { otherAmount ->
                setAmountOther(
                    BytesUtils.bytesToStringNoSpace(
                        otherAmount
                    ).toLong()
                )
            }
            tlvMap[PaymentTags.APP_EXPIRATION_DATE]?.valueBytes?.let { expirationDate ->
                setExpirationDate(BytesUtils.bytesToStringNoSpace(expirationDate))
            }
            tlvMap[PaymentTags.APP_PREFERRED_NAME]?.valueBytes?.let { preferredName ->
                setApplicationPreferredName(
                    BytesUtils.bytesToStringNoSpace(
                        preferredName
                    )
                )
            }
            tlvMap[PaymentTags.AID_CARD]?.valueBytes?.let { aidCard ->
                setApplicationId(BytesUtils.bytesToStringNoSpace(aidCard))
            }
            tlvMap[PaymentTags.TRANSACTION_PIN_DATA]?.valueBytes?.let { pinData ->
                setPinData(BytesUtils.bytesToStringNoSpace(pinData))
            }
            tlvMap[PaymentTags.POINT_OF_SERVICE_ENTRY_MODE]?.valueBytes?.let { posEntryMode ->
                setPosEntryMode(
                    POSEntryMode.find(
                        BytesUtils.bytesToStringNoSpace(posEntryMode).toInt()
                    )
                )
            }
            tlvMap[PaymentTags.SERVICE_CODE]?.valueBytes?.let { serviceCode ->
                setServiceCode(BytesUtils.bytesToStringNoSpace(serviceCode))
            }
            setCardHolderName(parsedTlv["cardHolderName"])
            val maskedPan = parsedTlv["maskedPAN"]
            // The PAN sequence number is found by comparing tagBytesAsHex with the exact text
            // "0x5F34", not through a PaymentTags constant.
            setPanSequenceNumber(
                tlvMap.values.firstOrNull { it.tagBytesAsHex == "0x5F34" }?.valueBytes
                    ?.let { BytesUtils.bytesToStringNoSpace(it) }
            )
            setCardScheme(cardScheme)
            setBinRange(maskedPan?.take(6))
            setLast4(maskedPan?.takeLast(4))
            // This runs after the tag-based expiration date above and replaces it, even with null
            // when decodeTlv lacks the key.
            setExpirationDate(parsedTlv["applicationExpirationDate"])
            setTrack2(parsedTlv["encTrack2Eq"])
            setEncrypted(true)
            setKeyIdentifier(parsedTlv["onlineMessageKsn"])
            setPinKeyIdentifier(parsedTlv["onlinePinKsn"])
            // The full raw TLV string is attached again, with the BBPOS-specific tags removed.
            setAdditionalTlvs(
                tlv?.filteredTLVs()
            )
        }
    }
}

/**
 * Sets only the additional TLVs; every other response field stays at its default.
 */
fun fromCaptureEMVDataToCardReaderResponse(tlv: String): CardReaderResponse {
    return CardReaderResponse().apply {
        setAdditionalTlvs(tlv.filteredTLVs())
    }
}

// Drops the BBPOS proprietary tags from the TLV data
private fun String.filteredTLVs(): ByteArray {
    // Each remaining TLV is written back with toBytes in the map's iteration order, so the output
    // keeps the order that TlvUtil's map gives.
    val tlvs: Map<ITag, TLV> = TlvUtil.getTLVMap(BytesUtils.fromString(this))
    val outputStream = ByteArrayOutputStream()
    val ignoredTags = customBBPOSTags()
    tlvs.forEach {
        // Matching is on the tag's hex text, so a tag is dropped only when its text equals one of
        // the listed strings exactly.
        if (!ignoredTags.contains(it.value.tagBytesAsHex)) {
            outputStream.write(it.value.toBytes())
        }
    }

    return outputStream.toByteArray()
}

/**
 * Nine single-byte tags, C0 to C8, written in the "0x.." text form that filteredTLVs compares with
 * tagBytesAsHex.
 */
private fun customBBPOSTags(): List<String> {
    return listOf(
        "0xC0",
        "0xC1",
        "0xC2",
        "0xC3",
        "0xC4",
        "0xC5",
        "0xC6",
        "0xC7",
        "0xC8"
    )
}

/**
 * Replaces the stored lastConnectedLcrDevice entry with a CardReaderModel built from the device's
 * address and name. A null device leaves the store unchanged.
 */
fun updateConnectedDeviceInfo(
    bluetoothDevice: BluetoothDevice?,
    settingsStore: SettingStore
) {
    bluetoothDevice?.let {
        // The Bluetooth address is stored as the serial, and a null name is stored as empty.
        val lastConnectedDeviceSerial = it.address.toString()
        val lastConnectedDeviceName = it.name.orEmpty()
        settingsStore.update(
            lastConnectedLcrDevice,
            CardReaderModel(
                lastConnectedDeviceSerial,
                lastConnectedDeviceName
            )
        )
    }
}

/**
 * Reads the string two hex digits at a time, one character per pair, so "4142" gives "AB". An odd
 * length makes substring throw, and digits that are not hex make toInt throw.
 */
private fun hexToAscii(hexStr: String): String {
    val output = StringBuilder("")
    var i = 0
    while (i < hexStr.length) {
        val str = hexStr.substring(i, i + 2)
        output.append(str.toInt(16).toChar())
        i += 2
    }
    return output.toString()
}
