/*
 * An empty FileProvider subclass that keeps all inherited provider behavior.
 */
package com.taltato.base.fileprovider

import androidx.core.content.FileProvider

class BlankjUtilsFileProvider : FileProvider() {
}
