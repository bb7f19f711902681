package com.landeto.poskit.di

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import org.koin.android.ext.koin.androidContext

/**
 * Created by the system before Application.onCreate; hands the application context to the kit's
 * own Koin application, so its definitions can get Context and Application. Serves no data.
 */
internal class PoskitContextProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        PoskitKoinContext.koinApp.androidContext(requireNotNull(context).applicationContext)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
