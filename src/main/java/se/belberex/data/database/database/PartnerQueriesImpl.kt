/*
 * Runs the Partner SQL over a SqlDriver. Reads return Query objects that execute only when read
 * and register in one of four listener lists. Insert and update run at once, then notify the two
 * organisation-id lists so those queries refresh; rowid and changes listeners are never notified
 * here. Mappers read cursor columns by position.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * database is used only to reach the listener lists in notifyQueries; driver runs every statement.
 */
internal class PartnerQueriesImpl(private val database: DatabaseImpl, private val driver: SqlDriver) : TransacterImpl(driver), PartnerQueries {
        /**
         * Holds live get_by_organisation_id queries; insert and update notify this list.
         */
        internal val get_by_organisation_id: MutableList<Query<*>> = copyOnWriteList()

        internal val get_id_for_organisation_id: MutableList<Query<*>> = copyOnWriteList()

        internal val rowid: MutableList<Query<*>> = copyOnWriteList()

        internal val changes: MutableList<Query<*>> = copyOnWriteList()

        /**
         * Columns 0 and 1 use !!, so a NULL there throws; column 6 maps 1L to true and any other
         * value to false.
         */
        override fun <T : Any> get_by_organisation_id(organisationId: String, mapper: (_id: Long, organisationId: String, name: String?, city: String?, phoneNumber: String?, info: String?, sveaMember: Boolean) -> T): Query<T> = Get_by_organisation_idQuery(organisationId) { cursor ->
            mapper(
                cursor.getLong(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getLong(6)!! == 1L
            )
        }

        override fun get_by_organisation_id(organisationId: String): Query<Partner> = get_by_organisation_id(organisationId) { _id: Long, organisationId_: String, name: String?, city: String?, phoneNumber: String?, info: String?, sveaMember: Boolean ->
            Partner(
               _id,
                organisationId_,
                name,
                city,
                phoneNumber,
                info,
                sveaMember
            )
        }

        /**
         * SQLite changes() counts rows touched by the latest INSERT, UPDATE or DELETE, e.g. 0
         * after an update whose _id matched nothing.
         */
        override fun changes(): Query<Long> = Query(-1604935341, changes, driver, "Partner.sq", "changes", "SELECT changes()") { cursor -> cursor.getLong(0)!! }

        /**
         * A duplicate organisationId yields several _id rows; an unknown one yields none.
         */
        override fun get_id_for_organisation_id(organisationId: String): Query<Long> = Get_id_for_organisation_idQuery(organisationId) { cursor -> cursor.getLong(0)!! }

        override fun insert_partner(
            organisationId: String,
            name: String?,
            city: String?,
            phoneNumber: String?,
            info: String?,
            sveaMember: Boolean
        ) {
            driver.execute(-785662798, """INSERT INTO Partner (organisationId, name, city, phoneNumber, info, sveaMember)
                |VALUES (?, ?, ?, ?, ?, ?)""".trimMargin(), 6) {
                bindString(1, organisationId)
                bindString(2, name)
                bindString(3, city)
                bindString(4, phoneNumber)
                bindString(5, info)
                // Boolean stored as 1 or 0, the encoding the mappers decode with == 1L.
                bindLong(6, if (sveaMember) 1L else 0L)
            }
            // Both organisation-id lookups can see different rows after an insert, so their
            // listeners are notified together.
            notifyQueries(-785662798, {database.partnerQueries.get_by_organisation_id + database.partnerQueries.get_id_for_organisation_id})
        }

        /**
         * last_insert_rowid() is per connection and gives 0 before any insert.
         */
        override fun rowid(): Query<Long> = Query(-559654139, rowid, driver, "Partner.sq", "rowid", "SELECT last_insert_rowid()") { cursor -> cursor.getLong(0)!! }

        override fun update_partner(
            organisationId: String,
            name: String?,
            city: String?,
            phoneNumber: String?,
            info: String?,
            sveaMember: Boolean,
            _id: Long
        ) {
            // Rewrites every column, organisationId included, on the row with the matching _id; no
            // match changes nothing.
            driver.execute(-1238621502, """UPDATE Partner
                |SET organisationId=?, name=?, city=?, phoneNumber=?, info=?, sveaMember=?
                |WHERE _id = ?""".trimMargin(), 7) {
                bindString(1, organisationId)
                bindString(2, name)
                bindString(3, city)
                bindString(4, phoneNumber)
                bindString(5, info)
                bindLong(6, if (sveaMember) 1L else 0L)
                bindLong(7, _id)
            }
            // Same lists as insert, since organisationId itself may change here.
            notifyQueries(-1238621502, {database.partnerQueries.get_by_organisation_id + database.partnerQueries.get_id_for_organisation_id})
        }

        /**
         * Stores organisationId so execute can rebind it whenever the query reruns.
         */
        private inner class Get_by_organisation_idQuery<out T : Any>(val organisationId: String, mapper: (SqlCursor) -> T) : Query<T>(get_by_organisation_id, mapper) {
            /**
             * SELECT * ties the mapper's positions to the table's column order.
             */
            override fun execute(): SqlCursor = driver.executeQuery(-129398351, """SELECT * FROM Partner
                |WHERE organisationId = ?""".trimMargin(), 1, {
                bindString(1, organisationId)
            })

            override fun toString(): String = "Partner.sq:get_by_organisation_id"
        }

        /**
         * Registered in the get_id_for_organisation_id list, so it reruns after insert or update.
         */
        private inner class Get_id_for_organisation_idQuery<out T : Any>(val organisationId: String, mapper: (SqlCursor) -> T) : Query<T>(get_id_for_organisation_id, mapper) {
            override fun execute(): SqlCursor = driver.executeQuery(304595071, """SELECT _id FROM Partner
                |WHERE organisationId = ?""".trimMargin(), 1, {
                bindString(1, organisationId)
            })

            override fun toString(): String = "Partner.sq:get_id_for_organisation_id"
        }
    }
