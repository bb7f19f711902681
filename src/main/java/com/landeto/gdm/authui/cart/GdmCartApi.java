package com.landeto.gdm.authui.cart;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.landeto.gdm.authui.AuthuiEventBusProvider;
import com.landeto.gdm.authui.R;
import com.landeto.gdm.authui.web.AuthenticatedWebViewActivity;
import com.landeto.gdm.networking.core.GdmNetworkingEnvironment;
import com.landeto.gdm.shared.GdmSharedJsonUtil;
import com.landeto.gdm.uxcore.GdmColors;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A basic object oriented wrapper layer that utilizes the cart-cue.js interface .. customers should be able to user this to connect
 * a login to a checkout context supported by cart.js
 */
public class GdmCartApi {
    static final String SHARED_PREFERENCES_KEY = "CART_SHARED_PREFS";
    public static final String CART_WEBVIEW_ID = "vCartWebview";
    /**
     * Product ids. Every privacy item is paired with a domain item, and counts and domain lists
     * skip privacy items.
     */
    static final int DOMAIN_PFID = 101;
    static final int DOMAIN_PRIVACY_PFID = 7001;

    private transient SharedPreferences sharedPreferences;
    private static GdmCartApi instance = null;

    private GdmCart cart = new GdmCart();
    private GdmNavigation navigation = new GdmNavigation();
    private GdmOptions options = new GdmOptions();
    private transient ArrayList<String> urlPatternsForDelegation = new ArrayList<>();

    /**
     * Every cart mutation goes through here: the cart is persisted first, then a CartEvent with
     * the non-privacy domains is posted.
     */
    private void postCartEvent() {
        persistCart();
        AuthuiEventBusProvider.getInstance().cartEventBus.post(new CartEvent(getDomains()));
    }

    public static GdmCartApi getInstance() {
        if (instance == null) {
            instance = new GdmCartApi();
        }
        return instance;
    }

