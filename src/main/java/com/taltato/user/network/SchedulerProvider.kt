package com.taltato.user.network

import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

//委托Rx中的切换线程操作
interface SchedulerProvider {

    //当前计算任务
    fun computation(): Scheduler

    //IO操作（读写文件、读写数据库、网络信息交互）
    fun io(): Scheduler

    //主线程
    fun ui(): Scheduler

    //进行嵌入函数对任务调度的包装操作
    fun <T : Any> applySchedulers(): ObservableTransformer<T, T>


}
