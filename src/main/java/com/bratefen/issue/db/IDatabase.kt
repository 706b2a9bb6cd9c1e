package com.bratefen.issue.db

/**
 * Storage contract for one item type T; each table class picks its own lookup keys, and the
 * Boolean results report whether the write went through.
 */
interface IDatabase<T> {

    /**
     * add one item to database
     */
    fun addOne(item: T): Boolean

    /**
     * add many items to database
     */
    fun addWithList(list: List<T>?): Boolean

    /**
     * get all data of T in database
     */
    fun getAll(): List<T>

    /**
     * get item by id
     */
    fun getById(id: Int): T?

    /**
     * get item by name
     */
    fun getByName(name: String): Any?

    /**
     * get item by page
     */
    fun getByPage(page: Int): List<T>?

    fun update(item: T): Boolean
    fun removeById(id: Int): Boolean
}
