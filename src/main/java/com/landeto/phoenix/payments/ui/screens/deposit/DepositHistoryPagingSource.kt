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
     * starts at offset 0. A prepend key is the offset that the loaded items end before.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Payout> {
        val currentPage = params.key ?: 0
        val offset = if (params is LoadParams.Prepend) (currentPage - params.loadSize).coerceAtLeast(0) else currentPage
        val limit = if (params is LoadParams.Prepend) currentPage - offset else params.loadSize

        return try {
            when (val result = reportsRepository.fetchPayoutHistory(limit, offset)) {
                is GDResult.Success -> {
                    val data = result.value.resultSet
                    // A page that starts after offset 0 gets its start offset as prevKey, so earlier
                    // items can still be loaded. An empty or null result set ends forward paging.
                    LoadResult.Page(
                        data = data.orEmpty(),
                        prevKey = if (offset > 0) offset else null,
                        nextKey = if (data.isNullOrEmpty()) {
                            // No more data available, return null for the next key
                            null
                        } else {
                            // Calculate next offset for paging
                            offset + limit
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
     * A page's prevKey is its own start offset, so the refresh starts there. On the first page prevKey
     * is null, so this uses nextKey minus pageSize. For example, with nextKey 60 and pageSize 20 the
     * refresh starts at offset 40.
     */
    override fun getRefreshKey(state: PagingState<Int, Payout>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val page = state.closestPageToPosition(anchorPosition)
            page?.prevKey
                ?: page?.nextKey?.minus(state.config.pageSize)
        }
    }

}
