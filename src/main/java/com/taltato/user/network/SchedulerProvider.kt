package com.taltato.user.network

import l.b.a.b.f
import l.b.a.b.h

//委托Rx中的切换线程操作
interface SchedulerProvider {

    //当前计算任务
    fun computation(): h

    //IO操作（读写文件、读写数据库、网络信息交互）
    fun io(): h

    //主线程
    fun ui(): h

    //进行嵌入函数对任务调度的包装操作
    fun <T> applySchedulers(): f<T, T>


}
