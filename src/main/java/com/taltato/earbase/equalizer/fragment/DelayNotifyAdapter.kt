package com.taltato.earbase.equalizer.fragment

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits briefly, then refreshes the profile list on the main dispatcher.
 */
internal suspend fun AdvanceEQFragment.delayNotifyAdapter(main: MainCoroutineDispatcher) {
    delay(200)
    // The 200 ms pause runs on the caller's dispatcher. Only the refresh moves to main, because
    // adapter changes must happen on the main thread.
    withContext(main) {
        mBinding.rvProfile.adapter?.notifyDataSetChanged()
    }
}
