/*
 * Creates a new wav entry through the content resolver at ESSENTIAL_AUDIO_URL, opens it for
 * writing, and passes the descriptor and URI to one of two recorders. Each step that can fail
 * reports a status through sendEssentialSpaceStatusForNormal and returns early. No recorder starts
 * without both a URI and an open descriptor. The URI must exist before openFileDescriptor can run.
 */
package com.taltato.earbase.essential

import android.content.ContentValues
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.util.Log
import com.taltato.base.util.Logger
import com.taltato.database.util.SpUtils
import com.taltato.earbase.essential.fenbeno.FenbeNoUtil

suspend fun AudioRecordViewModel.runStartRecorder(context: Context, audioManager: AudioManager) {
    // IllegalArgumentException is caught before the general Exception, so it reports status 3
    // while any other failure reports 2; a null result is handled after the try.
    val audioUri = try {
        context.contentResolver.insert(
            Uri.parse(ESSENTIAL_AUDIO_URL),
            ContentValues().apply {
                put("extension", "wav")
            }
        )
    } catch (e: IllegalArgumentException) {
        // ContentProvider not found or not available
        Log.e("AudioRecordTag", "ContentProvider not available: ${e.message}", e)
        Logger.d("AudioRecordTag ContentProvider not available: ${e.message}")
        sendEssentialSpaceStatusForNormal(3)
        return
    } catch (e: Exception) {
        Log.e("AudioRecordTag", "Failed to insert audio URI: ${e.message}", e)
        Logger.d("AudioRecordTag Failed to insert audio URI: ${e.message}")
        sendEssentialSpaceStatusForNormal(2)
        return
    }
    
    // A null URI reports the same status 3 as the provider exception above.
    if (null == audioUri) {
        Log.w("AudioRecordTag", "audioUri is null, ContentProvider may not be available")
        sendEssentialSpaceStatusForNormal(3)
        return
    }
    
    // The descriptor is opened in write mode and uses the same exception split as the insert.
    val fd = try {
        context.contentResolver.openFileDescriptor(audioUri, "w")
    } catch (e: IllegalArgumentException) {
        Log.e("AudioRecordTag", "ContentProvider not available for openFileDescriptor: ${e.message}", e)
        sendEssentialSpaceStatusForNormal(3)
        return
    } catch (e: Exception) {
        Log.e("AudioRecordTag", "Failed to open file descriptor: ${e.message}", e)
        sendEssentialSpaceStatusForNormal(2)
        return
    }

    // A null descriptor reports 2. Otherwise the recorder is picked on every call from the device
    // MAC currently saved in SpUtils.
    if (null == fd) {
        Log.w("AudioRecordTag", "file descriptor is null")
        sendEssentialSpaceStatusForNormal(2)
    } else if (FenbeNoUtil.fastCheckSupportSkayWalk(SpUtils.getSelectDeviceMac())) {
        // fenbeno
        fenbenoRecorder(context, fd, audioUri)
    } else {
        // normal
        normalRecorder(context, audioManager, fd, audioUri)
    }
}
