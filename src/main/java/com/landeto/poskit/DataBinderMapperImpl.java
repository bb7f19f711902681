/*
 * Resolves data binding objects for this module's layouts. A layout resource id is turned into a
 * small local index through a sparse table, the root view's tag string is checked against the one
 * expected for that layout, and the matching binding class is built around the view. A second
 * table maps the same tag strings back to resource ids, and a third maps binding variable ids to
 * their names. All three tables are static, filled once in static initializers and only read
 * afterwards, so calls share no changing state. Layouts missing from the tables yield null or 0,
 * and collectDependencies returns two further mapper instances alongside this one.
 */
package com.landeto.poskit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.databinding.DialogCaptureTransactionBindingImpl;
import com.landeto.poskit.databinding.DialogPairingBindingImpl;
import com.landeto.poskit.databinding.DialogPaymentBindingImpl;
import com.landeto.poskit.databinding.DialogQrCodeConfirmExitBindingImpl;
import com.landeto.poskit.databinding.DialogRefundTransactionBindingImpl;
import com.landeto.poskit.databinding.DialogVoidTransactionBindingImpl;
import com.landeto.poskit.databinding.FragmentActivationDiscoveryBindingImpl;
import com.landeto.poskit.databinding.FragmentAppSelectionBindingImpl;
import com.landeto.poskit.databinding.FragmentCardReaderConnectionBindingImpl;
import com.landeto.poskit.databinding.FragmentCardReaderInfoBindingImpl;
import com.landeto.poskit.databinding.FragmentCardReaderKeysUpdateBindingImpl;
import com.landeto.poskit.databinding.FragmentCardReaderTurnOnBindingImpl;
import com.landeto.poskit.databinding.FragmentCollectTipAndSignatureBindingImpl;
import com.landeto.poskit.databinding.FragmentLocationPermissionBindingImpl;
import com.landeto.poskit.databinding.FragmentManualEntryBindingImpl;
import com.landeto.poskit.databinding.FragmentOffLocationBindingImpl;
import com.landeto.poskit.databinding.FragmentPairingBindingImpl;
import com.landeto.poskit.databinding.FragmentPairingBluetoothOffBindingImpl;
import com.landeto.poskit.databinding.FragmentPairingBluetoothPermissionBindingImpl;
import com.landeto.poskit.databinding.FragmentPairingCardReaderListBindingImpl;
import com.landeto.poskit.databinding.FragmentPaymentAuthorizationFailedBindingImpl;
import com.landeto.poskit.databinding.FragmentPaymentAuthorizedBindingImpl;
import com.landeto.poskit.databinding.FragmentPaymentCardActionBindingImpl;
import com.landeto.poskit.databinding.FragmentPaymentCashBindingImpl;
import com.landeto.poskit.databinding.FragmentPaymentCustomMessageBindingImpl;
import com.landeto.poskit.databinding.FragmentPaymentPartialApprovalBindingImpl;
import com.landeto.poskit.databinding.FragmentPaymentProcessingBindingImpl;
import com.landeto.poskit.databinding.FragmentPaymentSelectMethodBindingImpl;
import com.landeto.poskit.databinding.FragmentPaymentServiceConnectionBindingImpl;
import com.landeto.poskit.databinding.FragmentPinEntryBindingImpl;
import com.landeto.poskit.databinding.FragmentQrCodeGeneratorBindingImpl;
import com.landeto.poskit.databinding.FragmentReceiptBindingImpl;
import com.landeto.poskit.databinding.FragmentRemoveCardBindingImpl;
import com.landeto.poskit.databinding.FragmentSellerCustomerFacingBindingImpl;
import com.landeto.poskit.databinding.IncludeCardReaderInfoBindingImpl;
import com.landeto.poskit.databinding.IncludeConfigItemBindingImpl;
import com.landeto.poskit.databinding.IncludePaymentDetailsBindingImpl;
import com.landeto.poskit.databinding.IncludeTipOptionsBindingImpl;
import com.landeto.poskit.databinding.ItemAppSelectionRowBindingImpl;
import com.landeto.poskit.databinding.ItemCardReaderInfoBindingImpl;
import com.landeto.poskit.databinding.ItemPairingSearchCardReaderBindingImpl;
import com.landeto.poskit.databinding.ItemPairingSearchHeaderBindingImpl;
import com.landeto.poskit.databinding.ItemPairingSearchPlaceholderBindingImpl;
import com.landeto.poskit.databinding.ItemPaymentMethodBindingImpl;
import com.landeto.poskit.databinding.ViewReceiptCardBindingImpl;
import com.landeto.poskit.databinding.ViewSignatureBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both getDataBinder overloads rely on three pieces that must stay in step: a local constant, its
 * entry in INTERNAL_LAYOUT_ID_LOOKUP, and a switch case comparing the tag. The tag entry in
 * InnerLayoutIdLookup makes a fourth. Adding a layout means updating all four, or lookups for it
 * will return null or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout indexes run from 1 to 46 without gaps. None may be 0, because
     * SparseIntArray.get returns 0 for an absent key and getDataBinder treats 0 as a layout it
     * does not handle.
     */
    private static final int LAYOUT_DIALOGCAPTURETRANSACTION = 1;

    private static final int LAYOUT_DIALOGPAIRING = 2;

    private static final int LAYOUT_DIALOGPAYMENT = 3;

    private static final int LAYOUT_DIALOGQRCODECONFIRMEXIT = 4;

    private static final int LAYOUT_DIALOGREFUNDTRANSACTION = 5;

    private static final int LAYOUT_DIALOGVOIDTRANSACTION = 6;

    private static final int LAYOUT_FRAGMENTACTIVATIONDISCOVERY = 7;

    private static final int LAYOUT_FRAGMENTAPPSELECTION = 8;

    private static final int LAYOUT_FRAGMENTCARDREADERCONNECTION = 9;

    private static final int LAYOUT_FRAGMENTCARDREADERINFO = 10;

    private static final int LAYOUT_FRAGMENTCARDREADERKEYSUPDATE = 11;

    private static final int LAYOUT_FRAGMENTCARDREADERTURNON = 12;

    private static final int LAYOUT_FRAGMENTCOLLECTTIPANDSIGNATURE = 13;

    private static final int LAYOUT_FRAGMENTLOCATIONPERMISSION = 14;

    private static final int LAYOUT_FRAGMENTMANUALENTRY = 15;

    private static final int LAYOUT_FRAGMENTOFFLOCATION = 16;

    private static final int LAYOUT_FRAGMENTPAIRING = 17;

    private static final int LAYOUT_FRAGMENTPAIRINGBLUETOOTHOFF = 18;

    private static final int LAYOUT_FRAGMENTPAIRINGBLUETOOTHPERMISSION = 19;

    private static final int LAYOUT_FRAGMENTPAIRINGCARDREADERLIST = 20;

    private static final int LAYOUT_FRAGMENTPAYMENTAUTHORIZATIONFAILED = 21;

    private static final int LAYOUT_FRAGMENTPAYMENTAUTHORIZED = 22;

    private static final int LAYOUT_FRAGMENTPAYMENTCARDACTION = 23;

    private static final int LAYOUT_FRAGMENTPAYMENTCASH = 24;

    private static final int LAYOUT_FRAGMENTPAYMENTCUSTOMMESSAGE = 25;

    private static final int LAYOUT_FRAGMENTPAYMENTPARTIALAPPROVAL = 26;

    private static final int LAYOUT_FRAGMENTPAYMENTPROCESSING = 27;

    private static final int LAYOUT_FRAGMENTPAYMENTSELECTMETHOD = 28;

    private static final int LAYOUT_FRAGMENTPAYMENTSERVICECONNECTION = 29;

    private static final int LAYOUT_FRAGMENTPINENTRY = 30;

    private static final int LAYOUT_FRAGMENTQRCODEGENERATOR = 31;

    private static final int LAYOUT_FRAGMENTRECEIPT = 32;

    private static final int LAYOUT_FRAGMENTREMOVECARD = 33;

    private static final int LAYOUT_FRAGMENTSELLERCUSTOMERFACING = 34;

    private static final int LAYOUT_INCLUDECARDREADERINFO = 35;

    private static final int LAYOUT_INCLUDECONFIGITEM = 36;

    private static final int LAYOUT_INCLUDEPAYMENTDETAILS = 37;

    private static final int LAYOUT_INCLUDETIPOPTIONS = 38;

    private static final int LAYOUT_ITEMAPPSELECTIONROW = 39;

    private static final int LAYOUT_ITEMCARDREADERINFO = 40;

    private static final int LAYOUT_ITEMPAIRINGSEARCHCARDREADER = 41;

    private static final int LAYOUT_ITEMPAIRINGSEARCHHEADER = 42;

    private static final int LAYOUT_ITEMPAIRINGSEARCHPLACEHOLDER = 43;

    private static final int LAYOUT_ITEMPAYMENTMETHOD = 44;

    /**
     * The only layout whose binding is built from an array of root views, and the only case
     * handled by the View[] overload of getDataBinder.
     */
    private static final int LAYOUT_VIEWRECEIPTCARD = 45;

    /**
     * The highest index, 46, which matches the initial capacity given to both layout lookup tables
     * below.
     */
    private static final int LAYOUT_VIEWSIGNATURE = 46;

    /**
     * Maps an R.layout resource id to the local index above. It holds 46 entries, matching the
     * capacity passed here, so the array does not grow while the static block runs. Resource ids
     * are not ordered like the local indexes, so the sparse array keeps its keys sorted as they
     * are put.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

    static {
        // Filled once when the class is initialized, and each resource id appears once. A repeated
        // key would overwrite the earlier index rather than add a second entry, since
        // SparseIntArray.put replaces the value for an existing key.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_capture_transaction, LAYOUT_DIALOGCAPTURETRANSACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pairing, LAYOUT_DIALOGPAIRING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_payment, LAYOUT_DIALOGPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_qr_code_confirm_exit, LAYOUT_DIALOGQRCODECONFIRMEXIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_refund_transaction, LAYOUT_DIALOGREFUNDTRANSACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_void_transaction, LAYOUT_DIALOGVOIDTRANSACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_discovery, LAYOUT_FRAGMENTACTIVATIONDISCOVERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_selection, LAYOUT_FRAGMENTAPPSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_reader_connection, LAYOUT_FRAGMENTCARDREADERCONNECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_reader_info, LAYOUT_FRAGMENTCARDREADERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_reader_keys_update, LAYOUT_FRAGMENTCARDREADERKEYSUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_reader_turn_on, LAYOUT_FRAGMENTCARDREADERTURNON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_tip_and_signature, LAYOUT_FRAGMENTCOLLECTTIPANDSIGNATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_permission, LAYOUT_FRAGMENTLOCATIONPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manual_entry, LAYOUT_FRAGMENTMANUALENTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_off_location, LAYOUT_FRAGMENTOFFLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pairing, LAYOUT_FRAGMENTPAIRING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pairing_bluetooth_off, LAYOUT_FRAGMENTPAIRINGBLUETOOTHOFF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pairing_bluetooth_permission, LAYOUT_FRAGMENTPAIRINGBLUETOOTHPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pairing_card_reader_list, LAYOUT_FRAGMENTPAIRINGCARDREADERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_authorization_failed, LAYOUT_FRAGMENTPAYMENTAUTHORIZATIONFAILED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_authorized, LAYOUT_FRAGMENTPAYMENTAUTHORIZED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_card_action, LAYOUT_FRAGMENTPAYMENTCARDACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_cash, LAYOUT_FRAGMENTPAYMENTCASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_custom_message, LAYOUT_FRAGMENTPAYMENTCUSTOMMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_partial_approval, LAYOUT_FRAGMENTPAYMENTPARTIALAPPROVAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_processing, LAYOUT_FRAGMENTPAYMENTPROCESSING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_select_method, LAYOUT_FRAGMENTPAYMENTSELECTMETHOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_service_connection, LAYOUT_FRAGMENTPAYMENTSERVICECONNECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_entry, LAYOUT_FRAGMENTPINENTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_generator, LAYOUT_FRAGMENTQRCODEGENERATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receipt, LAYOUT_FRAGMENTRECEIPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remove_card, LAYOUT_FRAGMENTREMOVECARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_seller_customer_facing, LAYOUT_FRAGMENTSELLERCUSTOMERFACING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_card_reader_info, LAYOUT_INCLUDECARDREADERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_config_item, LAYOUT_INCLUDECONFIGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_payment_details, LAYOUT_INCLUDEPAYMENTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_tip_options, LAYOUT_INCLUDETIPOPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_selection_row, LAYOUT_ITEMAPPSELECTIONROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_reader_info, LAYOUT_ITEMCARDREADERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pairing_search_card_reader, LAYOUT_ITEMPAIRINGSEARCHCARDREADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pairing_search_header, LAYOUT_ITEMPAIRINGSEARCHHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pairing_search_placeholder, LAYOUT_ITEMPAIRINGSEARCHPLACEHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method, LAYOUT_ITEMPAYMENTMETHOD);
        // view_receipt_card maps to 45, the one index that both getDataBinder overloads can answer
        // for.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_receipt_card, LAYOUT_VIEWRECEIPTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_signature, LAYOUT_VIEWSIGNATURE);
    }

    /**
     * Builds the binding for a single root view. For example, R.layout.dialog_pairing becomes
     * local index 2. The view's tag must then equal "layout/dialog_pairing_0", and a
     * DialogPairingBindingImpl is returned. An id not in the table gives 0, and the method returns
     * null without touching the view. A known id with a missing or different tag throws, so a view
     * inflated from a recognised layout but tagged wrongly fails loudly instead of giving a silent
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Absent keys come back as 0, the default of SparseIntArray.get, which is why no local
        // index uses 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only layouts registered in this mapper get past here. The tag is read only after this
        // check, so an untagged view from a layout not in the table still yields null instead of
        // an exception.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag is rejected with a RuntimeException before
            // any case is tried.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each index from 1 to 46 has exactly one case. For any positive index, control
            // therefore ends in a return or a throw inside the switch.
            switch (localizedLayoutId) {
                case  LAYOUT_DIALOGCAPTURETRANSACTION: {
                    // The literal is the receiver of equals, so a tag that is not a String fails
                    // the comparison and reaches the throw below, where string concatenation shows
                    // it. The "_0" suffix must match the entry for the same layout in
                    // InnerLayoutIdLookup.
                    if ("layout/dialog_capture_transaction_0".equals(tag)) {
                        return new DialogCaptureTransactionBindingImpl(component, view);
                    }
                    // A tag mismatch on a recognised layout is an error, not a reason to fall
                    // through. The message names the expected layout and the tag actually found.
                    throw new IllegalArgumentException("The tag for dialog_capture_transaction is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPAIRING: {
                    if ("layout/dialog_pairing_0".equals(tag)) {
                        return new DialogPairingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_pairing is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPAYMENT: {
                    if ("layout/dialog_payment_0".equals(tag)) {
                        return new DialogPaymentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_payment is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGQRCODECONFIRMEXIT: {
                    if ("layout/dialog_qr_code_confirm_exit_0".equals(tag)) {
                        return new DialogQrCodeConfirmExitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_qr_code_confirm_exit is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGREFUNDTRANSACTION: {
                    if ("layout/dialog_refund_transaction_0".equals(tag)) {
                        return new DialogRefundTransactionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_refund_transaction is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGVOIDTRANSACTION: {
                    if ("layout/dialog_void_transaction_0".equals(tag)) {
                        return new DialogVoidTransactionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_void_transaction is invalid. Received: " + tag);
                }
                // The fragment_ layouts follow the same pattern as the dialogs: an exact tag match
                // builds the binding, anything else throws IllegalArgumentException.
                case  LAYOUT_FRAGMENTACTIVATIONDISCOVERY: {
                    if ("layout/fragment_activation_discovery_0".equals(tag)) {
                        return new FragmentActivationDiscoveryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_activation_discovery is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPSELECTION: {
                    if ("layout/fragment_app_selection_0".equals(tag)) {
                        return new FragmentAppSelectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_app_selection is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCARDREADERCONNECTION: {
                    if ("layout/fragment_card_reader_connection_0".equals(tag)) {
                        return new FragmentCardReaderConnectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card_reader_connection is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCARDREADERINFO: {
                    if ("layout/fragment_card_reader_info_0".equals(tag)) {
                        return new FragmentCardReaderInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card_reader_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCARDREADERKEYSUPDATE: {
                    if ("layout/fragment_card_reader_keys_update_0".equals(tag)) {
                        return new FragmentCardReaderKeysUpdateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card_reader_keys_update is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCARDREADERTURNON: {
                    if ("layout/fragment_card_reader_turn_on_0".equals(tag)) {
                        return new FragmentCardReaderTurnOnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card_reader_turn_on is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOLLECTTIPANDSIGNATURE: {
                    if ("layout/fragment_collect_tip_and_signature_0".equals(tag)) {
                        return new FragmentCollectTipAndSignatureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_collect_tip_and_signature is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOCATIONPERMISSION: {
                    if ("layout/fragment_location_permission_0".equals(tag)) {
                        return new FragmentLocationPermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_location_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMANUALENTRY: {
                    if ("layout/fragment_manual_entry_0".equals(tag)) {
                        return new FragmentManualEntryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_manual_entry is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTOFFLOCATION: {
                    if ("layout/fragment_off_location_0".equals(tag)) {
                        return new FragmentOffLocationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_off_location is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAIRING: {
                    if ("layout/fragment_pairing_0".equals(tag)) {
                        return new FragmentPairingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pairing is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAIRINGBLUETOOTHOFF: {
                    if ("layout/fragment_pairing_bluetooth_off_0".equals(tag)) {
                        return new FragmentPairingBluetoothOffBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pairing_bluetooth_off is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAIRINGBLUETOOTHPERMISSION: {
                    if ("layout/fragment_pairing_bluetooth_permission_0".equals(tag)) {
                        return new FragmentPairingBluetoothPermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pairing_bluetooth_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAIRINGCARDREADERLIST: {
                    if ("layout/fragment_pairing_card_reader_list_0".equals(tag)) {
                        return new FragmentPairingCardReaderListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pairing_card_reader_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAYMENTAUTHORIZATIONFAILED: {
                    if ("layout/fragment_payment_authorization_failed_0".equals(tag)) {
                        return new FragmentPaymentAuthorizationFailedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payment_authorization_failed is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAYMENTAUTHORIZED: {
                    if ("layout/fragment_payment_authorized_0".equals(tag)) {
                        return new FragmentPaymentAuthorizedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payment_authorized is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAYMENTCARDACTION: {
                    if ("layout/fragment_payment_card_action_0".equals(tag)) {
                        return new FragmentPaymentCardActionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payment_card_action is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAYMENTCASH: {
                    if ("layout/fragment_payment_cash_0".equals(tag)) {
                        return new FragmentPaymentCashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payment_cash is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAYMENTCUSTOMMESSAGE: {
                    if ("layout/fragment_payment_custom_message_0".equals(tag)) {
                        return new FragmentPaymentCustomMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payment_custom_message is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAYMENTPARTIALAPPROVAL: {
                    if ("layout/fragment_payment_partial_approval_0".equals(tag)) {
                        return new FragmentPaymentPartialApprovalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payment_partial_approval is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAYMENTPROCESSING: {
                    if ("layout/fragment_payment_processing_0".equals(tag)) {
                        return new FragmentPaymentProcessingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payment_processing is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAYMENTSELECTMETHOD: {
                    if ("layout/fragment_payment_select_method_0".equals(tag)) {
                        return new FragmentPaymentSelectMethodBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payment_select_method is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAYMENTSERVICECONNECTION: {
                    if ("layout/fragment_payment_service_connection_0".equals(tag)) {
                        return new FragmentPaymentServiceConnectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payment_service_connection is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPINENTRY: {
                    if ("layout/fragment_pin_entry_0".equals(tag)) {
                        return new FragmentPinEntryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pin_entry is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTQRCODEGENERATOR: {
                    if ("layout/fragment_qr_code_generator_0".equals(tag)) {
                        return new FragmentQrCodeGeneratorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_qr_code_generator is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECEIPT: {
                    if ("layout/fragment_receipt_0".equals(tag)) {
                        return new FragmentReceiptBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_receipt is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREMOVECARD: {
                    if ("layout/fragment_remove_card_0".equals(tag)) {
                        return new FragmentRemoveCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_remove_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSELLERCUSTOMERFACING: {
                    if ("layout/fragment_seller_customer_facing_0".equals(tag)) {
                        return new FragmentSellerCustomerFacingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_seller_customer_facing is invalid. Received: " + tag);
                }
                // The include_ layouts are resolved just like the screen layouts. The view passed
                // in is tested against the include's own tag string, not the tag of any layout
                // that contains it.
                case  LAYOUT_INCLUDECARDREADERINFO: {
                    if ("layout/include_card_reader_info_0".equals(tag)) {
                        return new IncludeCardReaderInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_card_reader_info is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDECONFIGITEM: {
                    if ("layout/include_config_item_0".equals(tag)) {
                        return new IncludeConfigItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_config_item is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEPAYMENTDETAILS: {
                    if ("layout/include_payment_details_0".equals(tag)) {
                        return new IncludePaymentDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_payment_details is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDETIPOPTIONS: {
                    if ("layout/include_tip_options_0".equals(tag)) {
                        return new IncludeTipOptionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_tip_options is invalid. Received: " + tag);
                }
                // Row layouts are also bound one view at a time through this overload. Each call
                // checks and constructs independently, and this class keeps no cache of bindings.
                case  LAYOUT_ITEMAPPSELECTIONROW: {
                    if ("layout/item_app_selection_row_0".equals(tag)) {
                        return new ItemAppSelectionRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_app_selection_row is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCARDREADERINFO: {
                    if ("layout/item_card_reader_info_0".equals(tag)) {
                        return new ItemCardReaderInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_card_reader_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPAIRINGSEARCHCARDREADER: {
                    if ("layout/item_pairing_search_card_reader_0".equals(tag)) {
                        return new ItemPairingSearchCardReaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pairing_search_card_reader is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPAIRINGSEARCHHEADER: {
                    if ("layout/item_pairing_search_header_0".equals(tag)) {
                        return new ItemPairingSearchHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pairing_search_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPAIRINGSEARCHPLACEHOLDER: {
                    if ("layout/item_pairing_search_placeholder_0".equals(tag)) {
                        return new ItemPairingSearchPlaceholderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pairing_search_placeholder is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPAYMENTMETHOD: {
                    if ("layout/item_payment_method_0".equals(tag)) {
                        return new ItemPaymentMethodBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + tag);
                }
                // Unlike every other case, this binding is built from an array. The single view is
                // wrapped in a one-element View[], so the same constructor serves both overloads.
                case  LAYOUT_VIEWRECEIPTCARD: {
                    if ("layout/view_receipt_card_0".equals(tag)) {
                        return new ViewReceiptCardBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_receipt_card is invalid. Received: " + tag);
                }
                // The last of the 46 cases. A layout added after it needs a matching constant and
                // table entries as well as a case here.
                case  LAYOUT_VIEWSIGNATURE: {
                    if ("layout/view_signature_0".equals(tag)) {
                        return new ViewSignatureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_signature is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every
        // positive index returns or throws inside the switch.
        return null;
    }

    /**
     * Builds a binding for a layout whose content spans several root views. Only view_receipt_card
     * is handled: for R.layout.view_receipt_card, the tag of views[0] must be
     * "layout/view_receipt_card_0", and the whole array goes to ViewReceiptCardBindingImpl. Any
     * other layout finds no case and returns null, even one the single-view overload accepts, such
     * as R.layout.fragment_receipt (index 32).
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which also keeps views[0] below
        // from being read out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; the tags on the other views in the array are
            // not examined here.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // With a single case, the switch acts as an equality check against index 45. Every
            // other positive index drops through to the final return.
            switch (localizedLayoutId) {
                case  LAYOUT_VIEWRECEIPTCARD: {
                    if ("layout/view_receipt_card_0".equals(tag)) {
                        // The caller's array reference is handed straight to the constructor, in
                        // the caller's order.
                        return new ViewReceiptCardBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_receipt_card is invalid. Received: " + tag);
                }
            }
        }
        // Covers unknown layout ids and every known layout other than view_receipt_card.
        return null;
    }

    /**
     * The reverse of the tag check in getDataBinder: a tag string maps to its R.layout resource
     * id, not to the local index. For example, "layout/fragment_pin_entry_0" yields
     * R.layout.fragment_pin_entry. "layout/fragment_pin_entry_1", or any other unknown string,
     * yields 0, the value that signals no match.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once instead of being looked up as a key.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The boxed result is checked for null before unboxing, since auto-unboxing a missing
        // entry would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding variable id into its name through InnerBrLookup. Ids 0 to 15 have names; for
     * example 15 gives "viewModel" and 1 gives "cardReaderState". Any other id returns null,
     * because SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The first call here initializes InnerBrLookup and runs its static block, so the table is
        // built on demand.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list holding two new mapper instances on every call, so callers never share the
     * returned list or its mappers.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 2 equals the number of mappers added below, so the list never grows.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Added first, so anything iterating the result meets the base-adapters mapper before the
        // one from the com.landeto.maui package.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.landeto.maui.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keeps the variable-id-to-name table in a nested class so it is built only when first used,
     * not when the outer class loads. Java initializes a nested static class on first access to
     * its static member.
     */
    private static class InnerBrLookup {
        /**
         * A capacity of 16 matches the ids 0 through 15 entered below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(16);

        static {
            // Id 0 takes the name "_all". Ids 1 to 15 follow in alphabetical order of their names,
            // from "cardReaderState" to "viewModel", as a check of the entries shows.
            sKeys.put(0, "_all");
            sKeys.put(1, "cardReaderState");
            sKeys.put(2, "configState");
            sKeys.put(3, "criticalLevel");
            sKeys.put(4, "fragment");
            sKeys.put(5, "isEnable");
            sKeys.put(6, "model");
            sKeys.put(7, "parentViewModel");
            sKeys.put(8, "paymentMethodAvailable");
            sKeys.put(9, "paymentMethodEnabled");
            sKeys.put(10, "paymentMethodImage");
            sKeys.put(11, "paymentMethodLoading");
            sKeys.put(12, "paymentMethodText");
            sKeys.put(13, "progress");
            sKeys.put(14, "secondaryViewModel");
            // The highest id, 15. One more name would make 17 entries against a capacity of 16, so
            // the array would grow on that put.
            sKeys.put(15, "viewModel");
        }
    }

    /**
     * Maps each tag string back to its R.layout id for getLayoutId, and is built on the first
     * getLayoutId call with a non-null tag. The strings must match the literals in the
     * getDataBinder cases character for character, since both describe the same tag on a layout's
     * root view.
     */
    private static class InnerLayoutIdLookup {
        /**
         * An initial capacity of 46 rounds up to a table of 64 buckets, with a resize threshold of
         * 48 at the default load factor of 0.75, so the 46 entries below fit without rehashing.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

        static {
            // Every key follows the pattern "layout/" + layout name + "_0", the same form
            // getDataBinder compares against.
            sKeys.put("layout/dialog_capture_transaction_0", R.layout.dialog_capture_transaction);
            sKeys.put("layout/dialog_pairing_0", R.layout.dialog_pairing);
            sKeys.put("layout/dialog_payment_0", R.layout.dialog_payment);
            sKeys.put("layout/dialog_qr_code_confirm_exit_0", R.layout.dialog_qr_code_confirm_exit);
            sKeys.put("layout/dialog_refund_transaction_0", R.layout.dialog_refund_transaction);
            sKeys.put("layout/dialog_void_transaction_0", R.layout.dialog_void_transaction);
            sKeys.put("layout/fragment_activation_discovery_0", R.layout.fragment_activation_discovery);
            sKeys.put("layout/fragment_app_selection_0", R.layout.fragment_app_selection);
            sKeys.put("layout/fragment_card_reader_connection_0", R.layout.fragment_card_reader_connection);
            sKeys.put("layout/fragment_card_reader_info_0", R.layout.fragment_card_reader_info);
            sKeys.put("layout/fragment_card_reader_keys_update_0", R.layout.fragment_card_reader_keys_update);
            sKeys.put("layout/fragment_card_reader_turn_on_0", R.layout.fragment_card_reader_turn_on);
            sKeys.put("layout/fragment_collect_tip_and_signature_0", R.layout.fragment_collect_tip_and_signature);
            sKeys.put("layout/fragment_location_permission_0", R.layout.fragment_location_permission);
            sKeys.put("layout/fragment_manual_entry_0", R.layout.fragment_manual_entry);
            sKeys.put("layout/fragment_off_location_0", R.layout.fragment_off_location);
            sKeys.put("layout/fragment_pairing_0", R.layout.fragment_pairing);
            sKeys.put("layout/fragment_pairing_bluetooth_off_0", R.layout.fragment_pairing_bluetooth_off);
            sKeys.put("layout/fragment_pairing_bluetooth_permission_0", R.layout.fragment_pairing_bluetooth_permission);
            sKeys.put("layout/fragment_pairing_card_reader_list_0", R.layout.fragment_pairing_card_reader_list);
            sKeys.put("layout/fragment_payment_authorization_failed_0", R.layout.fragment_payment_authorization_failed);
            sKeys.put("layout/fragment_payment_authorized_0", R.layout.fragment_payment_authorized);
            sKeys.put("layout/fragment_payment_card_action_0", R.layout.fragment_payment_card_action);
            sKeys.put("layout/fragment_payment_cash_0", R.layout.fragment_payment_cash);
            sKeys.put("layout/fragment_payment_custom_message_0", R.layout.fragment_payment_custom_message);
            sKeys.put("layout/fragment_payment_partial_approval_0", R.layout.fragment_payment_partial_approval);
            sKeys.put("layout/fragment_payment_processing_0", R.layout.fragment_payment_processing);
            sKeys.put("layout/fragment_payment_select_method_0", R.layout.fragment_payment_select_method);
            sKeys.put("layout/fragment_payment_service_connection_0", R.layout.fragment_payment_service_connection);
            sKeys.put("layout/fragment_pin_entry_0", R.layout.fragment_pin_entry);
            sKeys.put("layout/fragment_qr_code_generator_0", R.layout.fragment_qr_code_generator);
            sKeys.put("layout/fragment_receipt_0", R.layout.fragment_receipt);
            sKeys.put("layout/fragment_remove_card_0", R.layout.fragment_remove_card);
            sKeys.put("layout/fragment_seller_customer_facing_0", R.layout.fragment_seller_customer_facing);
            sKeys.put("layout/include_card_reader_info_0", R.layout.include_card_reader_info);
            sKeys.put("layout/include_config_item_0", R.layout.include_config_item);
            sKeys.put("layout/include_payment_details_0", R.layout.include_payment_details);
            sKeys.put("layout/include_tip_options_0", R.layout.include_tip_options);
            sKeys.put("layout/item_app_selection_row_0", R.layout.item_app_selection_row);
            sKeys.put("layout/item_card_reader_info_0", R.layout.item_card_reader_info);
            sKeys.put("layout/item_pairing_search_card_reader_0", R.layout.item_pairing_search_card_reader);
            sKeys.put("layout/item_pairing_search_header_0", R.layout.item_pairing_search_header);
            sKeys.put("layout/item_pairing_search_placeholder_0", R.layout.item_pairing_search_placeholder);
            sKeys.put("layout/item_payment_method_0", R.layout.item_payment_method);
            // view_receipt_card is looked up by tag like any other layout here, even though its
            // binding can also be built from several views.
            sKeys.put("layout/view_receipt_card_0", R.layout.view_receipt_card);
            // The last of the 46 entries, matching the count in INTERNAL_LAYOUT_ID_LOOKUP. A
            // layout present in one table but not the other would resolve in one direction only.
            sKeys.put("layout/view_signature_0", R.layout.view_signature);
        }
    }
}
