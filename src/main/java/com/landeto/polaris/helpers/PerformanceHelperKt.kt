/*
 * Runs block once and prints its elapsed time in milliseconds.
 */
@file:JvmName("PerformanceHelperKt")

package com.landeto.polaris.helpers

fun time(name: String, block: () -> Unit) {
    val startTime = System.nanoTime()
    block()
    println("$name took ${(System.nanoTime() - startTime).toDouble()/1000000}ms")
}
