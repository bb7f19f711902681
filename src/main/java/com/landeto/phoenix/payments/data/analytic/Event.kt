/*
 * Defines the fixed set of payments analytics events as singleton objects, split into clicks and
 * screen impressions. Each subclass passes its category as type and its own suffix, and the base
 * init builds the reported name by prefixing that suffix with the payments namespace. Because the
 * hierarchy is sealed, a when over Event, Click or Impression can cover every case without an else
 * branch.
 */
package com.landeto.phoenix.payments.data.analytic

sealed class Event constructor(type: String, eventName: String) {
    /**
     * Both are set once in init and never change; type is "click" or "impression" for every
     * subclass declared here.
     */
    val type: String
    val name: String

    /**
     * For example, Click.PaymentsTab gets type "click" and name
     * "mv_payments.payment_hub_tab.button.click". PAYMENTS_PREFIX is a const val, so its value is
     * already inlined when this init runs.
     */
    init {
        this.type = type
        this.name = "$PAYMENTS_PREFIX.$eventName"
    }

    /**
     * Subclasses expose eventName as the raw suffix, which differs from the inherited name that
     * carries the prefix.
     */
    sealed class Click constructor(val eventName: String) : Event("click", eventName) {
        object PaymentsTab : Click("payment_hub_tab.button.click")
        object StartSellingOverview : Click("start_selling_overview.button.click")
        object SetupCardReaderOverview : Click("set_up_card_reader_overview_screen.button.click")
        object TransactionSummary : Click("transaction_summary.button.click")
        object TransactionDetail : Click("transaction_detail.button.click")
        object VoidTransaction : Click("void_transaction.button.click")
        object RefundTransaction : Click("refund_transaction.button.click")
        object Checkout : Click("checkout.button.click")
        object EditAmountCheckout : Click("edit_amount_checkout.button.click")
        object EditCheckoutNameBox : Click("edit_checkout_name_box.click")
        object EditItemAmountBox : Click("edit_item_amount_box.click")
        object Charge : Click("charge.button.click")
        object DoneEditingCheckoutItem : Click("done_editing_checkout_item.button.click")
        object RemoveFromAmountEditCheckout : Click("remove_from_amount_edit_checkout.button.click")
        object CardReaderKeypad : Click("card_reader_keypad.button.click")
        object CartKeypad : Click("cart_keypad.button.click")
        object KeypadBackButtonExitConfirm : Click("keypad_back_button_exit_confirm.button.click")
        object KeypadBackButtonExitCancel : Click("keypad_back_button_exit_cancel.button.click")
        object SetTaxCheckout : Click("set_tax_checkout.box.button.click")
        object EditTaxCheckout : Click("edit_tax_checkout.box.button.click")
        object ClearCart : Click("clear_cart.button.click")
        object DoneEditingConfirm : Click("done_editing_confirm.button.click")
        object SetCheckoutBox : Click("set_checkout.box.button.click")
        object EditCheckoutBox : Click("edit_checkout.box.button.click")
        object DoneEditingSetTax : Click("done_editing_set_tax.button.click")
        object ClearCartCheckout : Click("clear_cart_checkout.button.click")
        object ExitSellMode : Click("exit_sell_mode.button.click")
        object RemoveItemCheckout : Click("remove_item_checkout.button.click")
        object BlockScreenLearMoreSecondary : Click("learnmore_secondary.button.click")
    }

    /**
     * Shares several object names with Click, such as TransactionSummary and Checkout, but each
     * pair differs in type and suffix, so refer to them qualified by their parent class.
     */
    sealed class Impression constructor(val eventName: String) : Event("impression", eventName) {
        object Overview : Impression("overview.screen.impression")
        object TransactionSummary : Impression("transaction_summary.screen.impression")
        object TransactionDetail : Impression("transaction_detail.screen.impression")
        object Keypad : Impression("keypad.screen.impression")
        object Checkout: Impression("checkout.screen.impression")
        object EditCheckoutItem: Impression("edit_checkout_item.screen.impression")
        object EditCheckoutItemTax: Impression("edit_checkout_item_tax.screen.impression")
        object ClearCartCheckout : Impression("clear_cart_checkout.screen.impression")
        object RemoveItemCheckout : Impression("remove_item_checkout.screen.impression")
        object ExitSellMode : Impression("exit_sell_mode.screen.impression")
        object BlockScreen : Impression("learnmore.screen.impression")
        object LearnMoreTestVariant : Impression("learnmore_test_variant.screen.impression")
        object KeypadBackButtonExit: Impression("keypad_back_button_exit.screen.impression")
    }

    companion object {
        /**
         * Joined to every suffix with a dot; changing it renames every reported event.
         */
        private const val PAYMENTS_PREFIX = "mv_payments"
    }
}
