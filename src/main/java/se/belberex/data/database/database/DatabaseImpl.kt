/*
 * Defines the database entry point and its schema. Two extension functions on any KClass hand out
 * the Schema object and build a DatabaseImpl, which wires one query object per table to a single
 * SqlDriver. All query objects receive the same driver and this instance, and the instance extends
 * TransacterImpl on that driver, so they share one connection source and one transaction
 * mechanism. Schema.create lays down the tables of a fresh database at version 40. migrate
 * upgrades an older file by running, in ascending order, every versioned block whose threshold
 * lies between the old and the new version.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

import kotlin.reflect.KClass

import se.belberex.data.database.Database

/**
 * The receiver is never read. Whatever class this is called on, the result is the single
 * DatabaseImpl.Schema object, so String::class.schema and Database::class.schema return the same
 * schema.
 */
val KClass<*>.schema: SqlDriver.Schema
    get() {
        return DatabaseImpl.Schema
    }

/**
 * Also ignores its receiver. It takes the driver plus one adapter bundle for each of five tables
 * and returns the instance typed only as Database. No Partner bundle is taken, which matches the
 * constructor.
 */
fun KClass<*>.newInstance(
    driver: SqlDriver,
    DiscountAdapter: Discount.Adapter,
    StoredAddressAdapter: StoredAddress.Adapter,
    StoredCarTypeStatusAdapter: StoredCarTypeStatus.Adapter,
    StoredPaymentCardAdapter: StoredPaymentCard.Adapter,
    StoredPaymentMethodAdapter: StoredPaymentMethod.Adapter
): Database {
    // The arguments are positional and follow the constructor's parameter order. Each nested
    // Adapter is a distinct type, so handing, say, the address bundle to the discount slot fails
    // to compile instead of failing at run time.
    return DatabaseImpl(driver, DiscountAdapter, StoredAddressAdapter, StoredCarTypeStatusAdapter,
        StoredPaymentCardAdapter, StoredPaymentMethodAdapter)
}

/**
 * Internal, so callers outside this module see only the Database interface that newInstance
 * returns. The adapter bundles stay as internal properties, reachable by module code that holds
 * this instance, and the query objects below are each given this instance.
 */
