package com.taltato.news_service.database

import com.taltato.news_service.bean.Podcast

/**
 * 数据库处理结果
 *
 * @property NoAction 表示没有处理
 * @property RequestNewsFails 表示请求新闻数据失败
 * @property Success 表示请求新闻数据成功，Podcast表示返回的新闻列表
 */
sealed class Result {
    /**
     * Singletons, so compare them by identity or match them with is.
     */
    object NoAction : Result()
    object RequestNewsFails : Result()
    data class Success(val podcast: List<Podcast>) : Result()
}
