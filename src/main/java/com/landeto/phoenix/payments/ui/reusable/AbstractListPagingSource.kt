/*
 * Paging source over 1-based page numbers. It hands each fetch to the onLoad lambda with the
 * requested load size and wraps anything thrown as LoadResult.Error.
 */
package com.landeto.phoenix.payments.ui.reusable

import androidx.paging.PagingSource
import androidx.paging.PagingState

abstract class AbstractListPagingSource<T : Any>(
    private val onLoad: suspend (page: Int, loadSize: Int) -> List<T>
) : PagingSource<Int, T>() {

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        val anchorPos = state.anchorPosition
        return anchorPos?.let {
            // Takes the page closest to the anchor and uses its prevKey + 1, or else its nextKey -
            // 1. For example, a prevKey of 2 gives 3.
            state.closestPageToPosition(it)?.prevKey?.plus(1) ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            val page = params.key ?: 1
            val data = onLoad(page, params.loadSize)
            // Paging forward stops only when onLoad returns an empty list, and page 1 has no
            // previous key.
            LoadResult.Page(
                data = data,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (data.isNotEmpty()) page + 1 else null
            )
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }
}
