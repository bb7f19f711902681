/*
 * Provides one shared Logger through Koin, registering a LogcatLogger and a DataDogLogger built
 * from the Koin-supplied Android Context.
 */
package com.landeto.polaris.components.di

import android.content.Context
import com.landeto.gdkitx.logger.LogcatLogger
import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.components.logging.DataDogLogger
import org.koin.dsl.module

var loggingModule =
    module {
        single<Logger> {
            val logger = Logger()
            logger.registerLogger(LogcatLogger())
            logger.registerLogger(DataDogLogger(get<Context>()))
            logger
        }
    }
