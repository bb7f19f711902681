package com.landeto.poskit.callback

/**
 * PosCallback represents a generic callback interface for handling responses from POS operations.
 */
interface PosCallback
