/*
 * Lets an IntArray be decrypted directly through StringHelper's AES routine.
 */
@file:JvmName("StringHelperKt")

package com.landeto.polaris.helpers

fun IntArray.decrypt(): String = StringHelper.decryptBuildConfig(this)
