package com.landeto.phoenix.payments.ui.screens.deposit

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.domain.exception.wrapException
import com.landeto.phoenix.payments.domain.reports.ReportsRepository
import com.landeto.poskit.models.payout.Payout

/**
 * Allows paging large deposit/payout history
 */
internal class DepositHistoryPagingSource(
    private val reportsRepository: ReportsRepository
): PagingSource<Int, Payout>() {

    /**
     * Keys are item offsets rather than page numbers. A null key means the first load, which
     * starts at offset 0.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Payout> {
        val currentPage = params.key ?: 0

        return try {
            when (val result = reportsRepository.fetchPayoutHistory(params.loadSize, currentPage)) {
                is GDResult.Success -> {
                    val data = result.value.resultSet
                    // Paging only goes forward, so prevKey is always null. An empty or null result
                    // set ends paging.
                    LoadResult.Page(
                        data = data.orEmpty(),
                        prevKey = null,
                        nextKey = if (data.isNullOrEmpty()) {
                            // No more data available, return null for the next key
                            null
                        } else {
                            // Calculate next offset for paging
                            currentPage + params.loadSize
                        }
                    )
                }
                is GDResult.Failure -> LoadResult.Error(result.wrapException())
            }
        } catch (e: Exception) {
            // Thrown exceptions become an Error result, just like a Failure result, so the pager
            // can show the error and let the user retry.
            LoadResult.Error(e)
        }
    }

    /**
     * prevKey is always null here, so this uses nextKey minus pageSize. For example, with nextKey
     * 60 and pageSize 20 the refresh starts at offset 40.
     */
    override fun getRefreshKey(state: PagingState<Int, Payout>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val page = state.closestPageToPosition(anchorPosition)
            page?.prevKey?.plus(state.config.pageSize)
                ?: page?.nextKey?.minus(state.config.pageSize)
        }
    }

}
