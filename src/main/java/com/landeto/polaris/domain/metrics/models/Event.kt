package com.landeto.polaris.domain.metrics.models

/**
 * Metric events with their suffix, type and destinations
 *
 * @param suffix suffix of the event structure
 * @param type type of the event
 * @param destinations destination to publish the event
 */
enum class Event(
  val suffix: String,
  val type: EventType,
  val destinations: Array<EventDestination> = arrayOf(
    EventDestination.TRAFFIC2, EventDestination.MIXPANEL, EventDestination.BRAZE
  )
) {
  /**
   * App started for the first time
   */
  APP_OPEN_IMPRESSION("app_open.impression", EventType.SCREEN_IMPRESSION),

  /**
   * App started, brought to the foreground
   */
  APP_OPEN_FOREGROUND_IMPRESSION("app_open_foreground.impression", EventType.SCREEN_IMPRESSION),

  /**
   * App minimized and posted to the background
   */
  APP_OPEN_BACKGROUND_IMPRESSION("app_open_background.impression", EventType.SCREEN_IMPRESSION),

  /**
   * Loading screen gets displayed
   */
  LOADING_SCREEN_IMPRESSION("loading.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * Webview gets opened
   */
  WEBVIEW_OPEN_IMPRESSION("webview_open.impression", EventType.SCREEN_IMPRESSION),

  /**
   * Click event on webview Close button
   */
  WEBVIEW_CLOSE_CLICK("webview_close.button.click", EventType.BUTTON_CLICK),

  /**
   * Regular Cart shows up
   */
  WEB_REGULAR_CART_IMPRESSION("web_regcart.impression", EventType.SCREEN_IMPRESSION),

  /**
   * GC Editor component
   */
  WEB_GCEDITOR_IMPRESSION("web_gceditor.impression", EventType.SCREEN_IMPRESSION),

  /**
   * GC Header component
   */
  WEB_GCHEADER_IMPRESSION("web_gc_header.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * GC Editor Header Clicked
   */
  WEB_GCEDITOR_HEADER_CLICK("web_gc_header.clicks", EventType.BUTTON_CLICK),

  /**
   * Sign In screen gets displayed
   */
  SIGN_IN_SCREEN_IMPRESSION("sign_in.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * Sign In screen Username text field clicked
   */
  SIGN_IN_SCREEN_USERNAME_CLICK("sign_in.username.box.click", EventType.ENTRY_FOCUS),

  /**
   * Sign In screen Password text field clicked
   */
  SIGN_IN_SCREEN_PASSWORD_CLICK("sign_in.password.box.click", EventType.ENTRY_FOCUS),

  /**
   * Sign In screen Button gets clicked
   */
  SIGN_IN_SCREEN_BUTTON_CLICK("sign_in.button.click", EventType.BUTTON_CLICK),

  /**
   * Sign in succeeded
   */
  SIGN_IN_SUCCEED("sign_in.succeed", EventType.API_RESPONSE),

  /**
   * User triggers biometric authentication feature (if available)
   */
  SIGN_IN_BIO_CLICK("sign_in.bio.click", EventType.BUTTON_CLICK),

  /**
   * Sign-in screen user clicks links
   */
  SIGN_IN_LINK_CLICK("sign_in.link.click", EventType.LINK_CLICK),

  /**
   * Two-factor verification screen displayed.
   */
  SECOND_FACTOR_SCREEN_IMPRESSION("tac_ui_two_factor.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User authenticates one second factor successfully
   */
  SECOND_FACTOR_SUCCEED("tac_ui_two_factor.succeed", EventType.API_RESPONSE),

  /**
   * User clicks resend code button
   */
  SECOND_FACTOR_RESEND_BUTTON_CLICK("tac_ui_two_factor.resend.button.click", EventType.BUTTON_CLICK),

  /**
   * Code input box clicked
   */
  SECOND_FACTOR_CODE_BOX_CLICK("tac_ui_two_factor.code.box.click", EventType.ENTRY_FOCUS),

  /**
   * Verify button clicked
   */
  SECOND_FACTOR_VERIFY_BUTTON_CLICK("tac_ui_two_factor.verify.button.click", EventType.BUTTON_CLICK),

  /**
   * Back button clicked to navigate to previous screen
   */
  SECOND_FACTOR_BACK_BUTTON_CLICK("tac_ui_two_factor.back.button.click", EventType.BUTTON_CLICK),

  /**
   * Link clicked on two-factor screen
   */
  SECOND_FACTOR_LINK_CLICK("tac_ui_two_factor.link_click", EventType.LINK_CLICK),

  /**
   * Verify account screen is shown
   */
  VERIFY_SCREEN_IMPRESSION("verify_account.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * Email verification option selected
   */
  VERIFY_EMAIL_CLICK("verify_account_email.click", EventType.BUTTON_CLICK),

  /**
   * SMS verification option selected
   */
  VERIFY_SMS_CLICK("verify_account_sms.click", EventType.BUTTON_CLICK),

  /**
   * Verify code entry box clicked
   */
  VERIFY_CODE_BOX_CLICK("verify_account.code.box.click", EventType.ENTRY_FOCUS),

  /**
   * Continue button clicked from verify account screen
   */
  VERIFY_SCREEN_CONTINUE_CLICK("verify_account_continue.button.click", EventType.BUTTON_CLICK),

  /**
   * Biometric opt-in screen is shown
   */
  BIO_PROMPT_SCREEN_IMPRESSION("bio_prompt.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * Biometric screen links clicked
   */
  BIO_PROMPT_LINK_CLICK("bio_prompt.link.click", EventType.LINK_CLICK),

  /**
   * Create account screen is displayed
   */
  CREATE_ACCOUNT_SCREEN_IMPRESSION("create_account.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * Email entry box clicked
   */
  CREATE_ACCOUNT_EMAIL_BOX_CLICK("create_account.email.box.click", EventType.ENTRY_FOCUS),

  /**
   * Username entry box clicked
   */
  CREATE_ACCOUNT_USERNAME_BOX_CLICK("create_account.username.box.click", EventType.ENTRY_FOCUS),

  /**
   * Password entry box clicked
   */
  CREATE_ACCOUNT_PASSWORD_BOX_CLICK("create_account.password.box.click", EventType.ENTRY_FOCUS),

  /**
   * Link clicked on create account screen
   */
  CREATE_ACCOUNT_LINK_CLICK("create_account.link.click", EventType.LINK_CLICK),

  /**
   * On successful response after creating account
   */
  CREATE_ACCOUNT_SUCCEED("create_account.succeed", EventType.API_RESPONSE),

  /**
   * Create account button clicked
   */
  CREATE_ACCOUNT_BUTTON_CLICK("create_account.button.click", EventType.BUTTON_CLICK),

  /**
   * User goes to the Welcome Screen
   */
  WELCOME_SCREEN_IMPRESSION("welcome.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * Get Started with Website button clicked
   */
  WELCOME_GET_STARTED_BUTTON_CLICK("welcome.get_started.button.click", EventType.BUTTON_CLICK),

  /**
   * User goes to Get Started Screen
   */
  CREATE_WEBSITE_SCREEN_IMPRESSION("create.website.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * Category dropdown gets displayed
   */
  CATEGORY_DROPDOWN_IMPRESSION("category_dropdown.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User can see a template
   */
  TEMPLATE_IMPRESSION("template.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * User clicked on a template
   */
  TEMPLATE_CLICK("template.click", EventType.BUTTON_CLICK),

  /**
   * User clicked on a specific Category
   */
  CATEGORY_TEMPLATE_CLICK("category_template.click", EventType.BUTTON_CLICK),

  /**
   * User closed the dropdown of category list
   */
  CATEGORY_DROPDOWN_CLOSE_BUTTON_CLICK("category_dropdown_close.button.click", EventType.BUTTON_CLICK),

  /**
   * User clicked on Search by Industry on Category Dropdown
   */
  TEMPLATE_SEARCH_BY_INDUSTRY_CLICK("template_search_by_industry.click", EventType.BUTTON_CLICK),

  /**
   * User can see Template Preview Component
   */
  TEMPLATE_PREVIEW_SCREEN_IMPRESSION("template_preview.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User clicked on Close button from Template Preview Screen
   */
  TEMPLATE_PREVIEW_CLOSE_BUTTON_CLICK("template_preview_close.button.click", EventType.BUTTON_CLICK),

  /**
   * User clicked on Start from Template Preview Screen
   */
  TEMPLATE_PREVIEW_START_CLICK("template_preview_start.button.click", EventType.BUTTON_CLICK),

  /**
   * User can see Websites tab
   */
  WEBSITES_TAB_SCREEN_IMPRESSION("website_tab.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User clicked on Edit button from Websites Tab Screen
   */
  WEBSITES_EDIT_BUTTON_CLICK("website_edit.button.click", EventType.BUTTON_CLICK),

  /**
   * User clicked on Site Manager Button
   */
  WEBSITES_MANAGER_BUTTON_CLICK("website_sitemanager.button.click", EventType.BUTTON_CLICK),

  /**
   * User clicked on Switch button from Websites Tab Screen
   */
  WEBSITES_SWITCHER_BUTTON_CLICK("website_switcher.button.click", EventType.BUTTON_CLICK),

  /**
   * User clicked on Add Button from Websites Tab Screen
   */
  WEBSITES_ADD_BUTTON_CLICK("website_add.button.click", EventType.BUTTON_CLICK),

  /**
   * User clicked on Stats button from Websites Tab Screen
   */
  WEBSITES_STATS_BUTTON_CLICK("website_stats.button.click", EventType.BUTTON_CLICK),

  /**
   * User can see the Home Website Switcher Screen
   */
  HOME_WEBSITE_SWITCHER_SCREEN_IMPRESSION("switcher.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User clicked on a new Website button from Home Website Switcher Screen
   */
  HOME_WEBSITE_SWITCHER_NEW_SITE_CLICK("switcher.new_site.click", EventType.BUTTON_CLICK),

  /**
   * User clicked on a already created Website from Home Website Switcher Screen
   */
  HOME_WEBSITE_SWITCHER_EXISTING_SITE_CLICK("switcher.existing_site.click", EventType.ITEM_SELECTION),

  /**
   * User can see given list of Home Websites from Home Website Switcher Screen
   */
  HOME_WEBSITE_SWITCHER_COUNT_IMPRESSION("switcher.count.impression", EventType.ITEM_COUNT),

  /**
   * User can see a expiry date text of a Website Switcher
   */
  HOME_WEBSITE_SWITCHER_EXPIRE_TEXT_IMPRESSION("switcher_expire.text.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * User clicked on Close button from Home Website Screen
   */
  HOME_WEBSITE_SWITCHER_CLOSE_CLICK("switcher_close.click", EventType.BUTTON_CLICK),

  /**
   * User can see the Site Manager Screen
   */
  SITEMANAGER_SCREEN_IMPRESSION("sitemanager.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User clicked on the given button Site Manager Screen
   */
  SITEMANAGER_BUTTON_CLICK("sitemanager.button.click", EventType.BUTTON_CLICK),

  /**
   * User can see the given list of existing Site Manager for a user
   */
  SITEMANAGER_COUNT_IMPRESSION("sitemanager.count.impression", EventType.ITEM_COUNT),

  /**
   * User can see the Home Website Add Screen
   */
  HOME_WEBSITE_ADD_SCREEN_IMPRESSION("home_website_add.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User clicked the given button on Home Website Add Screen
   */
  HOME_WEBSITE_ADD_SCREEN_CLICK("website_add.screen.click", EventType.ITEM_SELECTION),

  /**
   * User can see the given list of Home Website
   */
  HOME_WEBSITE_ADD_SCREEN_COUNT_IMPRESSION("home_website_add.count.impression", EventType.ITEM_COUNT),

  /**
   * User can see the Domains Screen
   */
  DOMAINS_SCREEN_IMPRESSION("domain_tab.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User clicked on the Video button from Domains Screen
   */
  DOMAINS_SCREEN_VIDEO_BUTTON_CLICK("domain_tab_video.button.click", EventType.BUTTON_CLICK),

  /**
   * User can see the Domain List from Domains Screen
   */
  DOMAINS_LIST_IMPRESSION("domain_tab.list.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * User can see the Domain Count from Domains Screen
   */
  DOMAINS_LIST_COUNT_IMPRESSION("domain_tab.list.count.impression", EventType.ITEM_COUNT),

  /**
   * User clicked on a available button from Domains Screen
   */
  DOMAINS_LIST_BUTTON_CLICK("domain_tab_list.button.click", EventType.ITEM_SELECTION),

  /**
   * User can see a text impression of a Domains Screen
   */
  DOMAINS_LIST_TEXT_IMPRESSION("domain_tab_list.text.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * User can see a Domain Action Component of Domains Screen
   */
  DOMAIN_ACTIONS_IMPRESSION("domain_tab.list_action.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * User clicked on a overflow menu button of Domain Action Component of Domains Screen
   */
  DOMAIN_ACTIONS_BUTTON_CLICK("domain_tab_list_action.button.click", EventType.ITEM_SELECTION),

  /**
   * User can see a Domain Search Screen
   */
  DOMAIN_SEARCH_SCREEN_IMPRESSION("domain_search.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User clicked on a Back button from Domain Search Screen
   */
  DOMAIN_SEARCH_SCREEN_BACK_BUTTON_CLICK("domain_search.header.back.button.click", EventType.BUTTON_CLICK),

  /**
   * User clicked on a Domain Search Box Screen
   */
  DOMAIN_SEARCH_SCREEN_SEARCH_BOX_CLICK("domain_search.box.click", EventType.ENTRY_FOCUS),

  /**
   * User placed the text in a Domain Search Box Screen
   */
  DOMAIN_SEARCH_BOX_TYPE("domain_search.box.type", EventType.ENTRY_TYPE),

  /**
   * User clicked on a Domain Search Button from Domain Search Screen
   */
  DOMAIN_SEARCH_SCREEN_SEARCH_BUTTON_CLICK("domain_search.search.button.click", EventType.BUTTON_CLICK),

  /**
   * User can see Domain Quote Results
   */
  DOMAIN_SEARCH_SCREEN_RESULTS_IMPRESSION("domain_search_results.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User clicked on Add Domain Button from Domain Search Results
   */
  DOMAIN_SEARCH_SCREEN_ADD_DOMAIN_BUTTON_CLICK("domain_search_results.list.button.click", EventType.ITEM_SELECTION),

  /**
   * User can see Cart Button on Domain Search Results
   */
  DOMAIN_SEARCH_CART_BUTTON_IMPRESSION("domain_search_results.cart.button.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * User clicked on Check Out Button from Domain Search Results
   */
  DOMAIN_SEARCH_CART_BUTTON_CLICK("domain_search_results.cart.button.click", EventType.BUTTON_CLICK),

  /**
   * User can see a Result Unavailable Button from Domain Search Results
   */
  DOMAIN_SEARCH_RESULTS_RESULT_UNAVAILABLE_IMPRESSION("domain_search_results.result_unavailable.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * User can see a Cart Screen
   */
  CART_SCREEN_IMPRESSION("cart.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User can see a Cart Error Screen
   */
  CART_ERROR_SCREEN_IMPRESSION("cart_error.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User can see a successful response from Cart Screen
   */
  CART_SUCCESS("order_confirmation.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User clicked on a Done Button
   */
  CART_DONE_BUTTON_CLICK("cart.done.button.click", EventType.BUTTON_CLICK),

  /**
   * User can see a Account Screen
   */
  ACCOUNT_SCREEN_IMPRESSION("account.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User clicked on a button from Account Screen
   */
  ACCOUNT_BUTTON_CLICK("account.button.click", EventType.BUTTON_CLICK),

  /**
   * User can see a Account Profile
   */
  ACCOUNT_PROFILE_IMPRESSION("account_profile.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * User can see a Help Screen
   */
  HELP_SCREEN_IMPRESSION("help.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User clicked on a button from Help Screen
   */
  HELP_BUTTON_CLICK("help.button.click", EventType.BUTTON_CLICK),

  /**
   * User can see a About Screen
   */
  ABOUT_SCREEN_IMPRESSION("about.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User clicked on a items from About Screen
   */
  ABOUT_BUTTON_CLICK("about.button.click", EventType.BUTTON_CLICK),

  /**
   * User can see a Notifications Screen
   */
  NOTIFICATIONS_SCREEN_IMPRESSION("push_settings.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User clicked on a back button from Notifications Screen
   */
  NOTIFICATIONS_SCREEN_BACK_BUTTON_CLICK("push_settings.back.click", EventType.BUTTON_CLICK),

  /**
   * User clicked on a call-to-action button from Notifications Screen
   */
  NOTIFICATIONS_PUSH_CTA_BUTTON_CLICK("push_settings.button.click", EventType.BUTTON_CLICK),

  /**
   * User clicked on a link on Push Notifications Banner
   */
  NOTIFICATIONS_PUSH_BANNER_LINK_CLICK("push_banner.link.click", EventType.LINK_CLICK),

  /**
   * User show up on a alert screen
   */
  ALERT_IMPRESSION("error.screen.impression", EventType.DISPLAY_ERROR),

  /**
   * User show up on a empty screen
   */
  EMPTY_SCREEN_IMPRESSION("empty.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * User interacted with Web OLA/OLS PWA
   */
  WEB_OLA_OLS_IMPRESSION("web_olaols.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Web OLA/OLS PWA header clicked
   */
  WEB_OLA_OLS_HEADER_SCREEN_CLICK("web_olaols_header.screen.click", EventType.BUTTON_CLICK),

  /**
   * Sub navigation tapped from web view
   */
  WEB_SUBNAV_SCREEN_CLICK("web_subnav.screen.click", EventType.BUTTON_CLICK),

  /**
   * User interacted with a subpage of Web OLA/OLS PWA
   */
  WEB_SUBPAGEG_SCREEN_IMPRESSION("web_subpage.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * Clicked on back button in subpage
   */
  WEB_SUBPAGE_WEB_CLICK("web_subpage.back.click", EventType.BUTTON_CLICK),

  /**
   * Clicked on close button in subpage
   */
  WEB_SUBPAGE_CLOSE_CLICK("web_subpage.close.click", EventType.BUTTON_CLICK),

  /**
   * Settings tab click
   */
  SETTINGS_TAB_CLICK("settings.tab.click", EventType.BUTTON_CLICK),

  /**
   * Website suggestion card impression
   */
  WEBSITES_SUGGESTION_IMPRESSION("website_suggestion.card.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Website suggestion CTA Button Clicked
   */
  WEBSITES_SUGGESTION_CTA_CLICK("website_suggestion_cta.button.click", EventType.BUTTON_CLICK),

  /**
   * Website suggestion Dismiss Button Clicked
   */
  WEBSITES_SUGGESTION_DISMISS_CLICK("website_suggestion_dismiss.button.click", EventType.BUTTON_CLICK),

  /**
   * Legal Terms screen shown
   */
  LEGAL_SCREEN_IMPRESSION("legal.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * Legal Terms link tapped by user
   */
  LEGAL_LINK_CLICK("legal.link.click", EventType.LINK_CLICK),

    /**
   * PWA sub navigation tapped
   */
  SUBNAV_CLICK("web_subnav.screen.click", EventType.BUTTON_CLICK),

  /**
   * Loaded order list view
   */
  ORDERS_LIST_SCREEN_IMPRESSION("ols_order_subnav.screen.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Order list loaded successfully screen
   */
  ORDERS_LIST_LOAD_SUCCESS("ols_order_results.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Order list loading failure screen
   */
  ORDERS_LIST_LOAD_FAILURE("ols_order_results_fail.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Filter button tapped in order list
   */
  ORDERS_LIST_FILTER_CLICK("ols_order_filter.click", EventType.BUTTON_CLICK),

  /**
   * The filter selection screen was launched
   */
  ORDERS_LIST_FILTER_SHEET_LAUNCH("ols_order_select_filter.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * The Filter selection screen was dismissed
   */
  ORDERS_LIST_FILTER_SHEET_DISMISSED("ols_order_select_filter_dismiss", EventType.SCREEN_IMPRESSION),

  /**
   * A filter was applied to the list
   */
  ORDERS_LIST_FILTER_SELECTED("ols_order_select_filter.button.click", EventType.BUTTON_CLICK),

  /**
   * Search tab tapped in order list
   */
  ORDERS_LIST_SEARCH_TAPPED("ols_order_search_button.button.click", EventType.BUTTON_CLICK),

  /**
   * Clicked cancel while searching order
   */
  ORDERS_LIST_CANCEL_SEARCH("ols_order_search_cancel.button.click", EventType.BUTTON_CLICK ),

  /**
   * Order tapped to view details
   */
  ORDERS_LIST_ORDER_TAPPED("ols_order.button.click", EventType.BUTTON_CLICK ),

    /**
   * Add Product Info screen loaded.
   */
  ADD_PRODUCT_INFO_LOAD("add_product_basic_info.screen.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Product name field tapped
   */
  ADD_PRODUCT_INFO_NAME_TAPPED("add_product_basic_info_name_box.click", EventType.ITEM_SELECTION),

  /**
   * Product description field tapped
   */
  ADD_PRODUCT_INFO_DESCRIPTION_TAPPED("add_product_basic_info.description_box.click", EventType.ITEM_SELECTION),

  /**
   * Product price field tapped
   */
  ADD_PRODUCT_INFO_PRICE_TAPPED("add_product_basic_info.price_box.click", EventType.ITEM_SELECTION),

  /**
   * Product sale price field tapped
   */
  ADD_PRODUCT_INFO_SALE_PRICE_TAPPED("add_product_basic_info.sale_price_box.click", EventType.ITEM_SELECTION),

  /**
   * Next button tapped on product info screen
   */
  ADD_PRODUCT_INFO_NEXT_TAPPED("add_product_basic_info.description_next.button.click", EventType.BUTTON_CLICK),

  /**
   * Add Product Media screen loaded
   */
  ADD_PRODUCT_MEDIA_LOAD("add_product_images_video.screen.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Add image button tapped to open media source bottom sheet
   */
  ADD_PRODUCT_MEDIA_ADD_IMAGE_TAPPED("add_product_image_button.click", EventType.BUTTON_CLICK),

  /**
   * Add video button tapped to open video URL bottom sheet
   */
  ADD_PRODUCT_MEDIA_ADD_VIDEO_TAPPED("add_product_video_button.click", EventType.BUTTON_CLICK),

  /**
   * Next Button tapped on product images screen
   */
  ADD_PRODUCT_MEDIA_NEXT_TAPPED("add_product_image_next.button.click", EventType.BUTTON_CLICK),

  /**
   * Back Button tapped on product images screen
   */
  ADD_PRODUCT_MEDIA_BACK_TAPPED("add_product_image_back_button.click", EventType.BUTTON_CLICK),

  /**
   * Add Product Media, bottom sheet for image source loaded
   */
  ADD_PRODUCT_MEDIA_ADD_IMAGE_BOTTOM_SHEET_LOAD("add_product_image_source.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Image source option tapped on add image bottom sheet
   */
  ADD_PRODUCT_MEDIA_ADD_IMAGE_BOTTOM_SHEET_TAPPED("add_product_image_source.click", EventType.BUTTON_CLICK),

  /**
   * Add Product Media, bottom sheet for video URL loaded
   */
  ADD_PRODUCT_MEDIA_ADD_VIDEO_BOTTOM_SHEET_LOAD("add_product_video_url.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Video URL box tapped on add video bottom sheet
   */
  ADD_PRODUCT_MEDIA_ADD_VIDEO_BOTTOM_SHEET_TAPPED("add_product_video_URL_box.click", EventType.ITEM_SELECTION),

  /**
   * GoDaddy media library loaded for selection
   */
  ADD_PRODUCT_MEDIA_GODADDY_LIBRARY_LOAD("add_product_images_godaddy_library.screen.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Product details entry loaded
   */
  ADD_PRODUCT_DETAILS_LOAD("add_product_details.screen.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Product Details SKU area tapped.
   */
  ADD_PRODUCT_DETAILS_SKU_TAPPED("add_product_details.sku_box.click", EventType.ITEM_SELECTION),

  /**
   * Category box tapped to open categories sheet
   */
  ADD_PRODUCT_DETAILS_CATEGORY_TAPPED("add_product_details.category.button.click", EventType.ITEM_SELECTION),

  /**
   * Tax box tapped
   */
  ADD_PRODUCT_DETAILS_TAX_TAPPED("add_product_details.tax.button.click", EventType.ITEM_SELECTION),

  /**
   * Track Inventory toggle tapped
   */
  ADD_PRODUCT_DETAILS_TRACK_INVENTORY_TAPPED("add_product_details.track_inventory.click", EventType.BUTTON_CLICK),

  /**
   * Show on site toggle tapped
   */
  ADD_PRODUCT_DETAILS_SHOW_ON_SITE_TAPPED("add_product_details.show_on_site.click", EventType.BUTTON_CLICK),

  /**
   * Categories bottom sheet loaded
   */
  ADD_PRODUCT_DETAILS_CATEGORIES_BOTTOM_SHEET_LOAD("add_product_sku_detail_category.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Done tapped on categories bottom sheet
   */
  ADD_PRODUCT_DETAILS_CATEGORIES_BOTTOM_SHEET_DONE_TAPPED("add_product_sku_detail_category_selection_button.click", EventType.BUTTON_CLICK),

  /**
   * Allow backorder tapped
   */
  ADD_PRODUCT_DETAILS_ALLOW_BACKORDER_TAPPED("add_product_details.allow_backorder.click", EventType.BUTTON_CLICK),

  /**
   * Details > next tapped
   */
  ADD_PRODUCT_DETAILS_NEXT_TAPPED("add_product_details.next.button.click", EventType.BUTTON_CLICK),

  /**
   * Details > back tapped
   */
  ADD_PRODUCT_DETAILS_BACK_TAPPED("add_product_details.back.button.click", EventType.BUTTON_CLICK),

  /**
   * Product preview screen loaded
   */
  ADD_PRODUCT_PREVIEW_LOAD("add_product_all_details.screen.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Save tapped on product preview screen
   */
  ADD_PRODUCT_PREVIEW_SAVE_TAPPED("add_product_all_details_save.button.click", EventType.BUTTON_CLICK),

  /**
   * Products list loaded
   */
  PRODUCTS_LIST_LOAD("ols_product_results.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Add product button tapped in products list
   */
  PRODUCTS_LIST_ADD_BUTTON_TAPPED("add_product_button.click", EventType.BUTTON_CLICK),

  /**
   * As a store owner I can search for a product
   */
  PRODUCTS_LIST_SEARCH_TAPPED("ols_product_search_button.box.click", EventType.ENTRY_FOCUS),

  /**
   * As a store owner I can browse the results of a product list search
   */
  PRODUCT_SEARCH_PRODUCT_CLICKED("ols_product_search_results_product.click", EventType.ITEM_SELECTION),

  /**
   * Product's tab error retry clicked
   */
  PRODUCT_ERROR_RETRY_CLICKED("ols_product_no_results_retry.button.click", EventType.BUTTON_CLICK),

  /**
   * Products general error screen shown
   */
  PRODUCT_GENERAL_ERROR("ols_product_no_result_error.screen.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * Filter button tapped in products list
   */
  PRODUCT_LIST_FILTER_BUTTON_TAPPED("ols_product_filter.click", EventType.BUTTON_CLICK),

  /**
   * The products filter selection screen was launched
   */
  PRODUCT_LIST_FILTER_BOTTOM_SHEET_LAUNCH("ols_product_select_filter.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * The products filter selection screen was dismissed
   */
  PRODUCT_LIST_FILTER_BOTTOM_SHEET_DISMISSED("ols_product_select_filter_dismiss", EventType.SCREEN_IMPRESSION),

  /**
   * The apply button was tapped in the products filter selection screen
   */
  PRODUCT_LIST_FILTER_SELECTED("ols_product_select_filter.button.click", EventType.BUTTON_CLICK),

  /**
   * Filtered products results shown
   */
  PRODUCT_LIST_FILTER_RESULTS("ols_product_results.impression", EventType.COMPONENT_IMPRESSION),

  /**
   * I tap on an item in searched list
   */
  PRODUCT_LIST_FILTER_TAP_ON_ITEM_IN_SEARCHED_LIST("ols_product_name.click", EventType.ITEM_SELECTION),

  /**
   * Confirm site details - Continue button
   */
  CONFIRM_SITE_DETAILS_CONTINUE_BUTTON_CLICK("confirm_site_continue.button.click", EventType.BUTTON_CLICK),

  /**
   * Confirm site details - Industry box
   */
  CONFIRM_SITE_DETAILS_INDUSTRY_BOX_CLICK("confirm_site_details_industry_box.click", EventType.ENTRY_FOCUS),

  /**
   * Confirm site details - Site box
   */
  CONFIRM_SITE_DETAILS_SITE_BOX_CLICK("confirm_site_details_site_box.click", EventType.ENTRY_FOCUS),

  /**
   * Confirm site details
   */
  CONFIRM_SITE_DETAILS_SCREEN_IMPRESSION("confirm_site_details.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * Clicking appointments button on Website home to go to OLA
   */
  OLA_BUTTON_CLICK("website_home_screen_appointments.button.click", EventType.BUTTON_CLICK),

  /**
   * Clicking store button on Website home to go to OLS
   */
  OLS_BUTTON_CLICK("website_home_screen_store.button.click", EventType.BUTTON_CLICK),

  /**
   * Clicking share button to share the website
   */
  SHARE_BUTTON_CLICK("share_website.button.click", EventType.BUTTON_CLICK),

  /**
   * [MVPayments] - Payments tab clicked
   */
  PAYMENTS_TAB_CLICKED("payment_hub_tab.button.click", EventType.BUTTON_CLICK),

  /**
   * [MVPayments] - SellMode Icon
   */
  SELL_ICON_CLICKED("mv_payments.sellmode.button.click", EventType.BUTTON_CLICK),

  /**
   * [MVPayments] - Business Switcher Icon
   */
  BUSINESS_SWITCHER_CLICKED("mv_payments.business_switcher.button.click", EventType.BUTTON_CLICK),

  /**
   * [MVPayments] - Business Selected
   */
  BUSINESS_SELECTED("mv_payments.business_switcher.existing_business.click", EventType.ITEM_SELECTION),

  /**
   * [MVPayments] - Overview screen impression
   */
  PAYMENTS_OVERVIEW_IMPRESSION("mv_payments.overview.screen.impression", EventType.SCREEN_IMPRESSION),

  /**
   * [MVPayments] - Payment received QR code screen impression
   */
  PAYMENTS_RECEIVED_QR_CODE_IMPRESSION("mv_payments.payment_received_qr_code.screen.impression", EventType.SCREEN_IMPRESSION)
}