internal class DatabaseImpl(
  driver: SqlDriver,
  internal val discountAdapter: Discount.Adapter,
  internal val storedAddressAdapter: StoredAddress.Adapter,
  internal val storedCarTypeStatusAdapter: StoredCarTypeStatus.Adapter,
  internal val storedPaymentCardAdapter: StoredPaymentCard.Adapter,
  internal val storedPaymentMethodAdapter: StoredPaymentMethod.Adapter,
) : TransacterImpl(driver), Database {
  /**
   * The query objects are created eagerly while this constructor runs, and each receives this
   * instance and the same driver. Constructor properties are assigned before body initializers
   * run, so the adapter properties are already set when these constructors receive this.
   */
  public override val discountQueries: DiscountQueriesImpl = DiscountQueriesImpl(this, driver)

  /**
   * Built like the other query objects, but no Partner adapter bundle exists here, just as the
   * Partner table has no column needing one.
   */
  public override val partnerQueries: PartnerQueriesImpl = PartnerQueriesImpl(this, driver)

  /**
   * The declared types are the concrete Impl classes, which are narrower than the interface
   * members they override. Module code holding a DatabaseImpl can therefore reach Impl-only
   * members without a cast.
   */
  public override val storedAddressQueries: StoredAddressQueriesImpl =
      StoredAddressQueriesImpl(this, driver)

  /**
   * Constructed the same way as its neighbours. Changing the driver or the database reference for
   * one query object would split it off from the shared transaction handling.
   */
  public override val storedCarTypeStatusQueries: StoredCarTypeStatusQueriesImpl =
      StoredCarTypeStatusQueriesImpl(this, driver)

  public override val storedPaymentCardQueries: StoredPaymentCardQueriesImpl =
      StoredPaymentCardQueriesImpl(this, driver)

  public override val storedPaymentMethodQueries: StoredPaymentMethodQueriesImpl =
      StoredPaymentMethodQueriesImpl(this, driver)

  /**
   * Implements SqlDriver.Schema. version, create and migrate are the three members a driver uses
   * to set up a new database file or upgrade an old one.
   */
  public object Schema : SqlDriver.Schema {
    // The current schema version. Every migrate block tests a threshold N with oldVersion <= N &&
    // newVersion > N, and the highest N is 39, so moving to 40 runs that block last. Raising this
    // number needs a matching new block; without one, databases already at the old version receive
    // no changes.
    public override val version: Int
      get() = 40

    // Builds a fresh database directly at the current version and does not call migrate. It issues
    // six CREATE TABLE statements and no views. Each table has its latest shape; for example,
    // StoredAddress here equals the table the 39 block builds.
    public override fun create(driver: SqlDriver): Unit {
      // The unique key covers street, number, entrance and city. SQLite treats NULLs in a UNIQUE
      // constraint as distinct, so two rows with a NULL street and the same city both insert. Only
      // rows that match on all four values, with none of them NULL, conflict.
      driver.execute(null, """
          |CREATE TABLE StoredAddress (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    addressString TEXT,
          |    street TEXT,
          |    number TEXT,
          |    entrance TEXT,
          |    city TEXT NOT NULL,
          |    region TEXT,
          |    zone TEXT,
          |    gpsLat TEXT,
          |    gpsLng TEXT,
          |    lastUsed INTEGER,
          |    locationTypes TEXT,
          |    addressProperties TEXT DEFAULT NULL,
          |    national INTEGER DEFAULT 0 NOT NULL,
          |    UNIQUE (street, number, entrance, city)
          |)
          """.trimMargin(), 0)
      // organisationId must be present, but no constraint makes it unique, so the same
      // organisationId can be stored twice. sveaMember defaults to 0 and rejects NULL.
      driver.execute(null, """
          |CREATE TABLE Partner (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    organisationId TEXT NOT NULL,
          |    name TEXT,
          |    city TEXT,
          |    phoneNumber TEXT,
          |    info TEXT,
          |    sveaMember INTEGER DEFAULT 0 NOT NULL
          |)
          """.trimMargin(), 0)
      // externalId is unique but nullable. Any number of cards without an externalId can coexist,
      // while a second card with an existing externalId is rejected. status defaults to the text
      // 'Valid' when an insert omits it. expiryDate is TEXT here, whereas StoredPaymentMethod
      // stores it as INTEGER.
      driver.execute(null, """
          |CREATE TABLE StoredPaymentCard (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    externalId TEXT UNIQUE,
          |    userId INTEGER,
          |    externalUserId INTEGER,
          |    current INTEGER DEFAULT 0 NOT NULL,
          |    status TEXT DEFAULT 'Valid' NOT NULL,
          |    maskedAccount TEXT,
          |    cardType TEXT,
          |    expiryDate TEXT
          |)
          """.trimMargin(), 0)
      // The line beginning with -- is an SQL comment inside the statement, and SQLite skips it.
      // The database therefore stores availability as plain TEXT.
      driver.execute(null, """
          |CREATE TABLE StoredCarTypeStatus (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    carType TEXT NOT NULL,
          |    enabled INTEGER DEFAULT 0 NOT NULL,
          |--     availability TEXT AS Availability,
          |    availability TEXT,
          |    updatedAt INTEGER
          |)
          """.trimMargin(), 0)
      // Follows the same pattern as StoredPaymentCard, except that externalId and expiryDate are
      // INTEGER. referenceRequired, destinationRequired and current default to 0 and reject NULL,
      // so inserts may omit them but may not set them to NULL.
      driver.execute(null, """
          |CREATE TABLE StoredPaymentMethod (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    externalId INTEGER UNIQUE,
          |    userId INTEGER,
          |    externalUserId INTEGER,
          |    type TEXT NOT NULL,
          |    label TEXT,
          |    name TEXT,
          |    number INTEGER,
          |    password TEXT,
          |    reference TEXT,
          |    referenceRequired INTEGER DEFAULT 0 NOT NULL,
          |    destinationRequired INTEGER DEFAULT 0 NOT NULL,
          |    current INTEGER DEFAULT 0 NOT NULL,
          |    status TEXT DEFAULT 'Valid' NOT NULL,
          |    expiryDate INTEGER
          |)
          """.trimMargin(), 0)
      // Mirrors the Discount class. type and status are TEXT, passed through Discount.Adapter's
      // String adapters. expiryDate is INTEGER, matching that bundle's Long adapter. amount is
      // INTEGER, read as Int. Unlike the payment tables, externalId is NOT NULL but carries no
      // UNIQUE constraint.
      driver.execute(null, """
          |CREATE TABLE Discount (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    externalId TEXT NOT NULL,
          |    userId INTEGER,
          |    title TEXT,
          |    description TEXT,
          |    amount INTEGER NOT NULL,
          |    type TEXT NOT NULL,
          |    expiryDate INTEGER,
          |    status TEXT NOT NULL
          |)
          """.trimMargin(), 0)
    }

    // Runs, from top to bottom, every block whose threshold N satisfies oldVersion <= N <
    // newVersion. For example, 35 to 40 runs the blocks for 35, 36, 37, 38 and 39 and skips 32 to
    // 34, while 39 to 40 runs only the last one. The order matters because later blocks drop and
    // rebuild views and tables that earlier blocks made. An old version below 32 still enters the
    // 32 block, which expects the earlier tables to exist. Statements go through the driver one by
    // one, and nothing in this method opens a transaction.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int,
    ): Unit {
      // Moves each earlier table to its Stored-prefixed name: it creates the new table, copies
      // rows where a copy is made, then drops the old table. Only the Booking and Address rows are
      // copied. CarTypeStatus, PaymentCard, PaymentMethod and User are dropped after an empty
      // replacement is created. The booking view comes last, after every table it reads.
      if (oldVersion <= 32 && newVersion > 32) {
        // Keeps the Booking layout, except that the flightNumber column is replaced by flightInfo.
        // jobId is unique but nullable, while userId, pickupAddressId, carType, status and
        // priceType are required.
        driver.execute(null, """
            |CREATE TABLE StoredBooking (
            |        _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
            |        jobId INTEGER UNIQUE,
            |        userId INTEGER NOT NULL,
            |        passengerName TEXT,
            |        passengerPhone TEXT,
            |        orderToken TEXT,
            |        dateTime INTEGER,
            |        paymentMethodId INTEGER,
            |        pickupAddressId INTEGER NOT NULL,
            |        destinationAddressId INTEGER,
            |        prebook INTEGER DEFAULT 0 NOT NULL,
            |        carType TEXT NOT NULL,
            |        extras TEXT,
            |        status INTEGER NOT NULL,
            |        etaString TEXT,
            |        vehicleNumber TEXT,
            |        priceType TEXT NOT NULL,
            |        fare TEXT,
            |        flightInfo TEXT,
            |        message TEXT,
            |        reference TEXT,
            |        partnerId INTEGER,
            |        discountId INTEGER,
            |        rating TEXT,
            |        receiptStatus TEXT,
            |        paymentCardId INTEGER,
            |        refundStatus TEXT
            |)
            """.trimMargin(), 0)

        // Copies through explicit column lists on both sides, so flightNumber lands in flightInfo.
        // Each booking keeps its _id, so any id held elsewhere still names the same booking. Rows
        // whose orderToken is NULL are not copied and are gone once Booking is dropped.
        driver.execute(null, """
                |INSERT INTO StoredBooking (_id, jobId, userId, passengerName, passengerPhone, orderToken, dateTime, paymentMethodId, pickupAddressId, destinationAddressId, prebook, carType, extras, status, etaString, vehicleNumber, priceType, fare, flightInfo, message, reference, partnerId, discountId, rating, receiptStatus, paymentCardId, refundStatus)
            |    SELECT _id, jobId, userId, passengerName, passengerPhone, orderToken, dateTime, paymentMethodId, pickupAddressId, destinationAddressId, prebook, carType, extras, status, etaString, vehicleNumber, priceType, fare, flightNumber, message, reference, partnerId, discountId, rating, receiptStatus, paymentCardId, refundStatus FROM Booking
            |    WHERE orderToken IS NOT NULL""".trimMargin(), 0)

        // Runs only after the copy. Swapping these two steps would lose every booking.
        driver.execute(null, """DROP TABLE Booking""", 0)

        // This StoredAddress has a required region, a postalCode column, and a unique key on
        // region instead of city. The 39 block later replaces it with the city-based shape that
        // create uses.
        driver.execute(null, """
                            |CREATE TABLE StoredAddress (
                            |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                            |    addressString TEXT,
                            |    street TEXT,
                            |    number TEXT,
                            |    entrance TEXT,
                            |    region TEXT NOT NULL,
                            |    postalCode TEXT,
                            |    zone TEXT,
                            |    gpsLat TEXT,
                            |    gpsLng TEXT,
                            |    lastUsed INTEGER,
                            |    locationTypes TEXT,
                            |    addressProperties TEXT DEFAULT NULL,
                            |    national INTEGER DEFAULT 0 NOT NULL,
                            |    UNIQUE (street, number, entrance, region)
                            |)""".trimMargin(), 0)

        // SELECT * feeds the listed target columns by position, so Address must supply exactly
        // these thirteen values in this order. With OR REPLACE, when a later row matches a stored
        // one on street, number, entrance and region, the stored row is deleted and the later row
        // is kept with its own _id. addressProperties is not listed, so it takes its default of
        // NULL.
        driver.execute(null, """
                                    |INSERT OR REPLACE INTO StoredAddress (_id, addressString, street, number, entrance, region, postalCode, zone, gpsLat, gpsLng, lastUsed, locationTypes, national)
                                    |    SELECT * FROM Address""".trimMargin(), 0)

        // Dropped only after its rows are in StoredAddress.
        driver.execute(null, "DROP TABLE Address", 0)

        // Starts empty, because the CarTypeStatus rows are not copied before the old table is
        // dropped next.
        driver.execute(null, """
                |CREATE TABLE StoredCarTypeStatus (
                |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                |    carType TEXT NOT NULL,
                |    enabled INTEGER DEFAULT 0 NOT NULL,
                |    availability TEXT,
                |    updatedAt INTEGER
                |)
            """.trimMargin(), 0)

        // Any rows still in CarTypeStatus are discarded here.
        driver.execute(null, "DROP TABLE CarTypeStatus", 0)

        // Has the same shape as in create. It starts empty because PaymentCard is dropped without
        // a copy.
        driver.execute(null, """
                |CREATE TABLE StoredPaymentCard (
                |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                |    externalId TEXT UNIQUE,
                |    userId INTEGER,
                |    externalUserId INTEGER,
                |    current INTEGER DEFAULT 0 NOT NULL,
                |    status TEXT DEFAULT 'Valid' NOT NULL,
                |    maskedAccount TEXT,
                |    cardType TEXT,
                |    expiryDate TEXT
                |)""".trimMargin(), 0)

        driver.execute(null, "DROP TABLE PaymentCard", 0)

        // Has the same shape as in create. The PaymentMethod rows are not carried over.
        driver.execute(null, """
                                    |CREATE TABLE StoredPaymentMethod (
                                    |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                                    |    externalId INTEGER UNIQUE,
                                    |    userId INTEGER,
                                    |    externalUserId INTEGER,
                                    |    type TEXT NOT NULL,
                                    |    label TEXT,
                                    |    name TEXT,
                                    |    number INTEGER,
                                    |    password TEXT,
                                    |    reference TEXT,
                                    |    referenceRequired INTEGER DEFAULT 0 NOT NULL,
                                    |    destinationRequired INTEGER DEFAULT 0 NOT NULL,
                                    |    current INTEGER DEFAULT 0 NOT NULL,
                                    |    status TEXT DEFAULT 'Valid' NOT NULL,
                                    |    expiryDate INTEGER
                                    |)""".trimMargin(), 0)

        driver.execute(null, "DROP TABLE PaymentMethod", 0)

        // userId is unique and required. Bookings refer to a user through this table's local _id,
        // as the view's join on User._id shows.
        driver.execute(null, """
                |CREATE TABLE StoredUser (
                |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                |    userId INTEGER UNIQUE NOT NULL,
                |    userName TEXT,
                |    firstName TEXT,
                |    lastName TEXT,
                |    phoneNumber TEXT,
                |    current INTEGER DEFAULT 0 NOT NULL,
                |    creditCardSecurity INTEGER DEFAULT 0 NOT NULL
                |)""".trimMargin(), 0)

        driver.execute(null, "DROP TABLE User", 0)

        // Flattens one booking together with its user, payment method, pickup and destination
        // addresses, partner, discount and payment card into a single row. Joined columns get
        // prefixed aliases because StoredAddress appears twice and several tables share names such
        // as _id and status. The inner joins on User and pickup exclude any booking that lacks
        // either row. The other joins are LEFT joins, so a missing optional row yields NULLs in
        // its columns.
        driver.execute(null, """
                |CREATE VIEW JoinedStoredBooking AS
                |SELECT
                |    Booking._id,
                |    Booking.jobId,
                |    Booking.userId,
                |    Booking.passengerName,
                |    Booking.passengerPhone,
                |    Booking.orderToken,
                |    Booking.dateTime,
                |    Booking.paymentMethodId,
                |    Booking.pickupAddressId,
                |    Booking.destinationAddressId,
                |    Booking.prebook,
                |    Booking.carType,
                |    Booking.extras,
                |    Booking.status,
                |    Booking.etaString,
                |    Booking.vehicleNumber,
                |    Booking.priceType,
                |    Booking.fare,
                |    Booking.flightInfo,
                |    Booking.message,
                |    Booking.reference,
                |    Booking.partnerId,
                |    Booking.discountId,
                |    Booking.rating,
                |    Booking.receiptStatus,
                |    Booking.paymentCardId,
                |    Booking.refundStatus,
                |    User._id AS user_id,
                |    User.userId AS userUserId,
                |    User.userName AS userUserName,
                |    User.firstName AS userFirstName,
                |    User.lastName AS userLastName,
                |    User.phoneNumber AS userPhoneNumber,
                |    User.current AS userCurrent,
                |    User.creditCardSecurity AS userCreditCardSecurity,
                |    PaymentMethod._id AS paymentMethod_id,
                |    PaymentMethod.externalId AS paymentMethodExternalId,
                |    PaymentMethod.userId AS paymentMethodUserId,
                |    PaymentMethod.externalUserId AS paymentMethodExternalUserId,
                |    PaymentMethod.type AS paymentMethodType,
                |    PaymentMethod.label AS paymentMethodLabel,
                |    PaymentMethod.name AS paymentMethodName,
                |    PaymentMethod.number AS paymentMethodNumber,
                |    PaymentMethod.password AS paymentMethodPassword,
                |    PaymentMethod.reference AS paymentMethodReference,
                |    PaymentMethod.referenceRequired AS paymentMethodReferenceRequired,
                |    PaymentMethod.destinationRequired AS paymentMethodDestinationRequired,
                |    PaymentMethod.current AS paymentMethodCurrent,
                |    PaymentMethod.status AS paymentMethodStatus,
                |    PaymentMethod.expiryDate AS paymentMethodExpiryDate,
                |    pickup._id AS pickup_id,
                |    pickup.addressString AS pickupAddressString,
                |    pickup.street AS pickupStreet,
                |    pickup.number AS pickupNumber,
                |    pickup.entrance AS pickupEntrance,
                |    pickup.region AS pickupRegion,
                |    pickup.postalCode AS pickupPostalCode,
                |    pickup.zone AS pickupZone,
                |    pickup.gpsLat AS pickupGpsLat,
                |    pickup.gpsLng AS pickupGpsLng,
                |    pickup.lastUsed AS pickupLastUsed,
                |    pickup.locationTypes AS pickupLocationTypes,
                |    pickup.addressProperties AS pickupAddressProperties,
                |    pickup.national AS pickupNational,
                |    destination._id AS destination_id,
                |    destination.addressString AS destinationAddressString,
                |    destination.street AS destinationStreet,
                |    destination.number AS destinationNumber,
                |    destination.entrance AS destinationEntrance,
                |    destination.region AS destinationRegion,
                |    destination.postalCode AS destinationPostalCode,
                |    destination.zone AS destinationZone,
                |    destination.gpsLat AS destinationGpsLat,
                |    destination.gpsLng AS destinationGpsLng,
                |    destination.lastUsed AS destinationLastUsed,
                |    destination.locationTypes AS destinationLocationTypes,
                |    destination.addressProperties AS destinationAddressProperties,
                |    destination.national AS destinationNational,
                |    Partner._id AS partnerDatabaseId,
                |    Partner.organisationId,
                |    Partner.name AS partnerName,
                |    Partner.city AS partnerCity,
                |    Partner.phoneNumber AS partnerPhoneNumber,
                |    Partner.info AS partnerInfo,
                |    Partner.sveaMember AS partnerSveaMember,
                |    Discount._id AS discountDatabaseId,
                |    Discount.externalId AS discountExternalId,
                |    Discount.userId AS discountUserId,
                |    Discount.title AS discountTitle,
                |    Discount.description AS discountDescription,
                |    Discount.amount AS discountAmount,
                |    Discount.type AS discountType,
                |    Discount.expiryDate AS discountExpiryDate,
                |    Discount.status AS discountStatus,
                |    PaymentCard._id AS paymentCard_id,
                |    PaymentCard.externalId AS paymentCardExternalId,
                |    PaymentCard.userId AS paymentCardUserId,
                |    PaymentCard.externalUserId AS paymentCardExternalUserId,
                |    PaymentCard.current AS paymentCardCurrent,
                |    PaymentCard.status AS paymentCardStatus,
                |    PaymentCard.maskedAccount AS paymentCardMaskedAccount,
                |    PaymentCard.cardType AS paymentCardCardType,
                |    PaymentCard.expiryDate AS paymentCardExpiryDate
                |FROM StoredBooking AS Booking
                |JOIN StoredUser AS User ON User._id = Booking.userId
                |LEFT JOIN StoredPaymentMethod AS PaymentMethod ON PaymentMethod._id = paymentMethodId
                |JOIN StoredAddress AS pickup ON pickup._id = pickupAddressId
                |LEFT JOIN StoredAddress AS destination ON destination._id = destinationAddressId
                |LEFT JOIN Partner AS Partner ON Partner._id = partnerId
                |LEFT JOIN Discount AS Discount ON Discount._id = discountId
                |LEFT JOIN StoredPaymentCard AS PaymentCard ON PaymentCard._id = paymentCardId""".trimMargin(), 0)
      }
      // Turns empty text into NULL in three optional StoredBooking columns. For example, a fare of
      // '' becomes NULL, while ' ' or any other non-empty value is left unchanged. Running it
      // again changes nothing, because no '' values remain.
      if (oldVersion <= 33 && newVersion > 33) {
        driver.execute(null, """
                |UPDATE StoredBooking
                |SET fare = NULL
                |WHERE fare = ''""".trimMargin(), 0)

        driver.execute(null, """
                |UPDATE StoredBooking
                |SET rating = NULL
                |WHERE rating = ''""".trimMargin(), 0)

        driver.execute(null, """
                |UPDATE StoredBooking
                |SET flightInfo = NULL
                |WHERE flightInfo = ''""".trimMargin(), 0)
      }
      // Adds vehiclePlate to bookings. The view names its columns explicitly, so it must be
      // rebuilt to expose the new column. It is dropped first because CREATE VIEW fails while a
      // view of that name exists.
      if (oldVersion <= 34 && newVersion > 34) {
        driver.execute(null, """DROP VIEW JoinedStoredBooking""", 0)

        // No default is given, so existing bookings hold NULL in vehiclePlate.
        driver.execute(null, """ALTER TABLE StoredBooking ADD COLUMN vehiclePlate TEXT""", 0)

        // Identical to the 32 view except for Booking.vehiclePlate after refundStatus. The joins
        // and their inner or LEFT kinds are unchanged.
        driver.execute(null, """
                                |CREATE VIEW JoinedStoredBooking AS
                                |SELECT
                                |    Booking._id,
                                |    Booking.jobId,
                                |    Booking.userId,
                                |    Booking.passengerName,
                                |    Booking.passengerPhone,
                                |    Booking.orderToken,
                                |    Booking.dateTime,
                                |    Booking.paymentMethodId,
                                |    Booking.pickupAddressId,
                                |    Booking.destinationAddressId,
                                |    Booking.prebook,
                                |    Booking.carType,
                                |    Booking.extras,
                                |    Booking.status,
                                |    Booking.etaString,
                                |    Booking.vehicleNumber,
                                |    Booking.priceType,
                                |    Booking.fare,
                                |    Booking.flightInfo,
                                |    Booking.message,
                                |    Booking.reference,
                                |    Booking.partnerId,
                                |    Booking.discountId,
                                |    Booking.rating,
                                |    Booking.receiptStatus,
                                |    Booking.paymentCardId,
                                |    Booking.refundStatus,
                                |    Booking.vehiclePlate,
                                |    User._id AS user_id,
                                |    User.userId AS userUserId,
                                |    User.userName AS userUserName,
                                |    User.firstName AS userFirstName,
                                |    User.lastName AS userLastName,
                                |    User.phoneNumber AS userPhoneNumber,
                                |    User.current AS userCurrent,
                                |    User.creditCardSecurity AS userCreditCardSecurity,
                                |    PaymentMethod._id AS paymentMethod_id,
                                |    PaymentMethod.externalId AS paymentMethodExternalId,
                                |    PaymentMethod.userId AS paymentMethodUserId,
                                |    PaymentMethod.externalUserId AS paymentMethodExternalUserId,
                                |    PaymentMethod.type AS paymentMethodType,
                                |    PaymentMethod.label AS paymentMethodLabel,
                                |    PaymentMethod.name AS paymentMethodName,
                                |    PaymentMethod.number AS paymentMethodNumber,
                                |    PaymentMethod.password AS paymentMethodPassword,
                                |    PaymentMethod.reference AS paymentMethodReference,
                                |    PaymentMethod.referenceRequired AS paymentMethodReferenceRequired,
                                |    PaymentMethod.destinationRequired AS paymentMethodDestinationRequired,
                                |    PaymentMethod.current AS paymentMethodCurrent,
                                |    PaymentMethod.status AS paymentMethodStatus,
                                |    PaymentMethod.expiryDate AS paymentMethodExpiryDate,
                                |    pickup._id AS pickup_id,
                                |    pickup.addressString AS pickupAddressString,
                                |    pickup.street AS pickupStreet,
                                |    pickup.number AS pickupNumber,
                                |    pickup.entrance AS pickupEntrance,
                                |    pickup.region AS pickupRegion,
                                |    pickup.postalCode AS pickupPostalCode,
                                |    pickup.zone AS pickupZone,
                                |    pickup.gpsLat AS pickupGpsLat,
                                |    pickup.gpsLng AS pickupGpsLng,
                                |    pickup.lastUsed AS pickupLastUsed,
                                |    pickup.locationTypes AS pickupLocationTypes,
                                |    pickup.addressProperties AS pickupAddressProperties,
                                |    pickup.national AS pickupNational,
                                |    destination._id AS destination_id,
                                |    destination.addressString AS destinationAddressString,
                                |    destination.street AS destinationStreet,
                                |    destination.number AS destinationNumber,
                                |    destination.entrance AS destinationEntrance,
                                |    destination.region AS destinationRegion,
                                |    destination.postalCode AS destinationPostalCode,
                                |    destination.zone AS destinationZone,
                                |    destination.gpsLat AS destinationGpsLat,
                                |    destination.gpsLng AS destinationGpsLng,
                                |    destination.lastUsed AS destinationLastUsed,
                                |    destination.locationTypes AS destinationLocationTypes,
                                |    destination.addressProperties AS destinationAddressProperties,
                                |    destination.national AS destinationNational,
                                |    Partner._id AS partnerDatabaseId,
                                |    Partner.organisationId,
                                |    Partner.name AS partnerName,
                                |    Partner.city AS partnerCity,
                                |    Partner.phoneNumber AS partnerPhoneNumber,
                                |    Partner.info AS partnerInfo,
                                |    Partner.sveaMember AS partnerSveaMember,
                                |    Discount._id AS discountDatabaseId,
                                |    Discount.externalId AS discountExternalId,
                                |    Discount.userId AS discountUserId,
                                |    Discount.title AS discountTitle,
                                |    Discount.description AS discountDescription,
                                |    Discount.amount AS discountAmount,
                                |    Discount.type AS discountType,
                                |    Discount.expiryDate AS discountExpiryDate,
                                |    Discount.status AS discountStatus,
                                |    PaymentCard._id AS paymentCard_id,
                                |    PaymentCard.externalId AS paymentCardExternalId,
                                |    PaymentCard.userId AS paymentCardUserId,
                                |    PaymentCard.externalUserId AS paymentCardExternalUserId,
                                |    PaymentCard.current AS paymentCardCurrent,
                                |    PaymentCard.status AS paymentCardStatus,
                                |    PaymentCard.maskedAccount AS paymentCardMaskedAccount,
                                |    PaymentCard.cardType AS paymentCardCardType,
                                |    PaymentCard.expiryDate AS paymentCardExpiryDate
                                |FROM StoredBooking AS Booking
                                |JOIN StoredUser AS User ON User._id = Booking.userId
                                |LEFT JOIN StoredPaymentMethod AS PaymentMethod ON PaymentMethod._id = paymentMethodId
                                |JOIN StoredAddress AS pickup ON pickup._id = pickupAddressId
                                |LEFT JOIN StoredAddress AS destination ON destination._id = destinationAddressId
                                |LEFT JOIN Partner AS Partner ON Partner._id = partnerId
                                |LEFT JOIN Discount AS Discount ON Discount._id = discountId
                                |LEFT JOIN StoredPaymentCard AS PaymentCard ON PaymentCard._id = paymentCardId""".trimMargin(), 0)
      }
      // Adds ordered intermediate stops, each linking a booking to an address. It also adds a view
      // that renders each stop's address as a single text value.
      if (oldVersion <= 35 && newVersion > 35) {
        driver.execute(null, """
                |CREATE TABLE StoredIntermediateStop (
                |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                |    bookingId INTEGER,
                |    addressId INTEGER,
                |    stopIndex INTEGER NOT NULL,
                |    FOREIGN KEY (bookingId)
                |        REFERENCES StoredBooking(_id)
                |        ON DELETE CASCADE
                |        ON UPDATE CASCADE,
                |    FOREIGN KEY (addressId)
                |        REFERENCES StoredAddress(_id)
                |        ON DELETE CASCADE
                |        ON UPDATE CASCADE
                |)""".trimMargin(), 0)

        // Builds one string per stop by joining the address fields with '¶'. Each nullable field
        // is wrapped in COALESCE(..., 'NULL') because in SQLite any || with NULL makes the whole
        // result NULL; the placeholder keeps every field in its slot. For example, _id 7 with a
        // NULL addressString and street 'Main' starts '7¶NULL¶Main¶'. Splitting on '¶' gives 14
        // fields. A stored '¶' or a real value 'NULL' cannot be told apart from the separator or
        // the placeholder.
        driver.execute(null, """
                |CREATE VIEW JoinedIntermediateStop AS
                |SELECT booking._id AS bookingId,
                |       address._id || '¶' ||
                |       COALESCE(address.addressString, 'NULL') || '¶' ||
                |       COALESCE(address.street, 'NULL') || '¶' ||
                |       COALESCE(address.number, 'NULL') || '¶' ||
                |       COALESCE(address.entrance, 'NULL') || '¶' ||
                |       COALESCE(address.region, 'NULL') || '¶' ||
                |       COALESCE(address.postalCode, 'NULL') || '¶' ||
                |       COALESCE(address.zone, 'NULL') || '¶' ||
                |       COALESCE(address.gpsLat, 'NULL') || '¶' ||
                |       COALESCE(address.gpsLng, 'NULL') || '¶' ||
                |       COALESCE(address.lastUsed, 'NULL') || '¶' ||
                |       COALESCE(address.locationTypes, 'NULL') || '¶' ||
                |       COALESCE(address.addressProperties, 'NULL') || '¶' ||
                |       COALESCE(address.national, 'NULL')
                |       AS concatenatedData
                |    FROM StoredAddress address
                |        JOIN StoredIntermediateStop bookingStop
                |            ON bookingStop.addressId = address._id
                |        JOIN StoredBooking booking
                |            ON bookingStop.bookingId = booking._id""".trimMargin(), 0)
      }
      // Rebuilds JoinedStoredBooking so that each booking row also carries all of its intermediate
      // stops in one text column.
      if (oldVersion <= 36 && newVersion > 36) {
        driver.execute(null, """DROP VIEW JoinedStoredBooking""", 0)

        // Adds a LEFT JOIN to JoinedIntermediateStop and GROUP BY Booking._id. A booking with
        // several stops therefore still yields one row, with its stop strings joined by '§' in
        // concatenatedIntermediateStops; a booking with no stops gets NULL. Every other join
        // matches at most one row per booking, so the ungrouped columns are equal across each
        // group. SQLite does not guarantee GROUP_CONCAT order; from the 37 block on, each stop
        // string begins with its stopIndex.
        driver.execute(null, """
                |CREATE VIEW JoinedStoredBooking AS
                |SELECT
                |    Booking._id,
                |    Booking.jobId,
                |    Booking.userId,
                |    Booking.passengerName,
                |    Booking.passengerPhone,
                |    Booking.orderToken,
                |    Booking.dateTime,
                |    Booking.paymentMethodId,
                |    Booking.pickupAddressId,
                |    Booking.destinationAddressId,
                |    Booking.prebook,
                |    Booking.carType,
                |    Booking.extras,
                |    Booking.status,
                |    Booking.etaString,
                |    Booking.vehicleNumber,
                |    Booking.priceType,
                |    Booking.fare,
                |    Booking.flightInfo,
                |    Booking.message,
                |    Booking.reference,
                |    Booking.partnerId,
                |    Booking.discountId,
                |    Booking.rating,
                |    Booking.receiptStatus,
                |    Booking.paymentCardId,
                |    Booking.refundStatus,
                |    Booking.vehiclePlate,
                |    User._id AS user_id,
                |    User.userId AS userUserId,
                |    User.userName AS userUserName,
                |    User.firstName AS userFirstName,
                |    User.lastName AS userLastName,
                |    User.phoneNumber AS userPhoneNumber,
                |    User.current AS userCurrent,
                |    User.creditCardSecurity AS userCreditCardSecurity,
                |    PaymentMethod._id AS paymentMethod_id,
                |    PaymentMethod.externalId AS paymentMethodExternalId,
                |    PaymentMethod.userId AS paymentMethodUserId,
                |    PaymentMethod.externalUserId AS paymentMethodExternalUserId,
                |    PaymentMethod.type AS paymentMethodType,
                |    PaymentMethod.label AS paymentMethodLabel,
                |    PaymentMethod.name AS paymentMethodName,
                |    PaymentMethod.number AS paymentMethodNumber,
                |    PaymentMethod.password AS paymentMethodPassword,
                |    PaymentMethod.reference AS paymentMethodReference,
                |    PaymentMethod.referenceRequired AS paymentMethodReferenceRequired,
                |    PaymentMethod.destinationRequired AS paymentMethodDestinationRequired,
                |    PaymentMethod.current AS paymentMethodCurrent,
                |    PaymentMethod.status AS paymentMethodStatus,
                |    PaymentMethod.expiryDate AS paymentMethodExpiryDate,
                |    pickup._id AS pickup_id,
                |    pickup.addressString AS pickupAddressString,
                |    pickup.street AS pickupStreet,
                |    pickup.number AS pickupNumber,
                |    pickup.entrance AS pickupEntrance,
                |    pickup.region AS pickupRegion,
                |    pickup.postalCode AS pickupPostalCode,
                |    pickup.zone AS pickupZone,
                |    pickup.gpsLat AS pickupGpsLat,
                |    pickup.gpsLng AS pickupGpsLng,
                |    pickup.lastUsed AS pickupLastUsed,
                |    pickup.locationTypes AS pickupLocationTypes,
                |    pickup.addressProperties AS pickupAddressProperties,
                |    pickup.national AS pickupNational,
                |    destination._id AS destination_id,
                |    destination.addressString AS destinationAddressString,
                |    destination.street AS destinationStreet,
                |    destination.number AS destinationNumber,
                |    destination.entrance AS destinationEntrance,
                |    destination.region AS destinationRegion,
                |    destination.postalCode AS destinationPostalCode,
                |    destination.zone AS destinationZone,
                |    destination.gpsLat AS destinationGpsLat,
                |    destination.gpsLng AS destinationGpsLng,
                |    destination.lastUsed AS destinationLastUsed,
                |    destination.locationTypes AS destinationLocationTypes,
                |    destination.addressProperties AS destinationAddressProperties,
                |    destination.national AS destinationNational,
                |    Partner._id AS partnerDatabaseId,
                |    Partner.organisationId,
                |    Partner.name AS partnerName,
                |    Partner.city AS partnerCity,
                |    Partner.phoneNumber AS partnerPhoneNumber,
                |    Partner.info AS partnerInfo,
                |    Partner.sveaMember AS partnerSveaMember,
                |    Discount._id AS discountDatabaseId,
                |    Discount.externalId AS discountExternalId,
                |    Discount.userId AS discountUserId,
                |    Discount.title AS discountTitle,
                |    Discount.description AS discountDescription,
                |    Discount.amount AS discountAmount,
                |    Discount.type AS discountType,
                |    Discount.expiryDate AS discountExpiryDate,
                |    Discount.status AS discountStatus,
                |    PaymentCard._id AS paymentCard_id,
                |    PaymentCard.externalId AS paymentCardExternalId,
                |    PaymentCard.userId AS paymentCardUserId,
                |    PaymentCard.externalUserId AS paymentCardExternalUserId,
                |    PaymentCard.current AS paymentCardCurrent,
                |    PaymentCard.status AS paymentCardStatus,
                |    PaymentCard.maskedAccount AS paymentCardMaskedAccount,
                |    PaymentCard.cardType AS paymentCardCardType,
                |    PaymentCard.expiryDate AS paymentCardExpiryDate,
                |    GROUP_CONCAT(intermediateStop.concatenatedData, '§') AS concatenatedIntermediateStops
                |FROM StoredBooking AS Booking
                |JOIN StoredUser AS User ON User._id = Booking.userId
                |LEFT JOIN StoredPaymentMethod AS PaymentMethod ON PaymentMethod._id = paymentMethodId
                |JOIN StoredAddress AS pickup ON pickup._id = pickupAddressId
                |LEFT JOIN StoredAddress AS destination ON destination._id = destinationAddressId
                |LEFT JOIN Partner AS Partner ON Partner._id = partnerId
                |LEFT JOIN Discount AS Discount ON Discount._id = discountId
                |LEFT JOIN StoredPaymentCard AS PaymentCard ON PaymentCard._id = paymentCardId
                |LEFT JOIN JoinedIntermediateStop AS intermediateStop ON intermediateStop.bookingId = Booking._id
                |GROUP BY Booking._id""".trimMargin(), 0)
      }
      // Prefixes each stop string with its stopIndex, giving 15 fields. For example, stop 0 at
      // address 7 begins '0¶7¶'. JoinedStoredBooking is not dropped here: it reads this view by
      // name and uses only bookingId and concatenatedData, and both keep their names.
      if (oldVersion <= 37 && newVersion > 37) {
        driver.execute(null, """DROP VIEW JoinedIntermediateStop""", 0)

        driver.execute(null, """
                |CREATE VIEW JoinedIntermediateStop AS
                |SELECT booking._id AS bookingId,
                |       bookingStop.stopIndex || '¶' ||
                |       address._id || '¶' ||
                |       COALESCE(address.addressString, 'NULL') || '¶' ||
                |       COALESCE(address.street, 'NULL') || '¶' ||
                |       COALESCE(address.number, 'NULL') || '¶' ||
                |       COALESCE(address.entrance, 'NULL') || '¶' ||
                |       COALESCE(address.region, 'NULL') || '¶' ||
                |       COALESCE(address.postalCode, 'NULL') || '¶' ||
                |       COALESCE(address.zone, 'NULL') || '¶' ||
                |       COALESCE(address.gpsLat, 'NULL') || '¶' ||
                |       COALESCE(address.gpsLng, 'NULL') || '¶' ||
                |       COALESCE(address.lastUsed, 'NULL') || '¶' ||
                |       COALESCE(address.locationTypes, 'NULL') || '¶' ||
                |       COALESCE(address.addressProperties, 'NULL') || '¶' ||
                |       COALESCE(address.national, 'NULL')
                |       AS concatenatedData
                |    FROM StoredAddress address
                |        JOIN StoredIntermediateStop bookingStop
                |            ON bookingStop.addressId = address._id
                |        JOIN StoredBooking booking
                |            ON bookingStop.bookingId = booking._id""".trimMargin(), 0)
      }
      // Rebuilds StoredPaymentCard by copying. It creates a temporary table with the same column
      // definitions as in create, copies every row, drops the original, then renames the copy into
      // place. The rename comes last because the name is taken until the drop.
      if (oldVersion <= 38 && newVersion > 38) {
        driver.execute(null, """
                |CREATE TABLE StoredPaymentCard_Temp (
                |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                |    externalId TEXT UNIQUE,
                |    userId INTEGER,
                |    externalUserId INTEGER,
                |    current INTEGER DEFAULT 0 NOT NULL,
                |    status TEXT DEFAULT 'Valid' NOT NULL,
                |    maskedAccount TEXT,
                |    cardType TEXT,
                |    expiryDate TEXT
                |)""".trimMargin(), 0)

        // SELECT * with no column list copies by position, so the old table's columns must match
        // these nine in count and order. _id values are copied unchanged, which keeps the ids that
        // bookings store in paymentCardId.
        driver.execute(null, """
                |INSERT INTO StoredPaymentCard_Temp
                |SELECT * FROM StoredPaymentCard""".trimMargin(), 0)

        // Runs only after every card is in the temporary table.
        driver.execute(null, """DROP TABLE StoredPaymentCard""", 0)

        // After the rename, the table is again reached by the name that JoinedStoredBooking uses
        // in its LEFT JOIN.
        driver.execute(null, """
                |ALTER TABLE StoredPaymentCard_Temp
                |RENAME TO StoredPaymentCard""".trimMargin(), 0)
      }
      // Reshapes StoredAddress from the region and postalCode layout into the city and region
      // layout that create uses. Both views read StoredAddress, so they are dropped before the
      // table is renamed and replaced. They are recreated at the end over the new columns, with
      // JoinedIntermediateStop first because JoinedStoredBooking joins it.
      if (oldVersion <= 39 && newVersion > 39) {
        driver.execute(null, """DROP VIEW JoinedStoredBooking""", 0)

        // The stop view goes as well, since it reads StoredAddress directly.
        driver.execute(null, """DROP VIEW JoinedIntermediateStop""", 0)

        // Moves the old table aside so the new one can take the name StoredAddress.
        driver.execute(null, """
                |ALTER TABLE StoredAddress
                |RENAME TO StoredAddress_Temp""".trimMargin(), 0)

        // Compared with the table it replaces, city is new and required, region becomes nullable,
        // postalCode is gone, and the unique key uses city instead of region.
        driver.execute(null, """
                |CREATE TABLE StoredAddress (
                |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                |    addressString TEXT,
                |    street TEXT,
                |    number TEXT,
                |    entrance TEXT,
                |    city TEXT NOT NULL,
                |    region TEXT,
                |    zone TEXT,
                |    gpsLat TEXT,
                |    gpsLng TEXT,
                |    lastUsed INTEGER,
                |    locationTypes TEXT,
                |    addressProperties TEXT DEFAULT NULL,
                |    national INTEGER DEFAULT 0 NOT NULL,
                |    UNIQUE (street, number, entrance, city)
                |)""".trimMargin(), 0)

        // Copies by position, not by name. With the table the 32 block built, the columns up to
        // entrance map to themselves, old region goes into city, old postalCode goes into region,
        // and zone onward is unchanged. Old region was NOT NULL, so city is always filled. The old
        // unique key maps onto the new one with the same values, so no row conflicts.
        driver.execute(null, """
                |INSERT INTO StoredAddress
                |SELECT * FROM StoredAddress_Temp""".trimMargin(), 0)

        // Dropped only after every row is in the new table.
        driver.execute(null, """DROP TABLE StoredAddress_Temp""", 0)

        // Keeps the 37 format with 15 fields. Positions 7 and 8 now hold city and region where
        // they held region and postalCode. city is NOT NULL, so it is concatenated without
        // COALESCE.
        driver.execute(null, """
                |CREATE VIEW JoinedIntermediateStop AS
                |SELECT booking._id AS bookingId,
                |       bookingStop.stopIndex || '¶' ||
                |       address._id || '¶' ||
                |       COALESCE(address.addressString, 'NULL') || '¶' ||
                |       COALESCE(address.street, 'NULL') || '¶' ||
                |       COALESCE(address.number, 'NULL') || '¶' ||
                |       COALESCE(address.entrance, 'NULL') || '¶' ||
                |       address.city || '¶' ||
                |       COALESCE(address.region, 'NULL') || '¶' ||
                |       COALESCE(address.zone, 'NULL') || '¶' ||
                |       COALESCE(address.gpsLat, 'NULL') || '¶' ||
                |       COALESCE(address.gpsLng, 'NULL') || '¶' ||
                |       COALESCE(address.lastUsed, 'NULL') || '¶' ||
                |       COALESCE(address.locationTypes, 'NULL') || '¶' ||
                |       COALESCE(address.addressProperties, 'NULL') || '¶' ||
                |       COALESCE(address.national, 'NULL')
                |       AS concatenatedData
                |    FROM StoredAddress address
                |        JOIN StoredIntermediateStop bookingStop
                |            ON bookingStop.addressId = address._id
                |        JOIN StoredBooking booking
                |            ON bookingStop.bookingId = booking._id""".trimMargin(), 0)

        // Recreates the booking view over the new address table, with the same joins, grouping and
        // stop concatenation as the 36 version. For both pickup and destination, the address
        // columns now include city and region, and no postalCode column is selected.
        driver.execute(null, """
                |CREATE VIEW JoinedStoredBooking AS
                |SELECT
                |    Booking._id,
                |    Booking.jobId,
                |    Booking.userId,
                |    Booking.passengerName,
                |    Booking.passengerPhone,
                |    Booking.orderToken,
                |    Booking.dateTime,
                |    Booking.paymentMethodId,
                |    Booking.pickupAddressId,
                |    Booking.destinationAddressId,
                |    Booking.prebook,
                |    Booking.carType,
                |    Booking.extras,
                |    Booking.status,
                |    Booking.etaString,
                |    Booking.vehicleNumber,
                |    Booking.priceType,
                |    Booking.fare,
                |    Booking.flightInfo,
                |    Booking.message,
                |    Booking.reference,
                |    Booking.partnerId,
                |    Booking.discountId,
                |    Booking.rating,
                |    Booking.receiptStatus,
                |    Booking.paymentCardId,
                |    Booking.refundStatus,
                |    Booking.vehiclePlate,
                |    User._id AS user_id,
                |    User.userId AS userUserId,
                |    User.userName AS userUserName,
                |    User.firstName AS userFirstName,
                |    User.lastName AS userLastName,
                |    User.phoneNumber AS userPhoneNumber,
                |    User.current AS userCurrent,
                |    User.creditCardSecurity AS userCreditCardSecurity,
                |    PaymentMethod._id AS paymentMethod_id,
                |    PaymentMethod.externalId AS paymentMethodExternalId,
                |    PaymentMethod.userId AS paymentMethodUserId,
                |    PaymentMethod.externalUserId AS paymentMethodExternalUserId,
                |    PaymentMethod.type AS paymentMethodType,
                |    PaymentMethod.label AS paymentMethodLabel,
                |    PaymentMethod.name AS paymentMethodName,
                |    PaymentMethod.number AS paymentMethodNumber,
                |    PaymentMethod.password AS paymentMethodPassword,
                |    PaymentMethod.reference AS paymentMethodReference,
                |    PaymentMethod.referenceRequired AS paymentMethodReferenceRequired,
                |    PaymentMethod.destinationRequired AS paymentMethodDestinationRequired,
                |    PaymentMethod.current AS paymentMethodCurrent,
                |    PaymentMethod.status AS paymentMethodStatus,
                |    PaymentMethod.expiryDate AS paymentMethodExpiryDate,
                |    pickup._id AS pickup_id,
                |    pickup.addressString AS pickupAddressString,
                |    pickup.street AS pickupStreet,
                |    pickup.number AS pickupNumber,
                |    pickup.entrance AS pickupEntrance,
                |    pickup.city AS pickupRegion,
                |    pickup.region AS pickupRegion,
                |    pickup.zone AS pickupZone,
                |    pickup.gpsLat AS pickupGpsLat,
                |    pickup.gpsLng AS pickupGpsLng,
                |    pickup.lastUsed AS pickupLastUsed,
                |    pickup.locationTypes AS pickupLocationTypes,
                |    pickup.addressProperties AS pickupAddressProperties,
                |    pickup.national AS pickupNational,
                |    destination._id AS destination_id,
                |    destination.addressString AS destinationAddressString,
                |    destination.street AS destinationStreet,
                |    destination.number AS destinationNumber,
                |    destination.entrance AS destinationEntrance,
                |    destination.city AS destinationCity,
                |    destination.region AS destinationRegion,
                |    destination.zone AS destinationZone,
                |    destination.gpsLat AS destinationGpsLat,
                |    destination.gpsLng AS destinationGpsLng,
                |    destination.lastUsed AS destinationLastUsed,
                |    destination.locationTypes AS destinationLocationTypes,
                |    destination.addressProperties AS destinationAddressProperties,
                |    destination.national AS destinationNational,
                |    Partner._id AS partnerDatabaseId,
                |    Partner.organisationId,
                |    Partner.name AS partnerName,
                |    Partner.city AS partnerCity,
                |    Partner.phoneNumber AS partnerPhoneNumber,
                |    Partner.info AS partnerInfo,
                |    Partner.sveaMember AS partnerSveaMember,
                |    Discount._id AS discountDatabaseId,
                |    Discount.externalId AS discountExternalId,
                |    Discount.userId AS discountUserId,
                |    Discount.title AS discountTitle,
                |    Discount.description AS discountDescription,
                |    Discount.amount AS discountAmount,
                |    Discount.type AS discountType,
                |    Discount.expiryDate AS discountExpiryDate,
                |    Discount.status AS discountStatus,
                |    PaymentCard._id AS paymentCard_id,
                |    PaymentCard.externalId AS paymentCardExternalId,
                |    PaymentCard.userId AS paymentCardUserId,
                |    PaymentCard.externalUserId AS paymentCardExternalUserId,
                |    PaymentCard.current AS paymentCardCurrent,
                |    PaymentCard.status AS paymentCardStatus,
                |    PaymentCard.maskedAccount AS paymentCardMaskedAccount,
                |    PaymentCard.cardType AS paymentCardCardType,
                |    PaymentCard.expiryDate AS paymentCardExpiryDate,
                |    GROUP_CONCAT(intermediateStop.concatenatedData, '§') AS concatenatedIntermediateStops
                |FROM StoredBooking AS Booking
                |JOIN StoredUser AS User ON User._id = Booking.userId
                |LEFT JOIN StoredPaymentMethod AS PaymentMethod ON PaymentMethod._id = paymentMethodId
                |JOIN StoredAddress AS pickup ON pickup._id = pickupAddressId
                |LEFT JOIN StoredAddress AS destination ON destination._id = destinationAddressId
                |LEFT JOIN Partner AS Partner ON Partner._id = partnerId
                |LEFT JOIN Discount AS Discount ON Discount._id = discountId
                |LEFT JOIN StoredPaymentCard AS PaymentCard ON PaymentCard._id = paymentCardId
                |LEFT JOIN JoinedIntermediateStop AS intermediateStop ON intermediateStop.bookingId = Booking._id
                |GROUP BY Booking._id""".trimMargin(), 0)
      }
    }
  }
}
