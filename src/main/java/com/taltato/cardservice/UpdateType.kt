/*
 * Constants naming the two widget update modes, normal and silent.
 */
package com.taltato.cardservice

class UpdateType {
    companion object {
        const val UPDATE_NORMAL = 0 // 常规更新小组件
        const val UPDATE_SILENT = 1 // 静默更新小组件
    }
}
