/*
 * Room access for three tables: logged events, products and per-day app use time. Events go in
 * with duplicate keys ignored, are read back in batches filtered by the behavior flag and removed
 * with the same list. Use-time rows are written with overwrite-on-conflict and looked up by their
 * day string. The two default methods run several generated calls in sequence without a
 * transaction.
 */
package com.taltato.event.log.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.taltato.event.log.database.entity.EventEntity
import com.taltato.event.log.database.entity.ProductEntity
import com.taltato.event.log.database.entity.UseTimeEntity
import com.taltato.link.bluetooth.sdk.util.Logger

@Dao
interface EventDao {

    /**
     * At most 1000 rows come back per call, so a larger backlog needs repeated read-then-delete
     * rounds. New rows match only `true`, since EventEntity sets that default.
     */
    @Query("SELECT * FROM event WHERE event_behavior = :behavior limit 1000")
    fun getEvents(behavior: Boolean): List<EventEntity>

    @Query("select count(*) from event")
    fun getEventCount(): Int

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addNewEvent(events: EventEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addNewEvents(events: List<EventEntity>)

    @Delete
    fun deleteEventList(events: List<EventEntity>)

    @Insert
    fun addNewProduct(product: ProductEntity)

    fun addNewProductWithEvent(
        event: EventEntity
    ) {
        addNewEvent(event)
        // The count is a second query run after the insert, so it already includes the new row.
        Logger.i("write total:${getEventCount()},newEvent $event")
    }

    fun addNewProductWithEvents(
        product: ProductEntity,
        events: List<EventEntity>
    ) {
        // The product is inserted first with Room's default abort strategy, so a clashing product
        // throws before any event is written.
        addNewProduct(product)
        addNewEvents(events)
    }

    /**
     * A row whose primary key already exists is replaced, not kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addUseTime(user: UseTimeEntity)

    @Delete
    fun deleteAppUseTime(entity: UseTimeEntity)

    @Query("SELECT * FROM app_use_time WHERE today = :today limit 1")
    fun getAppUseTime(today: String): UseTimeEntity?

    @get:Query("SELECT * FROM app_use_time LIMIT 50")
    val allAppUseTime: MutableList<UseTimeEntity>

}
