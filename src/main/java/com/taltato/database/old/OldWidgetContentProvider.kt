/*
 * Publishes the widgets_id rows to other components through a content URI whose authority is the
 * app package name plus ".old.database". onCreate stores the DAO from SmartDatabase in a companion
 * field, so every provider instance shares it. If onCreate has not run or there is no context, the
 * field stays null and calls do nothing. insert and query accept only URIs matching the package's
 * own authority, while delete acts on the trailing id without matching.
 */
package com.taltato.database.old

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.taltato.database.manager.SmartDatabase
import com.taltato.database.old.entity.WidgetsID

class OldWidgetContentProvider: ContentProvider() {

  companion object {
    const val WIDGET_ID = 1
    val AUTHORITY = ".old.database"
    val URI_WIDGET: (String) -> Uri = { pkgName -> Uri.parse("content://$pkgName$AUTHORITY/widgets_id") }
    var deviceManager: DeviceDao? = null
    fun getContentUriWithId(author: String, widgetAppId: Long): Uri =
        ContentUris.withAppendedId(URI_WIDGET(author), widgetAppId)

    class Matcher { fun getMatcher(author: String) : UriMatcher {
      return UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI("$author$AUTHORITY", "widgets_id", WIDGET_ID)
      }
    } }
  }

  override fun onCreate(): Boolean {
    deviceManager = context?.let { SmartDatabase.getInstance(it).deviceDao }
    return true
  }
  
  override fun insert(uri: Uri, values: ContentValues?): Uri? {
    if(Matcher().getMatcher(context?.packageName ?: "").match(uri) != WIDGET_ID) return null
    values?.let {
      deviceManager?.insert(WidgetsID.fromContentValues(it))
    }
    // null is returned even after a row is stored, so callers get no row URI.
    return null
  }
  
  override fun query(
      uri: Uri,
      projection: Array<out String>?,
      selection: String?,
      selectionArgs: Array<out String>?,
      sortOrder: String?,
  ): Cursor? {
    if(Matcher().getMatcher(context?.packageName ?: "").match(uri) != WIDGET_ID) return null
    return deviceManager?.getCursorAllWidget()
  }
  
  override fun update(
      uri: Uri,
      values: ContentValues?,
      selection: String?,
      selectionArgs: Array<out String>?,
  ): Int {
    return 0
  }


  
  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
    deviceManager?.delete(ContentUris.parseId(uri).toInt())
    // The count is 0 whatever was removed.
    return 0
  }
  
  override fun getType(uri: Uri): String? {
    return null
  }
}
