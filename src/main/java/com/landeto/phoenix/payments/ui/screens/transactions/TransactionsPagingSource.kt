/*
 * Pages SearchTransaction results by delegating each load to the supplied two-integer suspend
 * function.
 */
package com.landeto.phoenix.payments.ui.screens.transactions

import com.landeto.phoenix.payments.ui.reusable.AbstractListPagingSource
import com.landeto.poskit.models.SearchTransaction

class TransactionsPagingSource(
    onLoad: suspend (Int, Int) -> List<SearchTransaction>
) : AbstractListPagingSource<SearchTransaction>(onLoad)
