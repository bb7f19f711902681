/*
 * Builds a Belvino API order from a domain order by copying its id, items and amounts and filling
 * in fixed context, history, shipment and status values. invoke fills a fresh API order using one
 * private builder per section, then wraps it in BelvinoOrder. Every timestamp comes from
 * calendarProvider, which can be replaced by one that returns a fixed Calendar.
 */
package com.landeto.phoenix.payments.domain.order.usecase

import co.belvino.api.model.ClientContext
import co.belvino.api.model.OrderDeliveryMode
import co.belvino.api.model.OrderHistory
import co.belvino.api.model.OrderHistoryEvent
import co.belvino.api.model.OrderItemStatus
import co.belvino.api.model.OrderShipment
import co.belvino.api.model.OrderStatus
import co.belvino.api.model.OrderStatuses
import co.belvino.api.model.ShipmentStatus
import co.belvino.api.model.ShipmentType
import co.belvino.api.model.TransactionSource
import co.belvino.api.model.UnitOfMeasure
import com.landeto.phoenix.payments.domain.model.Order
import com.landeto.phoenix.payments.domain.model.OrderAmounts
import com.landeto.phoenix.payments.domain.model.OrderItem
import com.landeto.phoenix.payments.domain.model.BelvinoOrder
import java.util.Calendar
import java.util.UUID

/**
 * Maps a domain Order to a Belvino order that is already completed and fulfilled.
 */
class CreateBelvinoOrderUseCase(
  private val calendarProvider: () -> Calendar = { Calendar.getInstance() },
  private val sourceAppPackageName: String
) {
  // These fixed values are shared by every mapped order: each amounts block gets the same currency
  // and each shipment gets the same id.
  private companion object {
    @Deprecated("will be retrieved from proper location")
    const val CURRENCY = "USD"

    @Deprecated("will be generated")
    const val SHIPMENT_ID = 1L
  }

  // UUID.fromString throws IllegalArgumentException if order.id is not a UUID string. Ids from
  // CreateOrderUseCase are random UUID strings, so they parse.
  operator fun invoke(order: Order): BelvinoOrder = co.belvino.api.model.Order()
    .also { belvinoOrder ->
      belvinoOrder.id = UUID.fromString(order.id)
      belvinoOrder.items = order.items.map { mapToBelvinoOrderItemModel(it) }
      belvinoOrder.amounts = mapToBelvinoOrderAmounts(order.amounts)
      belvinoOrder.context = createContext()
      belvinoOrder.orderHistories = createHistories()
      belvinoOrder.orderShipments = createOrderShipments()
      belvinoOrder.statuses = createStatuses()
    }.let { BelvinoOrder(it) }

  private fun createStatuses() = OrderStatuses().also {
    it.status = OrderStatus.COMPLETED
  }

  // Each call returns a one-element list whose shipment id is always SHIPMENT_ID, so any two
  // orders mapped here carry the same shipment id.
  private fun createOrderShipments() = OrderShipment()
    .apply {
      createdAt = calendarProvider()
      deliveryMode = OrderDeliveryMode.FOR_HERE
      id = SHIPMENT_ID
      shipmentType = ShipmentType.FULFILLMENT
      status = ShipmentStatus.NONE
    }.let { listOf(it) }

  // The history is a single ACCEPTED entry stamped with its own calendarProvider call.
  private fun createHistories() = OrderHistory()
    .also {
      it.event = OrderHistoryEvent.ACCEPTED
      it.timestamp = calendarProvider()
    }
    .let { listOf(it) }

  // transmissionAtLocal comes from a separate calendarProvider call, so with the default provider
  // it can differ slightly from the history and shipment times.
  private fun createContext() = ClientContext()
    .also {
      it.source = TransactionSource.MOBILE
      it.sourceApp = sourceAppPackageName
      it.transmissionAtLocal = calendarProvider()
    }

  private fun mapToBelvinoOrderItemModel(orderItem: OrderItem) = co.belvino.api.model.OrderItem()
    .also {
      // The Belvino unit price is taken from amount, not from the domain unitPrice.
      it.unitPrice = orderItem.amount
      it.clientNotes = orderItem.customNotes
      it.name = orderItem.name
      it.quantity = orderItem.quantity
      it.productId = orderItem.productId
      // Every mapped item gets a zero discount, a FULFILLED status and the EACH unit.
      it.discount = 0
      it.status = OrderItemStatus.FULFILLED
      it.unitOfMeasure = UnitOfMeasure.EACH
      // Null taxes stay null rather than becoming an empty list. Each tax is built from positional
      // arguments, with false as the second argument and the fixed name "Sales Tax".
      it.taxes = orderItem.taxes?.map { tax ->
        co.belvino.api.model.OrderItemTax(
          tax.taxExempted,
          false,
          tax.taxRatePercentage,
          tax.amountPrecision,
          tax.amount,
          tax.taxRateFixedAmount,
          tax.id,
          "Sales Tax"
        )
      }
    }

  // The net, sub and tax totals are copied. Fee and discount totals are always zero, and the
  // currency is always CURRENCY.
  private fun mapToBelvinoOrderAmounts(amounts: OrderAmounts) =
    co.belvino.api.model.OrderAmounts()
      .also {
        it.netTotal = amounts.netTotal
        it.subTotal = amounts.subtotal
        it.feeTotal = 0
        it.taxTotal = amounts.taxTotal
        it.discountTotal = 0
        it.currency = CURRENCY
      }
}
