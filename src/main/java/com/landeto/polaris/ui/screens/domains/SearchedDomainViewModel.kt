/*
 * Presents one domain search result as LiveData for a row. The model's fields are copied once at
 * construction, and later changes to the model are not read. The headline text and the
 * showPriceDetails flag are derived from those copies. toggleAddToCart changes the selection and
 * reports it to the adapter's listener, and checkDomain sends the name through the multicast
 * closure.
 */
package com.landeto.polaris.ui.screens.domains

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.landeto.gdkitx.MulticastClosure
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.R
import com.landeto.polaris.models.SearchedDomainModel
import com.landeto.polaris.ui.reusable.ResourceProvider
import com.landeto.polaris.ui.reusable.combineLatest3

class SearchedDomainViewModel(
  private val searchedDomainModel: SearchedDomainModel,
  private val domainSelectedListener: SearchedDomainsAdapter.DomainSelectedListener,
  private val launchCheckDomain: MulticastClosure<String>,
  resourceProvider: ResourceProvider
) :
  ViewModel() {
  private val _name = MutableLiveData(searchedDomainModel.name)
  private val _isPremium = MutableLiveData(searchedDomainModel.isPremium)
  private val _isSelected = MutableLiveData(searchedDomainModel.isSelected)
  private val _checkingAvailability = MutableLiveData(searchedDomainModel.isCheckingAvailability)
  private val _currentPrice = MutableLiveData(searchedDomainModel.currentPrice)
  private val _listPrice = MutableLiveData(searchedDomainModel.listPrice)
  private val _isAvailable = MutableLiveData(searchedDomainModel.isAvailable)
  /**
   * Set to true when the user tries to add a domain known to be unavailable.
   */
  private val _showUnableToAddDialog = LiveEvent<Boolean>()
  private val _domainAvailableText = MutableLiveData<String>().apply {
    // Only an exact match whose availability is definitely false gets the "taken" sentence, with
    // the name formatted into it. A null availability, or a match that is not exact, shows just
    // the name.
    val availabilityMsg = if (searchedDomainModel.isExactMatch && searchedDomainModel.isAvailable == false) {
      String.format(resourceProvider.getString(R.string.sorry_domain_taken), searchedDomainModel.name)
    } else {
      searchedDomainModel.name
    }

    value = availabilityMsg
  }
  val name: LiveData<String?>
    get() = _name

  val isPremium: LiveData<Boolean>
    get() = _isPremium

  val isSelected: LiveData<Boolean>
    get() = _isSelected

  val checkingAvailability: LiveData<Boolean>
    get() = _checkingAvailability

  val currentPrice: LiveData<String?>
    get() = _currentPrice

  val listPrice: LiveData<String?>
    get() = _listPrice

  val isAvailable: LiveData<Boolean?>
    get() = _isAvailable

  val domainAvailableText: LiveData<String>
    get() = _domainAvailableText

  val showUnableToAddDialog: LiveData<Boolean>
    get() = _showUnableToAddDialog

  val showPriceDetails: LiveData<Boolean>

  init {
    showPriceDetails = _isPremium.combineLatest3(
      _checkingAvailability,
      _isAvailable
    ).map {
      // True only for a non-premium domain that is not being checked and is known to be available.
      // A null combined value, or a null in any source, gives false.
      it?.first == false && it.second == false && it.third == true
    }
  }

  /**
   * Deselecting comes first, so a selected domain can always be removed. Only isAvailable == false
   * blocks adding, so a null availability still allows selection.
   */
  fun toggleAddToCart() {
    if (_isSelected.value == true) {
      _isSelected.value = false
      domainSelectedListener.onSearchedDomainRemoved(searchedDomainModel)
    } else if (_isAvailable.value == false) {
      _showUnableToAddDialog.value = true
    } else {
      _isSelected.value = true
      domainSelectedListener.onSearchedDomainSelected(searchedDomainModel)
    }
  }

  fun checkDomain() {
    // With a null name nothing is sent.
    _name.value?.let {
      launchCheckDomain.notify(it)
    }
  }
}
