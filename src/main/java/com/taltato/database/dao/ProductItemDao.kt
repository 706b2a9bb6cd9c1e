/*
 * Room access to the ProductItem table: list every product, and insert or delete one or more
 * ProductItem rows per call, with deletes matched by primary key.
 */
package com.taltato.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.taltato.database.entity.ProductItem

@Dao
interface ProductItemDao {

    @Query("select * from ProductItem")
    fun getAllProductItem(): List<ProductItem>

    @Insert
    fun insertProductItem(vararg productItem: ProductItem)

    @Delete
    fun deleteProductItem(vararg productItem: ProductItem)

}
