package com.google.gson

import com.google.gson.reflect.TypeToken

/**
 * Parses [json] into [T], keeping the generic arguments of [T] (for example List<Website>).
 */
inline fun <reified T> Gson.fromJson(json: String?): T = fromJson(json, object : TypeToken<T>() {}.type)
