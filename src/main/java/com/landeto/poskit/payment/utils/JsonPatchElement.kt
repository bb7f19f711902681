/*
 * One JSON Patch operation: an op name, a JSON Pointer path and a value.
 */
package com.landeto.poskit.payment.utils

data class JsonPatchElement(var op: String, var path: String, var value: Any)
