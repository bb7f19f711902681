/*
 * Loads the businesses from the payments repository and exposes the result as a LiveData view
 * state. start posts a loading state and fetches on the IO dispatcher. It then switches to the
 * main dispatcher, where a success goes to onFetchSuccess and a failure goes to handleError.
 * Fetched lists are written to the shared BusinessStore, and the state is then derived from what
 * the store holds.
 */
package com.landeto.phoenix.payments.ui.screens.payments

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.phoenix.payments.api.business.Business
import com.landeto.phoenix.payments.api.payments.PaymentsRepository
import com.landeto.phoenix.payments.data.stores.BusinessStore
import com.landeto.phoenix.payments.ui.screens.blockscreen.BlockScreenFragment

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PaymentsViewViewModel(
    private val paymentsRepository: PaymentsRepository,
    private val businessStore: BusinessStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> get() = _viewState

    fun start() {
        postViewState(ViewState.LoadingBusinesses)

        // The handler turns any exception thrown during the fetch into the error state instead of
        // letting it propagate.
        viewModelScope.launch(ioDispatcher + exceptionHandler()) {
            val businessesResult = paymentsRepository.getBusinesses()
            withContext(mainDispatcher) {
                when (businessesResult) {
                    is GDResult.Success -> onFetchSuccess(businessesResult)
                    is GDResult.Failure -> handleError(businessesResult)
                }
            }
        }
    }

    @VisibleForTesting
    internal fun onFetchSuccess(businessesResult: GDResult.Success<List<Business>>) {
        // The list must be stored first because updateViewState reads the store, not the argument.
        businessStore.businesses = businessesResult.value
        updateViewState()
    }

    /**
     * A null or empty list gives NoBusinesses, including the empty list handleError supplies on a
     * 401. One or more businesses gives PaymentsContent.
     */
    private fun updateViewState() =
        businessStore.businesses.let { businessList ->
            if (businessList.isNullOrEmpty()) {
                postViewState(ViewState.NoBusinesses)
            } else {
                postViewState(ViewState.PaymentsContent)
            }
        }

    @VisibleForTesting
    internal fun handleError(businessesResult: GDResult.Failure) {
        // An unauthorized response is treated as having no businesses
        if (businessesResult.error is HttpResponse &&
            businessesResult.error.code == 401
        ) {
            // Going through onFetchSuccess also overwrites the stored businesses with an empty
            // list.
            onFetchSuccess(GDResult.Success(listOf()))
        } else {
            postError()
        }
    }

    @VisibleForTesting
    internal fun postError() = postViewState(
        ViewState.ShowError("Unable to load businesses")
    )

    private fun postViewState(viewState: ViewState) =
        viewModelScope.launch(Dispatchers.Unconfined) {
            // postValue hands the value to the main thread, so this works from any dispatcher. If
            // several values are posted before the main thread runs, only the latest is delivered.
            _viewState.postValue(viewState)
        }

    private fun exceptionHandler() = object : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            postError()
        }
    }

    sealed class ViewState {
        object LoadingBusinesses : ViewState()
        object NoBusinesses : ViewState() {
            /**
             * Each read of fragment builds a new instance, here and in PaymentsContent.
             */
            val fragment get() = BlockScreenFragment()
        }

        object PaymentsContent : ViewState() {
            val fragment get() = PaymentsTabsFragment()
        }

        class ShowError(val error: String) : ViewState()
    }
}
