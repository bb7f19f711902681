/*
 * Turns a layout resource id plus an inflated root view into the matching ViewDataBinding subclass
 * for this module's 45 binding layouts. The layout id is first narrowed to a small internal number
 * through a static SparseIntArray. A switch on that number then checks the root view's tag string
 * before building the binding. The reverse direction, from tag string to layout id, and the lookup
 * from binding-variable index to variable name each use their own lazily built table.
 * collectDependencies hands the data binding runtime three more mappers, so layouts from other
 * packages are resolved there rather than here.
 */
package com.fentarex.phoenix.payments;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.databinding.ActivitySellBindingImpl;
import com.fentarex.phoenix.payments.databinding.CommonGodaddyToolbarBindingImpl;
import com.fentarex.phoenix.payments.databinding.DialogChoiceMessageBindingImpl;
import com.fentarex.phoenix.payments.databinding.DialogEditCustomItemBindingImpl;
import com.fentarex.phoenix.payments.databinding.DialogEditTaxBindingImpl;
import com.fentarex.phoenix.payments.databinding.DialogProductSelectionBindingImpl;
import com.fentarex.phoenix.payments.databinding.FragmentCatalogBindingImpl;
import com.fentarex.phoenix.payments.databinding.FragmentDepositBindingImpl;
import com.fentarex.phoenix.payments.databinding.FragmentKeypadBindingImpl;
import com.fentarex.phoenix.payments.databinding.FragmentOrderDetailsBindingImpl;
import com.fentarex.phoenix.payments.databinding.FragmentPaymentsBlockScreenBindingImpl;
import com.fentarex.phoenix.payments.databinding.FragmentPaymentsTabsBindingImpl;
import com.fentarex.phoenix.payments.databinding.FragmentPaymentsViewBindingImpl;
import com.fentarex.phoenix.payments.databinding.FragmentPayoutDetailsBindingImpl;
import com.fentarex.phoenix.payments.databinding.FragmentSelectBusinessBindingImpl;
import com.fentarex.phoenix.payments.databinding.FragmentSelectFilterDialogBindingImpl;
import com.fentarex.phoenix.payments.databinding.FragmentSellBindingImpl;
import com.fentarex.phoenix.payments.databinding.FragmentTransactionDetailsBindingImpl;
import com.fentarex.phoenix.payments.databinding.FragmentTransactionsBindingImpl;
import com.fentarex.phoenix.payments.databinding.IncludeCardReaderStateBindingImpl;
import com.fentarex.phoenix.payments.databinding.IncludeLowerDisplayForTransactionDetailsBindingImpl;
import com.fentarex.phoenix.payments.databinding.IncludeOfflineOnlineForTransactionDetailsBindingImpl;
import com.fentarex.phoenix.payments.databinding.IncludeOfflineOnlineForTransactionsBindingImpl;
import com.fentarex.phoenix.payments.databinding.IncludeUpperDisplayForTransactionDetailsBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemCatalogProductBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemDepositEmptyListBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemDepositSalesBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemDepositSellingButtonBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemDepositTransferBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemDepositTransferHeaderBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemDepositTransferProgressBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemDepositUpcomingBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemHorizontalTypeBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemOrderAmountBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemOrderItemBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemSelectFilterBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemTransactionBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemTransactionDateBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemTransactionDetailsBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemVariantBindingImpl;
import com.fentarex.phoenix.payments.databinding.ItemVariationBindingImpl;
import com.fentarex.phoenix.payments.databinding.OrderItemDetailsSummaryBindingImpl;
import com.fentarex.phoenix.payments.databinding.ViewQuantityBindingImpl;
import com.fentarex.phoenix.payments.databinding.ViewSelectableImageLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as this module's DataBinderMapper. Each method answers only for this module's layouts or
 * binding variables and returns null or 0 for anything else, which leaves those requests to other
 * mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps an R.layout id to a dense internal constant from 1 to 45. SparseIntArray.get returns 0
   * for a missing key, so 0 is reserved to mean "not one of ours". For that reason the constants
   * below start at 1 rather than 0. The initial capacity of 45 equals the number of put calls in
   * the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  /**
   * Each LAYOUT_ constant is a switch label in getDataBinder and a value in
   * INTERNAL_LAYOUT_ID_LOOKUP. Values must stay distinct and above zero. A 0 would be read as
   * "unknown layout", and a duplicate would not compile as a switch case.
   */
  private static final int LAYOUT_ACTIVITYSELL = 1;

  private static final int LAYOUT_COMMONGODADDYTOOLBAR = 2;

  private static final int LAYOUT_DIALOGCHOICEMESSAGE = 3;

  private static final int LAYOUT_DIALOGEDITCUSTOMITEM = 4;

  private static final int LAYOUT_DIALOGEDITTAX = 5;

  private static final int LAYOUT_DIALOGPRODUCTSELECTION = 6;

  private static final int LAYOUT_FRAGMENTCATALOG = 7;

  private static final int LAYOUT_FRAGMENTDEPOSIT = 8;

  private static final int LAYOUT_FRAGMENTKEYPAD = 9;

  private static final int LAYOUT_FRAGMENTORDERDETAILS = 10;

  private static final int LAYOUT_FRAGMENTPAYMENTSBLOCKSCREEN = 11;

  private static final int LAYOUT_FRAGMENTPAYMENTSTABS = 12;

  private static final int LAYOUT_FRAGMENTPAYMENTSVIEW = 13;

  private static final int LAYOUT_FRAGMENTPAYOUTDETAILS = 14;

  private static final int LAYOUT_FRAGMENTSELECTBUSINESS = 15;

  private static final int LAYOUT_FRAGMENTSELECTFILTERDIALOG = 16;

  private static final int LAYOUT_FRAGMENTSELL = 17;

  private static final int LAYOUT_FRAGMENTTRANSACTIONDETAILS = 18;

  private static final int LAYOUT_FRAGMENTTRANSACTIONS = 19;

  private static final int LAYOUT_INCLUDECARDREADERSTATE = 20;

  private static final int LAYOUT_INCLUDELOWERDISPLAYFORTRANSACTIONDETAILS = 21;

  private static final int LAYOUT_INCLUDEOFFLINEONLINEFORTRANSACTIONDETAILS = 22;

  private static final int LAYOUT_INCLUDEOFFLINEONLINEFORTRANSACTIONS = 23;

  private static final int LAYOUT_INCLUDEUPPERDISPLAYFORTRANSACTIONDETAILS = 24;

  private static final int LAYOUT_ITEMCATALOGPRODUCT = 25;

  private static final int LAYOUT_ITEMDEPOSITEMPTYLIST = 26;

  private static final int LAYOUT_ITEMDEPOSITSALES = 27;

  private static final int LAYOUT_ITEMDEPOSITSELLINGBUTTON = 28;

  private static final int LAYOUT_ITEMDEPOSITTRANSFER = 29;

  private static final int LAYOUT_ITEMDEPOSITTRANSFERHEADER = 30;

  private static final int LAYOUT_ITEMDEPOSITTRANSFERPROGRESS = 31;

  private static final int LAYOUT_ITEMDEPOSITUPCOMING = 32;

  private static final int LAYOUT_ITEMHORIZONTALTYPE = 33;

  private static final int LAYOUT_ITEMORDERAMOUNT = 34;

  private static final int LAYOUT_ITEMORDERITEM = 35;

  private static final int LAYOUT_ITEMPAYOUTDETAILS = 36;

  private static final int LAYOUT_ITEMSELECTFILTER = 37;

  private static final int LAYOUT_ITEMTRANSACTION = 38;

  private static final int LAYOUT_ITEMTRANSACTIONDATE = 39;

  private static final int LAYOUT_ITEMTRANSACTIONDETAILS = 40;

  private static final int LAYOUT_ITEMVARIANT = 41;

  private static final int LAYOUT_ITEMVARIATION = 42;

  private static final int LAYOUT_ORDERITEMDETAILSSUMMARY = 43;

  private static final int LAYOUT_VIEWQUANTITY = 44;

  /**
   * This is the highest constant, and it matches the 45 entries in both lookup tables. A new
   * layout needs a constant here, a put in the static block, a switch case and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VIEWSELECTABLEIMAGELAYOUT = 45;

  static {
    // This block runs once, when the class is initialised, so the table is full before any
    // getDataBinder call can read it. Keys are R.layout ids and values are the LAYOUT_ constants
    // above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sell, LAYOUT_ACTIVITYSELL);
    // The key and the constant are paired only by this put. The switch case for
    // LAYOUT_COMMONGODADDYTOOLBAR is the one that checks the common_landeto_toolbar tag and builds
    // CommonGodaddyToolbarBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_landeto_toolbar, LAYOUT_COMMONGODADDYTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choice_message, LAYOUT_DIALOGCHOICEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_custom_item, LAYOUT_DIALOGEDITCUSTOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_tax, LAYOUT_DIALOGEDITTAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_product_selection, LAYOUT_DIALOGPRODUCTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catalog, LAYOUT_FRAGMENTCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposit, LAYOUT_FRAGMENTDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_keypad, LAYOUT_FRAGMENTKEYPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_details, LAYOUT_FRAGMENTORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payments_block_screen, LAYOUT_FRAGMENTPAYMENTSBLOCKSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payments_tabs, LAYOUT_FRAGMENTPAYMENTSTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payments_view, LAYOUT_FRAGMENTPAYMENTSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payout_details, LAYOUT_FRAGMENTPAYOUTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_business, LAYOUT_FRAGMENTSELECTBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_filter_dialog, LAYOUT_FRAGMENTSELECTFILTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sell, LAYOUT_FRAGMENTSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_details, LAYOUT_FRAGMENTTRANSACTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transactions, LAYOUT_FRAGMENTTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_card_reader_state, LAYOUT_INCLUDECARDREADERSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_lower_display_for_transaction_details, LAYOUT_INCLUDELOWERDISPLAYFORTRANSACTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_offline_online_for_transaction_details, LAYOUT_INCLUDEOFFLINEONLINEFORTRANSACTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_offline_online_for_transactions, LAYOUT_INCLUDEOFFLINEONLINEFORTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_upper_display_for_transaction_details, LAYOUT_INCLUDEUPPERDISPLAYFORTRANSACTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_catalog_product, LAYOUT_ITEMCATALOGPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deposit_empty_list, LAYOUT_ITEMDEPOSITEMPTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deposit_sales, LAYOUT_ITEMDEPOSITSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deposit_selling_button, LAYOUT_ITEMDEPOSITSELLINGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deposit_transfer, LAYOUT_ITEMDEPOSITTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deposit_transfer_header, LAYOUT_ITEMDEPOSITTRANSFERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deposit_transfer_progress, LAYOUT_ITEMDEPOSITTRANSFERPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deposit_upcoming, LAYOUT_ITEMDEPOSITUPCOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_type, LAYOUT_ITEMHORIZONTALTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_amount, LAYOUT_ITEMORDERAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_item, LAYOUT_ITEMORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payout_details, LAYOUT_ITEMPAYOUTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_filter, LAYOUT_ITEMSELECTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction, LAYOUT_ITEMTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction_date, LAYOUT_ITEMTRANSACTIONDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction_details, LAYOUT_ITEMTRANSACTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_variant, LAYOUT_ITEMVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_variation, LAYOUT_ITEMVARIATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_item_details_summary, LAYOUT_ORDERITEMDETAILSSUMMARY);
    // view_quantity is also the only layout the View[] overload of getDataBinder handles. Its
    // constant, 44, is therefore matched in both switches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_quantity, LAYOUT_VIEWQUANTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_selectable_image_layout, LAYOUT_VIEWSELECTABLEIMAGELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0. For example, an id belonging to another module's mapper
    // yields 0, the body is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value above zero means the layout belongs to this module, so only then is the view's tag
    // read and checked.
    if(localizedLayoutId > 0) {
      // The root view's tag carries the layout name with a suffix, such as
      // "layout/fragment_sell_0". It is compared with the expected string to confirm that the view
      // really came from this layout.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error rather than as "not
      // ours". The method throws instead of returning null, so callers never receive a half-built
      // binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value stored in INTERNAL_LAYOUT_ID_LOOKUP, from 1 to 45, has a case here. In the
      // shown code a positive id therefore either returns a binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSELL: {
          // The literal is the receiver of equals, so a tag of any type can be compared without a
          // cast. Only an exact string match passes. A tag such as "layout/activity_sell_1", or a
          // tag that is not a String, falls through to the exception.
          if ("layout/activity_sell_0".equals(tag)) {
            return new ActivitySellBindingImpl(component, view);
          }
          // The message names the expected layout and the tag actually found, which shows when a
          // view was inflated from a different layout than the id passed in.
          throw new IllegalArgumentException("The tag for activity_sell is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONGODADDYTOOLBAR: {
          if ("layout/common_landeto_toolbar_0".equals(tag)) {
            return new CommonGodaddyToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_landeto_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOICEMESSAGE: {
          if ("layout/dialog_choice_message_0".equals(tag)) {
            return new DialogChoiceMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choice_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITCUSTOMITEM: {
          if ("layout/dialog_edit_custom_item_0".equals(tag)) {
            return new DialogEditCustomItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_custom_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITTAX: {
          if ("layout/dialog_edit_tax_0".equals(tag)) {
            return new DialogEditTaxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_tax is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTSELECTION: {
          if ("layout/dialog_product_selection_0".equals(tag)) {
            return new DialogProductSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATALOG: {
          if ("layout/fragment_catalog_0".equals(tag)) {
            return new FragmentCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSIT: {
          if ("layout/fragment_deposit_0".equals(tag)) {
            return new FragmentDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKEYPAD: {
          if ("layout/fragment_keypad_0".equals(tag)) {
            return new FragmentKeypadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_keypad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERDETAILS: {
          if ("layout/fragment_order_details_0".equals(tag)) {
            return new FragmentOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_details is invalid. Received: " + tag);
        }
        // Every case follows the same pattern: one expected tag string, one binding class built
        // from the component and the single root view, and an IllegalArgumentException otherwise.
        case  LAYOUT_FRAGMENTPAYMENTSBLOCKSCREEN: {
          if ("layout/fragment_payments_block_screen_0".equals(tag)) {
            return new FragmentPaymentsBlockScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payments_block_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTSTABS: {
          if ("layout/fragment_payments_tabs_0".equals(tag)) {
            return new FragmentPaymentsTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payments_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTSVIEW: {
          if ("layout/fragment_payments_view_0".equals(tag)) {
            return new FragmentPaymentsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payments_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYOUTDETAILS: {
          if ("layout/fragment_payout_details_0".equals(tag)) {
            return new FragmentPayoutDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payout_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTBUSINESS: {
          if ("layout/fragment_select_business_0".equals(tag)) {
            return new FragmentSelectBusinessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_business is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTFILTERDIALOG: {
          if ("layout/fragment_select_filter_dialog_0".equals(tag)) {
            return new FragmentSelectFilterDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_filter_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELL: {
          if ("layout/fragment_sell_0".equals(tag)) {
            return new FragmentSellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sell is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONDETAILS: {
          if ("layout/fragment_transaction_details_0".equals(tag)) {
            return new FragmentTransactionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONS: {
          if ("layout/fragment_transactions_0".equals(tag)) {
            return new FragmentTransactionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transactions is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECARDREADERSTATE: {
          if ("layout/include_card_reader_state_0".equals(tag)) {
            return new IncludeCardReaderStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_card_reader_state is invalid. Received: " + tag);
        }
        // The tag strings checked in these cases must match the keys in InnerLayoutIdLookup.
        // Otherwise getLayoutId could return an id whose case here then rejects the same tag.
        case  LAYOUT_INCLUDELOWERDISPLAYFORTRANSACTIONDETAILS: {
          if ("layout/include_lower_display_for_transaction_details_0".equals(tag)) {
            return new IncludeLowerDisplayForTransactionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_lower_display_for_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEOFFLINEONLINEFORTRANSACTIONDETAILS: {
          if ("layout/include_offline_online_for_transaction_details_0".equals(tag)) {
            return new IncludeOfflineOnlineForTransactionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_offline_online_for_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEOFFLINEONLINEFORTRANSACTIONS: {
          if ("layout/include_offline_online_for_transactions_0".equals(tag)) {
            return new IncludeOfflineOnlineForTransactionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_offline_online_for_transactions is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEUPPERDISPLAYFORTRANSACTIONDETAILS: {
          if ("layout/include_upper_display_for_transaction_details_0".equals(tag)) {
            return new IncludeUpperDisplayForTransactionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_upper_display_for_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATALOGPRODUCT: {
          if ("layout/item_catalog_product_0".equals(tag)) {
            return new ItemCatalogProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_catalog_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITEMPTYLIST: {
          if ("layout/item_deposit_empty_list_0".equals(tag)) {
            return new ItemDepositEmptyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_empty_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITSALES: {
          if ("layout/item_deposit_sales_0".equals(tag)) {
            return new ItemDepositSalesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_sales is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITSELLINGBUTTON: {
          if ("layout/item_deposit_selling_button_0".equals(tag)) {
            return new ItemDepositSellingButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_selling_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITTRANSFER: {
          if ("layout/item_deposit_transfer_0".equals(tag)) {
            return new ItemDepositTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITTRANSFERHEADER: {
          if ("layout/item_deposit_transfer_header_0".equals(tag)) {
            return new ItemDepositTransferHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_transfer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITTRANSFERPROGRESS: {
          if ("layout/item_deposit_transfer_progress_0".equals(tag)) {
            return new ItemDepositTransferProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_transfer_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITUPCOMING: {
          if ("layout/item_deposit_upcoming_0".equals(tag)) {
            return new ItemDepositUpcomingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_upcoming is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHORIZONTALTYPE: {
          if ("layout/item_horizontal_type_0".equals(tag)) {
            return new ItemHorizontalTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_type is invalid. Received: " + tag);
        }
        // Cases are ordered by constant value, which is also the alphabetical order of the layout
        // names. That makes it easy to check that no constant is missing a case.
        case  LAYOUT_ITEMORDERAMOUNT: {
          if ("layout/item_order_amount_0".equals(tag)) {
            return new ItemOrderAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERITEM: {
          if ("layout/item_order_item_0".equals(tag)) {
            return new ItemOrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYOUTDETAILS: {
          if ("layout/item_payout_details_0".equals(tag)) {
            return new ItemPayoutDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payout_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTFILTER: {
          if ("layout/item_select_filter_0".equals(tag)) {
            return new ItemSelectFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTION: {
          if ("layout/item_transaction_0".equals(tag)) {
            return new ItemTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTIONDATE: {
          if ("layout/item_transaction_date_0".equals(tag)) {
            return new ItemTransactionDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTIONDETAILS: {
          if ("layout/item_transaction_details_0".equals(tag)) {
            return new ItemTransactionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVARIANT: {
          if ("layout/item_variant_0".equals(tag)) {
            return new ItemVariantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_variant is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVARIATION: {
          if ("layout/item_variation_0".equals(tag)) {
            return new ItemVariationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_variation is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERITEMDETAILSSUMMARY: {
          if ("layout/order_item_details_summary_0".equals(tag)) {
            return new OrderItemDetailsSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_item_details_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWQUANTITY: {
          if ("layout/view_quantity_0".equals(tag)) {
            // view_quantity is the one case here whose binding constructor takes a View array. The
            // single root view is wrapped in a one-element array, matching what the View[]
            // overload passes on.
            return new ViewQuantityBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_quantity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTABLEIMAGELAYOUT: {
          if ("layout/view_selectable_image_layout_0".equals(tag)) {
            // LAYOUT_VIEWSELECTABLEIMAGELAYOUT, 45, is the last case. After it the switch ends,
            // and a positive id with no case would fall through to the null return.
            return new ViewSelectableImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_selectable_image_layout is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. The null tells
    // the caller that this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] access below never
    // runs on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The tags of the other views in the array are not
      // examined before they are passed to the binding constructor.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A known layout other than view_quantity matches no case and returns null. For example, the
      // id for activity_sell with a View array gives null, even though the single-view overload
      // would build its binding.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWQUANTITY: {
          if ("layout/view_quantity_0".equals(tag)) {
            // The whole array, not just the first view, goes to ViewQuantityBindingImpl.
            return new ViewQuantityBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_quantity is invalid. Received: " + tag);
        }
      }
    }
    // This is reached for layout ids that are unknown here, and for known ids that have no
    // multi-view case.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0, so HashMap.get is never asked for a null key. Without this
    // check a null lookup would also miss and give 0, since no null key is stored.
    if (tag == null) {
      return 0;
    }
    // Returns a boxed Integer, or null if the tag is not stored. The null check avoids a
    // NullPointerException from auto-unboxing. For example, "layout/view_quantity_0" gives
    // R.layout.view_quantity, while "layout/unknown_0" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 equals the three mappers added below. The list holds mapper instances,
    // which the data binding runtime consults for layouts and variables this class does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // This adds the base adapters mapper from the data binding library, the first of the three
    // entries.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each of these two entries is the DataBinderMapperImpl of another package. Layouts declared
    // in those packages are resolved by those mappers, not by the tables in this class.
    result.add(new com.landeto.maui.DataBinderMapperImpl());
    result.add(new com.landeto.poskit.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class. Under Java class-initialisation rules, its static block runs only when
   * sKeys is first read, in convertBrIdToString. So this table is not built by loading the outer
   * class alone.
   */
  private static class InnerBrLookup {
    /**
     * Index-to-name table with 30 entries, keyed 0 to 29 without gaps. The capacity of 30 equals
     * the number of puts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Index 0 holds "_all". The remaining names, 1 to 29, are in alphabetical order, and each
      // index must agree with the variable ids used by this module's binding classes.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "amount");
      sKeys.put(3, "binder");
      sKeys.put(4, "cardReaderState");
      sKeys.put(5, "configState");
      sKeys.put(6, "criticalLevel");
      sKeys.put(7, "displayQuantity");
      sKeys.put(8, "filterText");
      sKeys.put(9, "fragment");
      sKeys.put(10, "isEnable");
      sKeys.put(11, "isProductSelected");
      sKeys.put(12, "item");
      sKeys.put(13, "listener");
      sKeys.put(14, "model");
      sKeys.put(15, "onClick");
      sKeys.put(16, "orderItem");
      sKeys.put(17, "parentViewModel");
      sKeys.put(18, "paymentMethodAvailable");
      sKeys.put(19, "paymentMethodEnabled");
      sKeys.put(20, "paymentMethodImage");
      sKeys.put(21, "paymentMethodLoading");
      sKeys.put(22, "paymentMethodText");
      sKeys.put(23, "product");
      sKeys.put(24, "progress");
      sKeys.put(25, "secondaryViewModel");
      sKeys.put(26, "supportFragmentManager");
      sKeys.put(27, "transaction");
      sKeys.put(28, "variation");
      // "viewModel" at 29 is the last entry. Any larger index makes convertBrIdToString return
      // null.
      sKeys.put(29, "viewModel");
    }
  }

  /**
   * A second lazy holder. Its map is built on the first getLayoutId call, not when the outer class
   * is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 45 rounds up to a table of 64 buckets. With the default 0.75 load
     * factor, the resize threshold is 48, so all 45 puts fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Keys are the same tag strings getDataBinder compares against, and values are the same
      // R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. Trace: "layout/fragment_sell_0"
      // gives R.layout.fragment_sell, which gives constant 17, which builds
      // FragmentSellBindingImpl.
      sKeys.put("layout/activity_sell_0", com.fentarex.phoenix.payments.R.layout.activity_sell);
      sKeys.put("layout/common_landeto_toolbar_0", com.fentarex.phoenix.payments.R.layout.common_landeto_toolbar);
      sKeys.put("layout/dialog_choice_message_0", com.fentarex.phoenix.payments.R.layout.dialog_choice_message);
      sKeys.put("layout/dialog_edit_custom_item_0", com.fentarex.phoenix.payments.R.layout.dialog_edit_custom_item);
      sKeys.put("layout/dialog_edit_tax_0", com.fentarex.phoenix.payments.R.layout.dialog_edit_tax);
      sKeys.put("layout/dialog_product_selection_0", com.fentarex.phoenix.payments.R.layout.dialog_product_selection);
      sKeys.put("layout/fragment_catalog_0", com.fentarex.phoenix.payments.R.layout.fragment_catalog);
      sKeys.put("layout/fragment_deposit_0", com.fentarex.phoenix.payments.R.layout.fragment_deposit);
      sKeys.put("layout/fragment_keypad_0", com.fentarex.phoenix.payments.R.layout.fragment_keypad);
      sKeys.put("layout/fragment_order_details_0", com.fentarex.phoenix.payments.R.layout.fragment_order_details);
      sKeys.put("layout/fragment_payments_block_screen_0", com.fentarex.phoenix.payments.R.layout.fragment_payments_block_screen);
      sKeys.put("layout/fragment_payments_tabs_0", com.fentarex.phoenix.payments.R.layout.fragment_payments_tabs);
      sKeys.put("layout/fragment_payments_view_0", com.fentarex.phoenix.payments.R.layout.fragment_payments_view);
      sKeys.put("layout/fragment_payout_details_0", com.fentarex.phoenix.payments.R.layout.fragment_payout_details);
      sKeys.put("layout/fragment_select_business_0", com.fentarex.phoenix.payments.R.layout.fragment_select_business);
      sKeys.put("layout/fragment_select_filter_dialog_0", com.fentarex.phoenix.payments.R.layout.fragment_select_filter_dialog);
      sKeys.put("layout/fragment_sell_0", com.fentarex.phoenix.payments.R.layout.fragment_sell);
      sKeys.put("layout/fragment_transaction_details_0", com.fentarex.phoenix.payments.R.layout.fragment_transaction_details);
      sKeys.put("layout/fragment_transactions_0", com.fentarex.phoenix.payments.R.layout.fragment_transactions);
      sKeys.put("layout/include_card_reader_state_0", com.fentarex.phoenix.payments.R.layout.include_card_reader_state);
      sKeys.put("layout/include_lower_display_for_transaction_details_0", com.fentarex.phoenix.payments.R.layout.include_lower_display_for_transaction_details);
      sKeys.put("layout/include_offline_online_for_transaction_details_0", com.fentarex.phoenix.payments.R.layout.include_offline_online_for_transaction_details);
      sKeys.put("layout/include_offline_online_for_transactions_0", com.fentarex.phoenix.payments.R.layout.include_offline_online_for_transactions);
      sKeys.put("layout/include_upper_display_for_transaction_details_0", com.fentarex.phoenix.payments.R.layout.include_upper_display_for_transaction_details);
      sKeys.put("layout/item_catalog_product_0", com.fentarex.phoenix.payments.R.layout.item_catalog_product);
      sKeys.put("layout/item_deposit_empty_list_0", com.fentarex.phoenix.payments.R.layout.item_deposit_empty_list);
      sKeys.put("layout/item_deposit_sales_0", com.fentarex.phoenix.payments.R.layout.item_deposit_sales);
      sKeys.put("layout/item_deposit_selling_button_0", com.fentarex.phoenix.payments.R.layout.item_deposit_selling_button);
      sKeys.put("layout/item_deposit_transfer_0", com.fentarex.phoenix.payments.R.layout.item_deposit_transfer);
      sKeys.put("layout/item_deposit_transfer_header_0", com.fentarex.phoenix.payments.R.layout.item_deposit_transfer_header);
      sKeys.put("layout/item_deposit_transfer_progress_0", com.fentarex.phoenix.payments.R.layout.item_deposit_transfer_progress);
      sKeys.put("layout/item_deposit_upcoming_0", com.fentarex.phoenix.payments.R.layout.item_deposit_upcoming);
      sKeys.put("layout/item_horizontal_type_0", com.fentarex.phoenix.payments.R.layout.item_horizontal_type);
      sKeys.put("layout/item_order_amount_0", com.fentarex.phoenix.payments.R.layout.item_order_amount);
      sKeys.put("layout/item_order_item_0", com.fentarex.phoenix.payments.R.layout.item_order_item);
      sKeys.put("layout/item_payout_details_0", com.fentarex.phoenix.payments.R.layout.item_payout_details);
      sKeys.put("layout/item_select_filter_0", com.fentarex.phoenix.payments.R.layout.item_select_filter);
      sKeys.put("layout/item_transaction_0", com.fentarex.phoenix.payments.R.layout.item_transaction);
      sKeys.put("layout/item_transaction_date_0", com.fentarex.phoenix.payments.R.layout.item_transaction_date);
      sKeys.put("layout/item_transaction_details_0", com.fentarex.phoenix.payments.R.layout.item_transaction_details);
      sKeys.put("layout/item_variant_0", com.fentarex.phoenix.payments.R.layout.item_variant);
      sKeys.put("layout/item_variation_0", com.fentarex.phoenix.payments.R.layout.item_variation);
      sKeys.put("layout/order_item_details_summary_0", com.fentarex.phoenix.payments.R.layout.order_item_details_summary);
      // The view_quantity tag maps to the one layout that both getDataBinder overloads accept.
      // Either overload can therefore consume the id returned for it.
      sKeys.put("layout/view_quantity_0", com.fentarex.phoenix.payments.R.layout.view_quantity);
      // This is the last of the 45 entries. Its key matches the tag checked in the
      // LAYOUT_VIEWSELECTABLEIMAGELAYOUT case.
      sKeys.put("layout/view_selectable_image_layout_0", com.fentarex.phoenix.payments.R.layout.view_selectable_image_layout);
    }
  }
}
