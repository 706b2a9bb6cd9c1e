package com.taltato.user.network

import l.b.a.b.f
import l.b.a.b.h
import l.b.a.f.a

class SchedulerProviderImpl private constructor() : SchedulerProvider {

    override fun computation(): h {
        return a.a()
    }

    override fun io(): h {
        return a.b()
    }

    override fun ui(): h {
        return l.b.a.a.a.b.a()
    }

    override fun <T> applySchedulers(): f<T, T> {
        return f { upstream ->
            val observable = upstream
            // Work subscribes on the IO scheduler and results are delivered on the main thread.
            io()?.let { observable.f(it)}?.let { ui()?.let { it1 -> it.d(it1) } }
        }
    }

    companion object {

        /**
         * Lazily created; the synchronized getter keeps concurrent first calls to a single
         * instance.
         */
        private var INSTANCE: SchedulerProvider? = null

        val instance: SchedulerProvider?

            @Synchronized get() {
                if (INSTANCE == null) {
                    INSTANCE = SchedulerProviderImpl()
                }
                return INSTANCE
            }
    }
}
