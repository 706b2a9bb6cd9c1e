/*
 * Room data access for the NewsCategory table. Inserts skip rows whose key already exists, and
 * updates and deletes match rows by entity. getCategories hides rows with nonExistentMark set and
 * lists fixed categories first. getLiveSelectedCategories returns a Flow that emits again whenever
 * the table changes, while the other reads return a one-time snapshot.
 */
package com.taltato.news_service.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.taltato.news_service.bean.NewsCategory

import kotlinx.coroutines.flow.Flow

@Dao
interface NewsCategoryDao {
    /**
     * 添加[NewsCategory]
     *
     * @param newsCategory 新闻分类
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(newsCategory: NewsCategory)

    /**
     * Returns one row id for each input, and Room gives -1 for each row that IGNORE skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(newsCategories: List<NewsCategory>): List<Long>

    /**
     * 更新[NewsCategory]
     *
     * @param newsCategories 自定义新闻分类列表
     */
    @Update
    fun updateCategories(newsCategories: List<NewsCategory>)

    /**
     * 更新[NewsCategory]
     */
    @Update
    fun updateCategory(category: NewsCategory)

    /**
     * 删除[NewsCategory]
     *
     * @param newsCategory 自定义新闻分类
     */
    @Delete
    fun delete(vararg newsCategory: NewsCategory)

    /**
     * 获取所有的新闻分类，但不包括已过期的分类
     *
     * @return 新闻分类列表
     */
    @Query("SELECT * FROM NewsCategory WHERE nonExistentMark=0 order by isFixed desc")
    fun getCategories(): List<NewsCategory>

    /**
     * 获取已选中分类id列表
     * @return 已选中分类id列表
     */
    @Query("SELECT id FROM NewsCategory WHERE isSelected=1")
    fun getSelectedCategories(): List<Int>

    /**
     * 获取已选中分类id列表流
     *
     * @return 已选中分类id列表，并使用Flow包裹，以观测表变化
     */
    @Query("SELECT id FROM NewsCategory WHERE isSelected=1")
    fun getLiveSelectedCategories(): Flow<List<Int>>

    /**
     * 更新分类的已选状态字段
     */
    @Query("update NewsCategory set isSelected=:isSelected where id =:categoryId")
    fun updateCategorySelected(categoryId: Int, isSelected: Boolean)
}