    /**
     * Does nothing until shared preferences are set. commit writes synchronously.
     */
    private void persistCart() {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String cartString = GdmSharedJsonUtil.toJson(cart);
            editor.putString(SHARED_PREFERENCES_KEY, cartString);
            editor.commit();
        }
    }

    /**
     * The field is assigned before the restore attempt, so later changes persist even if restoring
     * fails. A stored cart replaces the in-memory one and posts an event. Any failure is only
     * logged and leaves the current cart as it was.
     */
    public void setSharedPreferencesForPersistingState(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        try {
            String cartString = sharedPreferences.getString(SHARED_PREFERENCES_KEY, null);
            if (cartString != null) {
                cart = GdmSharedJsonUtil.fromJson(cartString, GdmCart.class);
                postCartEvent();
            }
        } catch (Exception ex) {
            Log.e("CART", "Failed to restore cart state");
        }
    }

    /**
     * Open the webview activity for checkout
     *
     * @param activity the activity that should own the new checkout activity
     * @return true if cart is not empty, false if nothing was done
     */
    @SuppressWarnings("deprecation")
    public boolean checkout(Activity activity) {
        // Returns false when the cart is empty or UTF-8 encoding throws. In either case no
        // activity is opened.
        boolean checkedOut = false;
        if (!cart.items.isEmpty()) {
            String url = activity.getString(R.string.cart_checkout_url);
            // The placeholder becomes the name of the current networking environment.
            url = url.replace("{networking_environment}", GdmNetworkingEnvironment.getCurrent().toString());
            HashMap<String, Serializable> javascriptInterfaces = new HashMap<>();
            javascriptInterfaces.put("vCartCue", new GdmCartApiJavascriptInterface());
            try {
                // Serializes this whole API object (cart, navigation, options) to JSON and
                // URL-encodes it as post data.
                String encodedJson = URLEncoder.encode(GdmSharedJsonUtil.toJson(this), "utf-8");
                AuthenticatedWebViewActivity.AuthenticatedWebViewConfig config = new AuthenticatedWebViewActivity.AuthenticatedWebViewConfig();
                        config.setPostData(encodedJson)
                                .setUrlPatternsForDelegation(urlPatternsForDelegation)
                                .setJavascriptInterfaces(javascriptInterfaces)
                                .setToolbarBackgroundColor(GdmColors.WHITE)
                                .setShareAllowed(false)
                                .setId(CART_WEBVIEW_ID)
                                .setTitle(activity.getString(R.string.cart_title))
                ;
                AuthenticatedWebViewActivity.open(
                        activity,
                        url,
                        config
                );

                checkedOut = true;
            }
            catch (UnsupportedEncodingException uee) {
                Log.e("UnsupportedEncoding", "utf-8 is unsupported encoding", uee);
                uee.printStackTrace();
            }

        }
        return checkedOut;
    }

    /**
     * Privacy items are excluded, so one domain added with privacy counts as 1.
     */
    public int getItemsCount() {
        int count = 0;
        for(GdmCartItem item : this.cart.items) {
            if (item.getPfid() != DOMAIN_PRIVACY_PFID) {
                count++;
            }
        }
        return count;
    }

    /**
     * Clear the current cart of all items and notify event bus subscribers
     */
    public void clearCart() {
        // Posts a CartEvent with an empty domain list.
        this.cart.items.clear();
        postCartEvent();
    }

    public void setTracking(String clientIp, String itemTrackingCode) {
        // Neither persisted nor posted here. It is saved with the next cart mutation.
        this.cart.tracking = new GdmCartTracking(clientIp, itemTrackingCode);
    }

    public void setAllowItemRemoval(boolean allowItemRemoval) {
        this.options.allowItemRemoval = allowItemRemoval;
    }

    private String buildPatternForDelegation(String app, String path) {
        return "https://" + app + "[.].*storefront.example" + path + ".*";
    }

    /**
     * Set the URL that is used for the "back" link on the Cart page (as well as to inform the decision
     * to delegate urls if it matches the delegation pattern)
     *
     * @param isHidden   true if the link should be hidden, false if otherwise
     * @param app        if the link was visible, the 'app' from the URL as per the cart-cue API arrages
     * @param path       if the link was visible, the 'path' relative to the app (e.g. /remainder/of/url)
     * @param description description of the link in the case that the button text is hidden (if the link is
     *                   visible)
     * @param buttonText text to be used for the button if the link is visible
     */
    public void setNavigationHeaderBackLink(boolean isHidden, String app, String path, String description, String buttonText) {
        this.navigation.headerBackLink = new GdmNavigationElement(isHidden, app, path, description, buttonText);
        // Each call appends another pattern. The list is never cleared.
        addUrlPatternForDelegation(app, path);
    }

    /**
     * Set the URL that is used for the "keep working" link on the Cart page (as well as to inform the decision
     * to delegate urls if it matches the delegation pattern)
     *
     * @param isHidden   true if the link should be hidden, false if otherwise
     * @param app        if the link was visible, the 'app' from the URL as per the cart-cue API arrages
     * @param path       if the link was visible, the 'path' relative to the app (e.g. /remainder/of/url)
     * @param description description of the link in the case that the button text is hidden (if the link is
     *                   visible)
     * @param buttonText text to be used for the button if the link is visible
     */
    public void setNavigationKeepWorking(boolean isHidden, String app, String path, String description, String buttonText) {
        this.navigation.keepWorking = new GdmNavigationElement(isHidden, app, path, description, buttonText);
        addUrlPatternForDelegation(app, path);
    }

    /**
     * Set the URL that is used for the "manage product" link on the Cart page (as well as to inform the decision
     * to delegate urls if it matches the delegation pattern)
     *
     * @param isHidden   true if the link should be hidden, false if otherwise
     * @param app        if the link was visible, the 'app' from the URL as per the cart-cue API arrages
     * @param path       if the link was visible, the 'path' relative to the app (e.g. /remainder/of/url)
     * @param description description of the link in the case that the button text is hidden (if the link is
     *                   visible)
     * @param buttonText text to be used for the button if the link is visible
     */
    public void setNavigationManageProduct(boolean isHidden, String app, String path, String description, String buttonText) {
        this.navigation.manageProduct = new GdmNavigationElement(isHidden, app, path, description, buttonText);
        addUrlPatternForDelegation(app, path);
    }

    /**
     * Set the URL that is used for the "purchase beacon" link on the Cart page (as well as to inform the decision
     * to delegate urls if it matches the delegation pattern)
     *
     * @param app        if the link was visible, the 'app' from the URL as per the cart-cue API arrages
     * @param path       if the link was visible, the 'path' relative to the app (e.g. /remainder/of/url)
     */
    public void setNavigationPurchaseBeacon(String app, String path) {
        this.navigation.purchaseBeacon = new GdmNavigationElementBasic(app, path);
        addUrlPatternForDelegation(app, path);
    }

    public void addUrlPatternForDelegation(String app, String path) {
        this.urlPatternsForDelegation.add(buildPatternForDelegation(app, path));
    }
    public void addUrlPatternForDelegation(String urlPatternForDelegation) {
        this.urlPatternsForDelegation.add(urlPatternForDelegation);
    }

    /**
     * Uses the default domain pfid 101.
     */
    public void addDomainWithPrivacyItem(long periodCount, String domain) {
        addDomainWithPrivacyItem(DOMAIN_PFID, periodCount, domain);
    }

    /**
     * Adds two items with the same period: the domain item with inheritContacts true, then its
     * privacy item with null.
     */
    public void addDomainWithPrivacyItem(long pfid, long periodCount, String domain) {
        this.cart.items.add(new GdmCartItem(pfid, periodCount, domain, true));
        this.cart.items.add(new GdmCartItem(DOMAIN_PRIVACY_PFID, periodCount, domain, null));
        postCartEvent();
    }

    /**
     * One entry per non-privacy item, so a domain added twice appears twice.
     */
    protected List<String> getDomains() {
        List<String> domains = new ArrayList<>();
        Iterator<GdmCartItem> iter = this.cart.items.iterator();
        while (iter.hasNext()) {
            GdmCartItem next = iter.next();
            if (next.getPfid() != DOMAIN_PRIVACY_PFID) {
                domains.add(next.getDomain());
            }
        }
        return domains;
    }

    /**
     * Removes every item for the domain, privacy items included. domain must be non-null. Items
     * whose domain is null never match.
     */
    public void removeDomain(String domain) {
        Iterator<GdmCartItem> iter = this.cart.items.iterator();
        while (iter.hasNext()) {
            GdmCartItem next = iter.next();
            if (domain.equals(next.getDomain())) {
                iter.remove();
            }
        }
        postCartEvent();
    }

    /**
     * A non-privacy argument removes every item sharing its domain. A privacy argument removes
     * only the first privacy item for that domain. The argument's domain must be non-null.
     */
    public void removeCartItem(GdmCartItem cartItem) {
        Iterator<GdmCartItem> iter = this.cart.items.iterator();
        while (iter.hasNext()) {
            GdmCartItem next = iter.next();
            if (cartItem.getDomain().equals(next.getDomain())) {
                if (cartItem.getPfid() != GdmCartApi.DOMAIN_PRIVACY_PFID) {
                    iter.remove();
                }
                else if (next.getPfid() == GdmCartApi.DOMAIN_PRIVACY_PFID) {
                    iter.remove();
                    break;
                }
            }
        }
        postCartEvent();
    }

    /**
     * Same JSON that checkout posts, but not URL-encoded.
     */
    public String getCartJson() {
        return GdmSharedJsonUtil.toJson(this);
    }

    public static class CartEvent {
        public List<String> domains;
        public CartEvent(List<String> domains) {
            this.domains = domains;
        }
    }

    public static class CartTrackingEvent {
        public enum CartTrackingEventType {IMPRESSION, ERROR, SUCCESS, DONE}
        public CartTrackingEventType type;

        public CartTrackingEvent(CartTrackingEventType type) {
            this.type = type;
        }
    }

    /**
     * Serializable because the interface map passed to the web view config holds Serializable
     * values. WebView calls these methods on its own thread, not the UI thread.
     */
    public static class GdmCartApiJavascriptInterface implements Serializable {

        @JavascriptInterface
        public void removeItem(String cartItemJson)  {
            try {
                GdmCartItem cartItem = GdmSharedJsonUtil.fromJson(cartItemJson, GdmCartItem.class);
                GdmCartApi.getInstance().removeCartItem(cartItem);
            }
            catch(Exception ex) {
                // Malformed JSON is logged and ignored, leaving the cart unchanged.
                Log.e("GdmCartApi", "unable to create GdmCartItem from '"+cartItemJson+"'", ex);
            }
        }
        @JavascriptInterface
        public void purchaseComplete(final String purchaseDetailJson) {
            // clearCart posts a CartEvent before the SUCCESS tracking event is posted.
            GdmCartApi.getInstance().clearCart();
            AuthuiEventBusProvider.getInstance().cartEventBus.post(new CartTrackingEvent(CartTrackingEvent.CartTrackingEventType.SUCCESS));
        }
    }

    class GdmCart {
        List<GdmCartItem> items = new ArrayList<>();
        /**
         * Used until setTracking replaces it.
         */
        private GdmCartTracking tracking = new GdmCartTracking("127.0.0.1", "cart_inline_dbp");

    }

    /**
     * getDomain reads only the first metadata domain and returns null when metadata or its list is
     * missing or empty.
     */
    private class GdmCartItem {
        private long pfid;
        private long periodCount;
        private GdmCartItemMetadata metadata;

        public GdmCartItem(long pfid, long periodCount, String _domain, Boolean inheritContacts) {
            this.pfid = pfid;
            this.periodCount = periodCount;
            GdmCartItemMetadataDomain domain = new GdmCartItemMetadataDomain(_domain, inheritContacts);
            List<GdmCartItemMetadataDomain> domains = new ArrayList<>();
            domains.add(domain);
            this.metadata = new GdmCartItemMetadata(domains);
        }

        public long getPfid() {
            return this.pfid;
        }

        public String getDomain() {
            if (this.metadata != null && this.metadata.domains != null && !this.metadata.domains.isEmpty()) {
                return this.metadata.domains.get(0).domain;
            }
            else {
                return null;
            }
        }

        private class GdmCartItemMetadata {
            private List<GdmCartItemMetadataDomain> domains;
            public GdmCartItemMetadata(List<GdmCartItemMetadataDomain> domains) {
                this.domains = domains;
            }
        }
        private class GdmCartItemMetadataDomain {
            private String domain;
            private Boolean inheritContacts;
            public GdmCartItemMetadataDomain(String domain, Boolean inheritContacts) {
                this.domain = domain;
                this.inheritContacts = inheritContacts;
            }
        }
    }

    private class GdmCartTracking {
        private String clientIp;
        private String itemTrackingCode;

        public GdmCartTracking(String clientIp, String itemTrackingCode) {
            this.clientIp = clientIp;
            this.itemTrackingCode = itemTrackingCode;
        }
    }

    private class GdmNavigation {

        private GdmNavigationElementBasic purchaseBeacon;
        /**
         * Links start hidden with empty strings until their setters run. purchaseBeacon stays null
         * until set.
         */
        private GdmNavigationElement headerBackLink = new GdmNavigationElement(true, "", "", "", "");
        private GdmNavigationElement keepWorking = new GdmNavigationElement(true, "", "", "", "");
        private GdmNavigationElement manageProduct = new GdmNavigationElement(true, "", "", "", "");
    }

    private class GdmOptions {
        /**
         * Item removal is allowed unless turned off.
         */
        private boolean allowItemRemoval = true;
    }

    private class GdmNavigationElement extends GdmNavigationElementBasic {
        private boolean isHidden;
        private String description;
        private String buttonText;

        public GdmNavigationElement(boolean isHidden, String app, String path, String description, String buttonText) {
            super(app, path);
            this.isHidden = isHidden;
            this.description = description;
            this.buttonText = buttonText;
        }
    }

    private class GdmNavigationElementBasic {
        private String app;
        private String path;

        public GdmNavigationElementBasic(String app, String path) {
            this.app = app;
            this.path = path;
        }
    }
}
