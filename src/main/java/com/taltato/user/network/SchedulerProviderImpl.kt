/*
 * Supplies the RxJava schedulers that Http.request uses, through a singleton created lazily.
 * Network work subscribes on the IO pool, and results arrive on the Android main thread.
 */
package com.taltato.user.network

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SchedulerProviderImpl private constructor() : SchedulerProvider {

    override fun computation(): Scheduler {
        return Schedulers.computation()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }

    override fun ui(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun <T : Any> applySchedulers(): ObservableTransformer<T, T> {
        return ObservableTransformer<T, T> { upstream ->
            val observable = upstream
            // subscribeOn(io) followed by observeOn(main), so upstream work runs on IO and
            // downstream callbacks run on the main thread.
            io().let { observable.subscribeOn(it)}.let { ui().let { it1 -> it.observeOn(it1) } }
        }
    }

    companion object {

        private var INSTANCE: SchedulerProvider? = null

        /**
         * The getter is synchronized, so concurrent first calls create only one instance.
         */
        val instance: SchedulerProvider?

            @Synchronized get() {
                if (INSTANCE == null) {
                    INSTANCE = SchedulerProviderImpl()
                }
                return INSTANCE
            }
    }
}
