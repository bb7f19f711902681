package com.landeto.poskit.callback

/**
 * It keep list of {@link RequestCode} registered by client application and its pending {@link PosCallback}
 */
object CallbackManager {

    /**
     * Each request code holds at most one pending callback.
     */
    private val callbackMap = LinkedHashMap<RequestCode, PosCallback>()

    fun registerCallBack(requestCode: RequestCode, callback: PosCallback) {
        // Registering an already used code replaces its earlier callback.
        callbackMap[requestCode] = callback
    }

    fun unregisterCallback(requestCode: RequestCode) {
        callbackMap.remove(requestCode)
    }

    /**
     * Returns null when nothing is registered or the code was unregistered.
     */
    fun getCallBack(requestCode: RequestCode): PosCallback? = callbackMap[requestCode]

    enum class RequestCode {
        PROCESS_PAYMENT,
        VOID_TRANSACTION,
        REFUND_TRANSACTION,
        CAPTURE_TRANSACTION,
        CHOOSE_ANOTHER_METHOD
    }
}
