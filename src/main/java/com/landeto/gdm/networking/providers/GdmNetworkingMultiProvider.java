package com.landeto.gdm.networking.providers;

import com.android.volley.toolbox.ImageLoader;
import com.landeto.gdm.networking.core.GdmNetworkingCallbacks;
import com.landeto.gdm.networking.core.GdmNetworkingProvider;
import com.landeto.gdm.networking.core.GdmNetworkingRequest;
import com.landeto.gdm.networking.core.GdmNetworkingRuntimeException;
import com.landeto.gdm.shared.core.GdmSharedRuntimeException;
import com.landeto.gdm.shared.logging.GdmLog;
import com.landeto.gdm.shared.logging.GdmLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The purpose of the class is to allow for multiple different providers that extend GdmNetworking.  
 * <p/>
 * The default provider needs to be supplied and will be used as the fall 
 * back provider for unknown circumstances.
 * <p/>
 * Additional implementations can be added to this multi provider allowing for a more seamless 
 * experience for the business code consuming the service.  It is important to note that the additional 
 * providers need a strategy for determining when to be used based upon the request.  An example might 
 * be if a synchronous provider was introduced for calls that should only occur in the background thread.
 * <p/>
 * The way this works is that additional providers should be added and associated with a given request 
 * instance and class in the addProvider() method.  When requests are made via the execute() method, 
 * the type of request is first compared against the provider class mapping.  If no match is made,
 * the request is then checked for hierarchy (e.g. if the request extends the provider class or interface)
 * and set based upon a matching ancestor.  If no ancestor is found, the default provider is used.
 * 
 *
 */
public class GdmNetworkingMultiProvider implements GdmNetworkingProvider {

  private static GdmLogger logger = GdmLog.getLogger(GdmNetworkingMultiProvider.class);

  /**
   * Holds only the added providers; the default is kept separately, which is why
   * getProviderCount() adds one.
   */
  private ArrayList<GdmNetworkingProvider> providers = new ArrayList<>();
  /**
   * Keyed by request class; each class can map to only one provider.
   */
  private HashMap<Class<? extends GdmNetworkingRequest>, GdmNetworkingProvider>
          providerReqMap = new HashMap<>();

  private GdmNetworkingProvider defaultProvider;

  public GdmNetworkingMultiProvider(GdmNetworkingProvider defaultProvider) {
    if (defaultProvider == null)
      throw new GdmNetworkingRuntimeException("a default provider is required");
    // Checked up front because getImageLoader() always delegates to the default.
    if (defaultProvider.getImageLoader() == null)
      throw new GdmNetworkingRuntimeException("default provider must provide a volley ImageLoader (per current interface");
    this.defaultProvider = defaultProvider;
  }

  public void addProvider(GdmNetworkingProvider provider, Class<? extends GdmNetworkingRequest> klass) {
    // Registering this instance would make execute() dispatch to itself.
    if (provider.equals(this))
      throw new GdmNetworkingRuntimeException("Can't add self as provider!");
    // A second registration for the same class throws instead of replacing the first.
    if (providerReqMap.containsKey(klass))
      throw new GdmNetworkingRuntimeException("Already added provider " + providerReqMap.get(klass) +
                                                      " for " + klass);
    if (klass.equals(GdmNetworkingProvider.class))
      logger.warn("Class is actually the default GdmNetworkingProvider class");
    else {
      providers.add(provider);
      providerReqMap.put(klass, provider);
    }
  }


  @Override
  public void execute(Object tag, GdmNetworkingRequest request,
                      GdmNetworkingCallbacks callbacks) throws GdmNetworkingRuntimeException {
    GdmNetworkingProvider provider;
    // With no added providers, every request goes straight to the default without a lookup.
    if (providers.isEmpty()) {
      logger.warn("No additional providers added to GdmNetworkingMultiProvider.."
                  + " Consider just using the default: " + defaultProvider);
      provider = defaultProvider;
    } else {
      provider = determineProvider(request);
    }
    // null means no registered class matched, so the default handles the request.
    if (provider != null)
      provider.execute(tag, request, callbacks);
    else {
      logger.warn("Couldn't determine provider for request type " + request.getClass() +
                  ".  Using default " + defaultProvider);
      defaultProvider.execute(tag, request, callbacks);
    }

  }


  private GdmNetworkingProvider determineProvider(GdmNetworkingRequest request) {
    logger.debug("determineProvider for class " + request.getClass());
    // check if request matches provider class directly first (providerReqMap)...
    GdmNetworkingProvider provider = providerReqMap.get(request.getClass());
    // An exact class match wins and skips the hierarchy scan.
    if (provider == null) {
      // .. and then check hierarchy (so classes that extend GdmRequest, for example, can override)
      Class<?> matchedKey = null;
      for (Map.Entry<Class<? extends GdmNetworkingRequest>, GdmNetworkingProvider>
              entry : providerReqMap.entrySet()) {
        // An entry that is an ancestor of the class already matched is skipped, so the most specific wins.
        if (matchedKey != null && entry.getKey().isAssignableFrom(matchedKey))
          continue;
        // For each entry, a superclass match is tried first; isInstance, which also covers
        // interfaces, is tried only while nothing, or only an ancestor of this entry, has matched.
        GdmNetworkingProvider found = determineProviderFromSuperclasses(request, null, entry);
        if (found != null || ((matchedKey == null || matchedKey.isAssignableFrom(entry.getKey()))
                && entry.getKey().isInstance(request))) {
          provider = found != null ? found : entry.getValue();
          matchedKey = entry.getKey();
        }
      }
    }
    logger.verbose("determineProvider returning provider: " + provider + " for request type " + request.getClass());
    return provider;
  }

  private GdmNetworkingProvider determineProviderFromSuperclasses(GdmNetworkingRequest request,
                                                                  GdmNetworkingProvider provider,
                                                                  Map.Entry<Class<? extends GdmNetworkingRequest>, GdmNetworkingProvider> entry) {
    Class<?> compareClass = request.getClass();
    // A class's superclass chain ends at Object and then null, so this walk always terminates.
    while (compareClass != null &&
            !compareClass.equals(GdmNetworkingRequest.class)){
      if (compareClass.equals(entry.getKey())) {
        provider = entry.getValue();
        break;
      }
      compareClass = compareClass.getSuperclass();
    }
    logger.verbose("determineProviderFromSuperclasses returning provider: " + provider);
    return provider;
  }

  @Override
  public void cancelRequest(Object tag) {
    // The tag goes to every provider because the one that ran the request is not recorded.
    defaultProvider.cancelRequest(tag);
    for (GdmNetworkingProvider provider : providers) {
      provider.cancelRequest(tag);
    }
  }

  @Override
  public void setRetryPolicy(int timeoutMs, int maxRetries, float backoffMult) {
    // Always throws; retry policies must be set on each contained provider directly.
    throw new GdmSharedRuntimeException(String.format(
        "Unsupported setRetryPolicy call (timeout %dms %d retries  backoffMult: %.2f) on " +
        "GdmNetworkingMultiProvider.. this won't affect contained providers!",
        timeoutMs, maxRetries, backoffMult));
  }

  @Override
  public ImageLoader getImageLoader(){
    return defaultProvider.getImageLoader();
  }

  public int getProviderCount() {
    // Includes the default provider, e.g. two added providers give 3.
    return providers.size() + 1;
  }
}
