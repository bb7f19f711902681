/*
 * Builds and runs Couchbase Lite queries that return whole documents. queryBuilder applies an
 * equality filter, then ordering, then paging. Each step hands back the query unchanged when its
 * input is missing. businessIdQueryBuilder runs a fixed query that matches only the BUSINESS_ID
 * property. Both run the query at once and return the ResultSet.
 */
package com.landeto.poskit.common

import com.couchbase.lite.DataSource
import com.couchbase.lite.Database
import com.couchbase.lite.Expression
import com.couchbase.lite.From
import com.couchbase.lite.OrderBy
import com.couchbase.lite.Ordering
import com.couchbase.lite.Query
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.ResultSet
import com.couchbase.lite.SelectResult
import com.couchbase.lite.Where
import com.landeto.poskit.business.model.BusinessId

class DatabaseQueryBuilder {

    fun queryBuilder(
        database: Database,
        businessId: BusinessId,
        selectionArgs: Map<FilterType, Any>? = null,
        sortType: FilterType? = null,
        sortOrder: SortOrder? = null,
        limit: Int? = null,
        offset: Int? = null
    ): ResultSet {
        // The copy keeps the caller's map unchanged when the business id is added below.
        val args = if (!selectionArgs.isNullOrEmpty()) {
            selectionArgs.toMutableMap()
        } else {
            mutableMapOf()
        }
        // A BUSINESS_ID already present in selectionArgs overrides the businessId parameter;
        // Undefined adds no business filter at all.
        if (!args.containsKey(FilterType.BUSINESS_ID)
            && businessId !is BusinessId.Undefined
        ) {
            // toCouchbase yields a value only for BusinessId.ID, so any other subtype that is not
            // Undefined makes this throw.
            args[FilterType.BUSINESS_ID] = businessId.toCouchbase()!!
        }
        val from = QueryBuilder.select(SelectResult.all())
            .from(DataSource.database(database))
        // The order must stay where, then orderBy, then limit, because each later step only
        // accepts the builder types the earlier steps produce.
        var result = addSelectionArgs(from, args)
        result = addOrderBy(result, sortType, sortOrder)
        result = addLimitAndOffset(result, limit, offset)
        return result.execute()
    }

    fun businessIdQueryBuilder(
        database: Database,
        businessId: BusinessId
    ): ResultSet {
        val name = SelectResult.all()
        val from = QueryBuilder.select(name)
            .from(
                DataSource.database(
                    database
                )
            )

        val result = from.where(Expression.property(FilterType.BUSINESS_ID.name)
            .equalTo(Expression.string(businessId.toCouchbase())))

        return result.execute()
    }

    private fun addSelectionArgs(
        query: From,
        selectionArgs: Map<FilterType, Any>?
    ): Query {
        if (selectionArgs == null || selectionArgs.isEmpty()) {
            return query
        }

        // Example: {STATUS: "A", ACTION: "B"} builds STATUS = "A" AND ACTION = "B". The first pair
        // seeds the expression and each later pair is joined with AND.
        var expression: Expression? = null
        for ((filterType, filterValue) in selectionArgs) {
            val expr = Expression.property(filterType.name).equalTo(Expression.value(filterValue))
            expression = expression?.and(expr) ?: expr
        }
        return expression?.let {
            query.where(it)
        } ?: query
    }

    private fun addOrderBy(
        query: Query,
        sortType: FilterType?,
        sortOrder: SortOrder?
    ): Query {
        if (sortType == null) {
            return query
        }

        // Only Where and From accept orderBy here, and addSelectionArgs returns only one of those
        // two, so sorting applies in both cases.
        return when (query) {
            is Where -> {
                query.let {
                    val order = Ordering.property(sortType.name)
                    // Any sortOrder other than DESC, including null, sorts ascending.
                    if (sortOrder == SortOrder.DESC) {
                        order.descending()
                    } else {
                        order.ascending()
                    }
                    it.orderBy(order)
                }
            }
            is From -> {
                query.let {
                    val order = Ordering.property(sortType.name)
                    if (sortOrder == SortOrder.DESC) {
                        order.descending()
                    } else {
                        order.ascending()
                    }
                    it.orderBy(order)
                }
            }
            else -> query
        }
    }

    private fun addLimitAndOffset(query: Query, limit: Int?, offset: Int?): Query {
        // An offset counts only when a limit is given. Example: limit 20 with a null offset
        // returns up to 20 rows starting at row 0.
        if (limit == null) {
            return query
        }

        val limitExp = Expression.intValue(limit)
        val offsetExp = Expression.intValue(offset ?: 0)

        // Covers every builder shape the earlier steps can produce: filtered, unfiltered, and
        // sorted.
        return when (query) {
            is Where -> query.limit(limitExp, offsetExp)
            is From -> query.limit(limitExp, offsetExp)
            is OrderBy -> query.limit(limitExp, offsetExp)
            else -> query
        }
    }

    /**
     * Only an ID gives a string, its uuid; Undefined or any other subtype gives null.
     */
    private fun BusinessId.toCouchbase(): String? = when(this) {
        is BusinessId.ID -> this.uuid.toString()
        else -> null
    }

}
