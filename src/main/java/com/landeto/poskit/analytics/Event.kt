/*
 * Defines a closed catalogue of analytics events, each a singleton object carrying a fixed
 * category string and a fully qualified name. Every event belongs to one of two sealed branches,
 * which pass either "impression" or "click" as the category, and the base class builds the
 * reported name by joining a shared prefix to the object's own suffix with a dot. Because the base
 * and both branches are sealed, a `when` over them can be exhaustive, and any new event must be
 * declared here. A sealed set of parameter values and one parameter key constant sit alongside the
 * events but are not events themselves.
 */
package com.landeto.poskit.analytics

/**
 * `type` is the category string supplied by the branch (Impression or Click), never by a leaf
 * object, so every object in a branch shares it. `eventName` is a plain constructor parameter, not
 * a property, so only its prefixed form survives on the base class.
 */
sealed class Event(val type: String, eventName: String) {
    companion object {
        /**
         * A compile-time constant, so it is already inlined when `name` is initialised below; it
         * cannot be read as null during construction.
         */
        private const val EVENT_PREFIX = "poskit"
        /**
         * Public key string exposed next to the parameter values below; it has no link to any
         * Event instance in this code.
         */
        const val PAYMENT_METHOD = "payment_method"
    }
    /**
     * Computed once per object at construction, and since every leaf is an `object`, once per
     * process. For example, Impression.SelectCardReader yields type "impression" and name
     * "poskit.select_card_reader.screen.impression".
     */
    val name: String = "$EVENT_PREFIX.$eventName"

    /**
     * Stores the unprefixed suffix again as a public `eventName`, so callers can read either the
     * bare suffix or the prefixed `name`. Mixing the two up would drop or double the "poskit."
     * prefix.
     */
    sealed class Impression(val eventName: String) : Event("impression", eventName) {
        /**
         * Each leaf passes only the suffix; the category and prefix come from the parent
         * constructors.
         */
        object SelectCardReader : Impression("select_card_reader.screen.impression")
        object DeviceConnected : Impression("connected.screen.impression")
        object VoidScreen : Impression("void_screen.screen.impression")
        object VoidSuccess : Impression("void_successful.screen.impression")
        object RefundScreen : Impression("refund_screen.screen.impression")
        object RefundSuccess : Impression("refund_successful.screen.impression")
        object SelectPaymentMethodScreen :
            Impression("select_payment_method.screen.impression")
        object ScanQR : Impression("scan_qr.screen.impression")
        object PaymentReceivedQRCode :
            Impression("payment_received_qr_code.screen.impression")

        object QrCodeExpired : Impression("qr_code_expired.screen.impression")

        object CancelQRSale : Impression("cancel_sale.screen.impression")

        object C2Signature : Impression("c2_signature.screen.impression")
        object TipAmount : Impression("tip_amount.screen.impression")
        object PurchaseConfirmation : Impression("purchase_confirmation.screen.impression")
        object Cash : Impression("cash.screen.impression")
        object CashReturned : Impression("cash_returned.screen.impression")
        object HandDeviceCustomer : Impression("hand_device_customer.screen.impression")
        object ManualCard : Impression("manual_card.screen.impression")
        /**
         * Not every suffix follows the "x.screen.impression" pattern (this one and
         * TurnOnCardReader omit "screen"), so the name's structure should not be parsed to recover
         * a screen or category; read `type` instead.
         */
        object QRCodeGeneratorDialog : Impression("qr_code_generator.impression")
        object DeviceBatteryLevel : Impression("device_battery_level.screen.impression")
        object BatteryLevelLowDuringPayment :
            Impression("battery_level_low_while_accepting_payments.screen.impression")
        object CardReaderConnectError :
            Impression("card_reader_connect_error.screen.impression")
        object BluetoothConnection : Impression("bluetooth_connection_native.screen.impression")
        object LocationConnection : Impression("location_connection_native.screen.impression")
        object BluetoothConnectionOff : Impression("bluetooth_is_off.screen.impression")
        object LocationConnectionOff : Impression("location_is_off.screen.impression")

        /**
         * Objects compare by identity, so a `when` branch matches this exact singleton, not any
         * event that happens to share its name string.
         */
        object NoDeviceFound : Impression("no_device_found_error.screen.impression")

        object ChipperPasskey : Impression("find_your_passkey_chipper.screen.impression")

        object CardReaderConnecting : Impression("card_reader_connecting.screen.impression")

        object InsertTapOrSwipe : Impression("insert_tap_swipe_card.screen.impression")
        object CardProcessing :
            Impression("insert_tap_swipe_card_processing.screen.impression")
        object CardAuthorized :
            Impression("insert_tap_swipe_card_authorized.screen.impression")
        object RemoveCard : Impression("remove_card.screen.impression")

        object PaymentDeclined : Impression("payment_declined.screen.impression")

        object SomethingWentWrong : Impression("something_went_wrong.screen.impression")

        object TimedOut : Impression("timed_out.screen.impression")

        object CardReaderNotFound : Impression("card_reader_not_found.screen.impression")

        object CardReaderActivating : Impression("card_reader_ready_to_process.screen.impression")

        object QRCodePaymentDeclined :
            Impression("qr_code_payment_declined.screen.impression")

        object PaymentCancelled : Impression("payment_cancelled.screen.impression")

        object TurnOnCardReader : Impression("turn_on_card_reader.impression")
    }

