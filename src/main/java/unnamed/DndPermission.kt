/*
 * Checks and requests notification policy (Do Not Disturb) access by opening the system settings
 * screen for it. requestPermission stores the callback and request code before launching the
 * screen. When the screen returns, onActivityResult reads the grant state again and reports it
 * through the stored callback. If the screen cannot be started, DENIED is reported at once.
 * openSettings launches the same screen but stores no callback.
 */
package unnamed

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.taltato.nt_permission.PermissionPlugin

class DndPermission (
  private val context: Context,
  private val permission: NtPigeonPermission
) : PermissionPlugin() {

  override suspend fun hasPermission(): Boolean {
    val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    return notificationManager.isNotificationPolicyAccessGranted
  }

  /**
   * Maps true to GRANTED and false to DENIED.
   */
  override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
    return when (enable) {
      true -> NtPigeonPermissionState.GRANTED
      false -> NtPigeonPermissionState.DENIED
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val isEnableNotification = notificationManager.isNotificationPolicyAccessGranted
    // Ignores resultCode and data and reports the current grant instead.
    callback?.invoke(Result.success(if (isEnableNotification) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.DENIED))
  }

  override fun requestPermission(
    activity: Activity,
    callback: (Result<NtPigeonPermissionState>) -> Unit,
    requestCode: Int
  ) {
    // Stored first so that onActivityResult can reach the callback once the screen returns.
    this@DndPermission.callback = callback
    this@DndPermission.requestCode = requestCode
    try {
      activity.startActivityForResult(getDndPermissionIntent(activity),permission.raw)
    } catch (e: Exception) {
      e.printStackTrace()
      callback(Result.success(NtPigeonPermissionState.DENIED))
    }
  }

  override fun openSettings(permission: NtPigeonPermission, activity: Activity, requestCode: Int) {
    try {
      activity.startActivityForResult(getDndPermissionIntent(activity), requestCode)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun getDndPermissionIntent(context: Context): Intent {
    return Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
  }

}
