/*
 * Turns one purchased domain and a resource provider into display-ready LiveData for a row: a
 * lowercased name, expiry flags, connection state and a renew or expiry sentence. Callers push a
 * Pair into dataModel, and a coroutine started at construction recomputes every output from each
 * non-null pair. Assigning a new pair later refreshes all outputs, and every date check goes
 * through the injected clock.
 */
package com.landeto.polaris.ui.screens.domains

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landeto.polaris.R
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.models.PurchasedDomainsModel
import com.landeto.polaris.ui.reusable.ResourceProvider
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class PurchasedDomainViewModel(val clock: Clock) : ViewModel() {
  /**
   * Starts as null so nothing is published until a caller assigns a pair, because filterNotNull
   * drops the null.
   */
  var dataModel = MutableStateFlow<Pair<PurchasedDomainsModel, ResourceProvider>?>(null)
  private val _expiredMessage = MutableLiveData<String>()
  private val _isExpired = MutableLiveData<Boolean>()
  private val _isExpiringSoon = MutableLiveData<Boolean>()
  private val _isConnected = MutableLiveData<Boolean>()
  private val _name = MutableLiveData<String>()

  init {
    // viewModelScope runs on the main dispatcher, which lets the collector set LiveData values
    // directly.
    viewModelScope.launch {
      dataModel.filterNotNull()
        .collect { (model, resources) ->
          _name.value = model.name?.lowercase(Locale.getDefault())
          _isExpired.value = model.isExpired(clock = clock)
          // Already expired, or expiring within 30 days
          _isExpiringSoon.value = model.isExpired(clock = clock) || model.numberOfDaysToExpire(clock = clock) <= 30
          _isConnected.value = model.isConnected
          _expiredMessage.value = getExpirationOrRenewsString(model, resources)
        }
    }
  }

  /**
   * Auto-renew is checked first, so an auto-renewing domain reads as renewing even when isExpired
   * is true. A null hasAutoRenew counts as no auto-renew, and a missing expiration date gives an
   * empty string.
   */
  private fun getExpirationOrRenewsString(model: PurchasedDomainsModel, resources: ResourceProvider): String {
    return if (model.hasAutoRenew != null && model.expirationDate != null && model.hasAutoRenew!!) {
      String.format(resources.getString(R.string.renews_on_string), clock.getFormattedISO8601Date(model.expirationDate!!))
    } else {
      if (model.expirationDate != null) {
        if (model.isExpired(clock = clock)) {
          String.format(resources.getString(R.string.expired_on), clock.getFormattedISO8601Date(model.expirationDate!!))
        } else {
          String.format(resources.getString(R.string.expires_on), clock.getFormattedISO8601Date(model.expirationDate!!))
        }
      } else {
        ""
      }
    }
  }

  /**
   * Read-only views over the private mutable fields, so only the collector can change them.
   */
  val expiredMessage: LiveData<String>
    get() = _expiredMessage

  val isExpired: LiveData<Boolean>
    get() = _isExpired

  val isExpiredOrExpiring: LiveData<Boolean>
    get() = _isExpiringSoon

  val isConnected: LiveData<Boolean>
    get() = _isConnected

  val name: LiveData<String>
    get() = _name
}