    /**
     * Mirrors Impression with the category "click"; the `eventName` property here likewise holds
     * the suffix without the prefix. The same UI concept can appear in both branches
     * (SelectCardReader, DeviceConnected), and they stay distinct through `type` and their
     * suffixes.
     */
    sealed class Click(val eventName: String) : Event("click", eventName) {
        object SelectCardReader : Click("device.button.click")
        object DeviceConnected : Click("connected.button.click")
        object ConfirmVoid : Click("confirm_void.button.click")
        object ConfirmRefund : Click("confirm_refund.button.click")
        object SelectPaymentMethod : Click("select_payment_method.button.click")
        object ContinueC2Checkout : Click("continue_c2_checkout.button.click")
        object Receipt : Click("receipt.button.click")
        object HandDeviceCustomerContinue :
            Click("hand_device_customer_continue.button.click")
        object ChargeManualCard : Click("charge_manual_card.button.click")
        object CancelChargeManualCard : Click("cancel_charge_manual_card.button.click")
        object CashAmount : Click("cash_amount.click")
        object EnterCashAmount: Click("enter_cash_amount.click")
        object DisconnectBatteryLevel : Click("disconnect_battery_level.button.click")
        object CardReaderEntry : Click("card_reader_entry.button.click")
        object ManualCardEntry : Click("manual_card_entry.button.click")
        object CashEntry : Click("cash_entry.button.click")
        object Help : Click("help.button.click")
        object TryAnotherMethod : Click("try_another_method.button.click")
        object CancelSale : Click("cancel_sale.button.click")
        object CardConnectionTryAgain : Click("card_connection_try_again.button.click")
        object SetUpCardReader : Click("set_up_card_reader.button.click")
        /**
         * The named argument `eventName =` behaves the same as the positional form used elsewhere
         * in this branch; both set the Click suffix.
         */
        object BluetoothSettings : Click(eventName = "open_bluetooth_settings.button.click")
        object GPSSettings : Click(eventName = "open_gps_settings.button.click")
        object BluetoothOffSettings : Click(eventName = "open_bluetooth_settings_when_off.button.click")
        object NoDeviceFoundTryAgain : Click(eventName = "no_device_found_try_again.button.click")
        object ChipperPasskeyContinue: Click(eventName = "find_your_passkey_chipper_continue.button.click")
        object ChipperPasskeyCancel: Click(eventName = "find_your_passkey_chipper_cancel.button.click")

        object DeclinedChooseAnotherMethod : Click(eventName = "choose_another_method.button.click")
        object DeclinedCancel : Click(eventName = "cancel_sale_payment_declined.button.click")
        object SomethingWentWrongTryAgain :
            Click("something_went_wrong_retry.button.click")

        object TimedOutTryAgain : Click(eventName = "timed_out_try_again.button.click")
        object SwitchDevice : Click("switch_device.button.click")
        object ConnectDevice : Click("connect_device.button.click")
        object CancelConnecting : Click("connecting_card_reader_cancel.button.click")
        object CancelActivation : Click("card_reader_ready_to_process_cancel.button.click")
        object PaymentsFlowCloseScreen : Click(eventName = "payments_flow_close_screen.button.click")
        /**
         * Suffixes can contain more than three dot-separated segments, so the full name here
         * becomes "poskit.purchase_confirmation.screen.done.button.click".
         */
        object PurchaseConfirmationDone : Click(eventName = "purchase_confirmation.screen.done.button.click")
        object QrCodeEntry : Click(eventName = "qr_code.button.click")
        object GenerateNewQrCode : Click(eventName = "generate_new_qr_code.button.click")
        object CancelQrSaleExpiry : Click(eventName = "cancel_sale_qr_code_expired.button.click")
        /**
         * Holds the same suffix as CancelSale above, so both produce the name
         * "poskit.cancel_sale.button.click". Only the object identity tells them apart.
         */
        object CancelQRSale : Click(eventName = "cancel_sale.button.click")
        object DoNotCancelQrSale : Click(eventName = "do_not_cancel_sale.button.click")

        object HelpLocationOff : Click("location_off_help.button.click")
        object HelpLocationNoPermission : Click("location_no_permission_help.button.click")
        object HelpCardReaderConnection :Click("card_reader_connection_help.button.click")
        object HelpPairing : Click("pairing_help.button.click")
        object HelpBluetoothOff : Click("bluetooth_off_help.button.click")
        object HelpBluetoothNoPermission : Click("bluetooth_no_permission_help.button.click")
        object HelpCardReaderSearch : Click("card_reader_search_help.button.click")

        object HelpActivation : Click("activation_help.button.click")

        object HelpManualCardEntry : Click("manual_card_entry_help.button.click")

        object HelpQRCode : Click("qr_code_help.button.click")
        object HelpServiceConnection : Click("service_connection_help.button.click")
        object HelpPaymentError : Click("payment_error_help.button.click")
        object PaymentCancelledTryAgain : Click("payment_cancelled_try_again.button.click")
        object TurnOnCardReaderContinue : Click("turn_on_card_reader_continue.button.click")
        object TurnOnCardReaderCancel : Click("turn_on_card_reader_cancel.button.click")

    }

    /**
     * Nested inside Event but not a subclass of it, so it has no `type` or `name` and cannot be
     * passed where an Event is expected. Its values are bare strings with no prefix added.
     */
    sealed class EventParameter(val paramName: String) {
        /**
         * `paramName` is used exactly as given, for example "card_reader", unlike event names,
         * which gain the "poskit." prefix.
         */
        object CardReaderPaymentMethod : EventParameter("card_reader")
        object ManualEntryPaymentMethod : EventParameter("manual_entry")
        object CashPaymentMethod : EventParameter("cash")
    }
}
