/*
 * Every read of instance goes to the library's holder; nothing is cached here.
 */
package com.qualeno.ai.kotlind.base

import android.app.Application

/**
 * The application of these helpers: the one org.quavetor.lib's BaseApplication holds.
 */
object BaseApplication {
    val instance: Application
        get() = org.quavetor.lib.context.BaseApplication.instance
}
