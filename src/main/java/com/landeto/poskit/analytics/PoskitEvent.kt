/*
 * Defines a closed set of singleton events for card authorization steps: card entry by swipe,
 * insert or NFC, DUKPT key roll, PIN entry and transaction result, so a `when` over them can be
 * exhaustive.
 */
package com.landeto.poskit.analytics

sealed class Event {

    object AuthorizePerformSwipe : Event()
    object AuthorizePerformInsert : Event()
    object AuthorizePerformNfc : Event()
    /**
     * Outcomes carry no data, so success and failure are separate objects rather than one object
     * with a flag.
     */
    object AuthorizePerformDukptRollSuccess : Event()
    object AuthorizePerformDukptRollFailure : Event()
    object AuthorizePerformPinfRequest : Event()
    object AuthorizePerformPinF1 : Event()
    object AuthorizePerformPinF2 : Event()
    object AuthorizePerformPinCancel : Event()
    object AuthorizePerformPinCleared : Event()
    object AuthorizePerformPinInput : Event()
    object AuthorizePerformPinResultSuccess : Event()
    object AuthorizePerformPinResultFailure : Event()
    object AuthorizePerformTransactionResultSuccess : Event()
    object AuthorizePerformTransactionResultFailure : Event()

}
