package com.landeto.poskit.payment.utils

import co.belvino.api.model.Phone
import co.belvino.api.model.PhoneStatus
import co.belvino.api.model.PhoneType

/**
 * Function is used to convert phone Number string in format "+<country code> <area code> <local number>"
 * or "<area code> <local number>" or "<local number>" to [co.belvino.api.model.Phone] object
 * */
internal fun convertStringToPhone(phone: String, type: PhoneType): Phone {
    // Splits on each single space, so double spaces create empty parts and change the count. More
    // than three parts leaves every number field unset.
    val partialSendData = phone.split(" ".toRegex()).toTypedArray()
    val customerPhone = Phone()

    when (partialSendData.size) {
        // Punctuation is stripped only from a one-part number and from area codes. For example,
        // "+1 (480) 555-1234" gives country "1", area "480" and local "555-1234".
        1 -> customerPhone.localPhoneNumber = partialSendData[0].replace("\\p{P}".toRegex(), "")
        2 -> {
            customerPhone.areaCode = partialSendData[0].replace("\\p{P}".toRegex(), "")
            customerPhone.localPhoneNumber = partialSendData[1]
        }
        3 -> {
            // Only the plus sign is removed from the country code.
            customerPhone.ituCountryCode = partialSendData[0].replace("+", "")
            customerPhone.areaCode = partialSendData[1].replace("\\p{P}".toRegex(), "")
            customerPhone.localPhoneNumber = partialSendData[2]
        }
        else -> {
            // skip
        }
    }
    customerPhone.type = type
    customerPhone.status = PhoneStatus.ADDED
    return customerPhone
}
