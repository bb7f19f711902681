/*
 * Maps this module's 22 layout resources to their binding classes, and binding variable ids to
 * their names. getDataBinder turns an R.layout id into a local id from 1 to 22 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag matches that layout's expected tag
 * string, and then builds the matching binding. getLayoutId works in the other direction, from a
 * tag string back to the R.layout id, and convertBrIdToString turns a variable id into its name.
 * Both of these read tables held in nested holder classes, which Java initializes only when they
 * are first used. collectDependencies lists six further mappers whose layouts are resolved
 * alongside these.
 */
package com.landeto.polaris;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landeto.polaris.databinding.ActivitySubnavBindingImpl;
import com.landeto.polaris.databinding.ActivityWelcomeBindingImpl;
import com.landeto.polaris.databinding.AddProductDetailsFragmentBindingImpl;
import com.landeto.polaris.databinding.AddProductInformationFragmentBindingImpl;
import com.landeto.polaris.databinding.AddProductPreviewFragmentBindingImpl;
import com.landeto.polaris.databinding.DomainActionPanelBindingImpl;
import com.landeto.polaris.databinding.FragmentAccountBindingImpl;
import com.landeto.polaris.databinding.FragmentDomainsBindingImpl;
import com.landeto.polaris.databinding.FragmentMediaManagerBindingImpl;
import com.landeto.polaris.databinding.FragmentNewSiteDetailsBindingImpl;
import com.landeto.polaris.databinding.FragmentNewSiteSearchCategoriesBindingImpl;
import com.landeto.polaris.databinding.FragmentNotificationsBindingImpl;
import com.landeto.polaris.databinding.FragmentOrdersListBindingImpl;
import com.landeto.polaris.databinding.FragmentPaymentsWrapperBindingImpl;
import com.landeto.polaris.databinding.FragmentProductsListBindingImpl;
import com.landeto.polaris.databinding.FragmentSubnavWebviewBindingImpl;
import com.landeto.polaris.databinding.PurchasedDomainRowBindingImpl;
import com.landeto.polaris.databinding.SearchedDomainRowBindingImpl;
import com.landeto.polaris.databinding.SplashVideoLayoutBindingImpl;
import com.landeto.polaris.databinding.WebsiteManageDrawerBindingImpl;
import com.landeto.polaris.databinding.WebsiteRowBindingImpl;
import com.landeto.polaris.databinding.WebsiteTemplateCategoryRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, since every table is static and is filled once at class initialization.
 * This lets any number of instances share the same lookups without any setup call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids run from 1 to 22 and each one is distinct. They must stay positive, because a
   * lookup result of 0 means the layout is unknown. They must also stay unique, because each one
   * selects exactly one case in the switch in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYSUBNAV = 1;

  private static final int LAYOUT_ACTIVITYWELCOME = 2;

  private static final int LAYOUT_ADDPRODUCTDETAILSFRAGMENT = 3;

  private static final int LAYOUT_ADDPRODUCTINFORMATIONFRAGMENT = 4;

  private static final int LAYOUT_ADDPRODUCTPREVIEWFRAGMENT = 5;

  private static final int LAYOUT_DOMAINACTIONPANEL = 6;

  private static final int LAYOUT_FRAGMENTACCOUNT = 7;

  private static final int LAYOUT_FRAGMENTDOMAINS = 8;

  private static final int LAYOUT_FRAGMENTMEDIAMANAGER = 9;

  private static final int LAYOUT_FRAGMENTNEWSITEDETAILS = 10;

  private static final int LAYOUT_FRAGMENTNEWSITESEARCHCATEGORIES = 11;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 12;

  private static final int LAYOUT_FRAGMENTORDERSLIST = 13;

  private static final int LAYOUT_FRAGMENTPAYMENTSWRAPPER = 14;

  private static final int LAYOUT_FRAGMENTPRODUCTSLIST = 15;

  private static final int LAYOUT_FRAGMENTSUBNAVWEBVIEW = 16;

  private static final int LAYOUT_PURCHASEDDOMAINROW = 17;

  private static final int LAYOUT_SEARCHEDDOMAINROW = 18;

  private static final int LAYOUT_SPLASHVIDEOLAYOUT = 19;

  private static final int LAYOUT_WEBSITEMANAGEDRAWER = 20;

  private static final int LAYOUT_WEBSITEROW = 21;

  private static final int LAYOUT_WEBSITETEMPLATECATEGORYROW = 22;

  /**
   * Keyed by R.layout resource id, with the value being one of the local ids above.
   * SparseIntArray.get returns 0 for a missing key, which is why no local id may be 0. The initial
   * capacity of 22 matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Adding a layout means adding an entry here, a new local id constant, a switch case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup. If any one of these is left out, the
    // layout either resolves to null or fails its tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subnav, LAYOUT_ACTIVITYSUBNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_product_details_fragment, LAYOUT_ADDPRODUCTDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_product_information_fragment, LAYOUT_ADDPRODUCTINFORMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_product_preview_fragment, LAYOUT_ADDPRODUCTPREVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.domain_action_panel, LAYOUT_DOMAINACTIONPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_domains, LAYOUT_FRAGMENTDOMAINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_manager, LAYOUT_FRAGMENTMEDIAMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_site_details, LAYOUT_FRAGMENTNEWSITEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_site_search_categories, LAYOUT_FRAGMENTNEWSITESEARCHCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orders_list, LAYOUT_FRAGMENTORDERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payments_wrapper, LAYOUT_FRAGMENTPAYMENTSWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products_list, LAYOUT_FRAGMENTPRODUCTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subnav_webview, LAYOUT_FRAGMENTSUBNAVWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchased_domain_row, LAYOUT_PURCHASEDDOMAINROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.searched_domain_row, LAYOUT_SEARCHEDDOMAINROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_video_layout, LAYOUT_SPLASHVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.website_manage_drawer, LAYOUT_WEBSITEMANAGEDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.website_row, LAYOUT_WEBSITEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.website_template_category_row, LAYOUT_WEBSITETEMPLATECATEGORYROW);
  }

  /**
   * Builds the binding for a single-root layout. It throws rather than returning null when the
   * layout is known but the view does not carry the matching tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.website_row maps to 21 (LAYOUT_WEBSITEROW). Any layout id not listed
    // above maps to 0, and the method then returns null without ever reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read for a known layout. That means a view without a tag is rejected only
      // when this mapper owns the layout id.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id stored in the lookup, 1 through 22, has a case below. So for a known layout
      // the switch either returns a binding or throws, and the final return null is reached only
      // for unknown layout ids.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSUBNAV: {
          // The equals check is written with the string literal first, so it cannot hit a null tag
          // and works with a tag of any type. A tag that is not exactly this string, such as a
          // different String or a non-String object, falls through to the exception below.
          if ("layout/activity_subnav_0".equals(tag)) {
            return new ActivitySubnavBindingImpl(component, view);
          }
          // The message includes the tag that was received, so the mismatch between the layout id
          // and the view's tag can be seen when the exception is thrown.
          throw new IllegalArgumentException("The tag for activity_subnav is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDPRODUCTDETAILSFRAGMENT: {
          if ("layout/add_product_details_fragment_0".equals(tag)) {
            return new AddProductDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_product_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDPRODUCTINFORMATIONFRAGMENT: {
          if ("layout/add_product_information_fragment_0".equals(tag)) {
            return new AddProductInformationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_product_information_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDPRODUCTPREVIEWFRAGMENT: {
          if ("layout/add_product_preview_fragment_0".equals(tag)) {
            return new AddProductPreviewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_product_preview_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DOMAINACTIONPANEL: {
          if ("layout/domain_action_panel_0".equals(tag)) {
            return new DomainActionPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for domain_action_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOMAINS: {
          if ("layout/fragment_domains_0".equals(tag)) {
            return new FragmentDomainsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_domains is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDIAMANAGER: {
          if ("layout/fragment_media_manager_0".equals(tag)) {
            return new FragmentMediaManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSITEDETAILS: {
          if ("layout/fragment_new_site_details_0".equals(tag)) {
            return new FragmentNewSiteDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_site_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSITESEARCHCATEGORIES: {
          if ("layout/fragment_new_site_search_categories_0".equals(tag)) {
            return new FragmentNewSiteSearchCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_site_search_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSLIST: {
          if ("layout/fragment_orders_list_0".equals(tag)) {
            return new FragmentOrdersListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orders_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTSWRAPPER: {
          if ("layout/fragment_payments_wrapper_0".equals(tag)) {
            return new FragmentPaymentsWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payments_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTSLIST: {
          if ("layout/fragment_products_list_0".equals(tag)) {
            return new FragmentProductsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_products_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBNAVWEBVIEW: {
          if ("layout/fragment_subnav_webview_0".equals(tag)) {
            return new FragmentSubnavWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subnav_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDDOMAINROW: {
          if ("layout/purchased_domain_row_0".equals(tag)) {
            return new PurchasedDomainRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_domain_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHEDDOMAINROW: {
          if ("layout/searched_domain_row_0".equals(tag)) {
            return new SearchedDomainRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for searched_domain_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHVIDEOLAYOUT: {
          if ("layout/splash_video_layout_0".equals(tag)) {
            return new SplashVideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_video_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSITEMANAGEDRAWER: {
          if ("layout/website_manage_drawer_0".equals(tag)) {
            return new WebsiteManageDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for website_manage_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSITEROW: {
          if ("layout/website_row_0".equals(tag)) {
            return new WebsiteRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for website_row is invalid. Received: " + tag);
        }
        // Last case: with layout id R.layout.website_template_category_row (local 22), a view
        // tagged "layout/website_template_category_row_0" yields a
        // WebsiteTemplateCategoryRowBindingImpl; any other tag throws.
        case  LAYOUT_WEBSITETEMPLATECATEGORYROW: {
          if ("layout/website_template_category_row_0".equals(tag)) {
            return new WebsiteTemplateCategoryRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for website_template_category_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. The null result leaves
    // the layout to some other mapper.
    return null;
  }

  /**
   * Multi-root variant, where the tag is read from the first view. A null or empty array returns
   * null, and a known layout whose first view has no tag throws. Every other path returns null, so
   * no binding is built from an array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same R.layout to local id translation as the single-view method. A result of 0
    // skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the tags of the other array elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag strings checked in getDataBinder. It returns the R.layout id registered for
   * a tag, or 0 when the tag is null or not in the table. For example, "layout/fragment_account_0"
   * returns R.layout.fragment_account.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unboxing is guarded by the null check on the next line. Without it, an unknown tag would
    // throw a NullPointerException instead of returning 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id. SparseArray.get returns null for an id
   * outside 0 to 33, so callers must handle a null result.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding one new mapper instance per dependency. The capacity
   * of 6 matches the six entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The data binding library merges these mappers with this one, so bindings for layouts
    // declared in those modules are found through them rather than here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fentarex.phoenix.payments.DataBinderMapperImpl());
    result.add(new com.landeto.maui.DataBinderMapperImpl());
    result.add(new com.landeto.phoenix.ols.DataBinderMapperImpl());
    result.add(new com.landeto.phoenix.venturehome.DataBinderMapperImpl());
    result.add(new com.landeto.poskit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the id-to-name table. Because it is a nested class, its static block runs on
   * the first call to convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 34 matches the keys 0 through 33 that are put below. The keys are dense, so
     * every id in that range has a name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(34);

    static {
      // Id 0 is named "_all", and the other 33 names follow in alphabetical order from id 1.
      // Inserting a new name would shift the ids of every name after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountId");
      sKeys.put(2, "accountViewClicks");
      sKeys.put(3, "adapter");
      sKeys.put(4, "amount");
      sKeys.put(5, "binder");
      sKeys.put(6, "cardReaderState");
      sKeys.put(7, "configState");
      sKeys.put(8, "criticalLevel");
      sKeys.put(9, "displayQuantity");
      sKeys.put(10, "domainModel");
      sKeys.put(11, "filterText");
      sKeys.put(12, "fragment");
      sKeys.put(13, "isEnable");
      sKeys.put(14, "isProductSelected");
      sKeys.put(15, "isSelected");
      sKeys.put(16, "item");
      sKeys.put(17, "listener");
      sKeys.put(18, "model");
      sKeys.put(19, "onClick");
      sKeys.put(20, "orderItem");
      sKeys.put(21, "parentViewModel");
      sKeys.put(22, "paymentMethodAvailable");
      sKeys.put(23, "paymentMethodEnabled");
      sKeys.put(24, "paymentMethodImage");
      sKeys.put(25, "paymentMethodLoading");
      sKeys.put(26, "paymentMethodText");
      sKeys.put(27, "product");
      sKeys.put(28, "progress");
      sKeys.put(29, "secondaryViewModel");
      sKeys.put(30, "supportFragmentManager");
      sKeys.put(31, "transaction");
      sKeys.put(32, "variation");
      sKeys.put(33, "viewModel");
    }
  }

  /**
   * Holder class for the tag-to-layout table used only by getLayoutId. It is initialized on first
   * use, just like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 22 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. Each key must equal the
     * literal that getDataBinder compares for the same layout, or the two directions disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // The keys have the form "layout/" plus the layout name plus "_0", and they match the tag
      // literals in the getDataBinder switch character for character.
      sKeys.put("layout/activity_subnav_0", R.layout.activity_subnav);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/add_product_details_fragment_0", R.layout.add_product_details_fragment);
      sKeys.put("layout/add_product_information_fragment_0", R.layout.add_product_information_fragment);
      sKeys.put("layout/add_product_preview_fragment_0", R.layout.add_product_preview_fragment);
      sKeys.put("layout/domain_action_panel_0", R.layout.domain_action_panel);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_domains_0", R.layout.fragment_domains);
      sKeys.put("layout/fragment_media_manager_0", R.layout.fragment_media_manager);
      sKeys.put("layout/fragment_new_site_details_0", R.layout.fragment_new_site_details);
      sKeys.put("layout/fragment_new_site_search_categories_0", R.layout.fragment_new_site_search_categories);
      sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
      sKeys.put("layout/fragment_orders_list_0", R.layout.fragment_orders_list);
      sKeys.put("layout/fragment_payments_wrapper_0", R.layout.fragment_payments_wrapper);
      sKeys.put("layout/fragment_products_list_0", R.layout.fragment_products_list);
      sKeys.put("layout/fragment_subnav_webview_0", R.layout.fragment_subnav_webview);
      sKeys.put("layout/purchased_domain_row_0", R.layout.purchased_domain_row);
      sKeys.put("layout/searched_domain_row_0", R.layout.searched_domain_row);
      sKeys.put("layout/splash_video_layout_0", R.layout.splash_video_layout);
      sKeys.put("layout/website_manage_drawer_0", R.layout.website_manage_drawer);
      sKeys.put("layout/website_row_0", R.layout.website_row);
      sKeys.put("layout/website_template_category_row_0", R.layout.website_template_category_row);
    }
  }
}
