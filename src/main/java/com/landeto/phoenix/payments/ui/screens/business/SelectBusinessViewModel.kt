/*
 * Loads the account's businesses once, when the view model is created, and exposes them as
 * LiveData together with loading, error and navigation signals. The load runs on the IO
 * dispatcher, so it updates state with postValue. selectBusiness and close set values directly and
 * so must be called on the main thread. Any exception thrown during the load goes to the handler,
 * which ends loading and reports the error.
 */
package com.landeto.phoenix.payments.ui.screens.business

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.api.business.Business
import com.landeto.phoenix.payments.api.payments.PaymentsRepository

import java.io.Serializable

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// region setup
internal class SelectBusinessViewModel(
    private val paymentsRepository: PaymentsRepository,
) :
    ViewModel() {

    private val _businesses = MutableLiveData<List<Business>>()
    private val _loading = MutableLiveData<Boolean>()
    private val _errorEvent = MutableLiveData<String>()
    private val _openHome = MutableLiveData<Boolean>()
    // endregion setup

    val businesses: LiveData<List<Business>> get() = _businesses
    val loading: LiveData<Boolean> get() = _loading
    val errorEvent: LiveData<String> get() = _errorEvent
    val openHome: LiveData<Boolean> get() = _openHome

    // region setup
    init {
        _loading.value = true

        viewModelScope.launch(Dispatchers.IO + exceptionHandler()) {
            val result = paymentsRepository.getBusinesses()
            when (result) {
                is GDResult.Success -> {
                    val items = result.value
                    // A successful but null or empty result is reported as an error and the list
                    // is never posted, so the screen shows no rows.
                    if (items.isNullOrEmpty()) {
                        _errorEvent.postValue("There are no businesses in your account")
                    } else {
                        _businesses.postValue(items)
                    }
                }
                is GDResult.Failure -> postError(result.error)
            }

            // This line is not reached when the repository call throws, which is why the exception
            // handler also posts false.
            _loading.postValue(false)
        }
    }

    fun selectBusiness(business: Business) {
        paymentsRepository.selectBusiness(business)
        _openHome.value = true
    }

    fun close() {
        _openHome.value = true
    }

    // region errors
    private fun postError(error: Throwable) {
        // Called from background threads, so the value is posted
        _errorEvent.postValue(error.message ?: "Unknown error")
    }

    private fun postError(error: Serializable) {
        _errorEvent.postValue(error.toString())
    }

    private fun exceptionHandler() = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            _loading.postValue(false)
            postError(exception)
        }
    }
    // endregion errors
    // endregion setup
}
