/*
 * Fallback product that adds nothing of its own to IOTProductDevice.
 */
package com.taltato.device

class IOTUnknownProductDevice : IOTProductDevice() {
}
