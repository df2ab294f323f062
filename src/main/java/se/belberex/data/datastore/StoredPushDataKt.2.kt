package se.belberex.data.datastore

/**
 * Starts from an empty builder, so any field the block leaves alone keeps its protobuf default.
 */
@kotlin.jvm.JvmName("-initializestoredPushData")
public fun `storedPushData`(block: StoredPushDataKt.Dsl.() -> Unit): StoredPushData = StoredPushDataKt.Dsl._create(StoredPushData.newBuilder()).apply { block() }._build()
/**
 * Starts from this message's values, so only fields the block sets change; the receiver itself is
 * unchanged.
 */
internal inline fun StoredPushData.copy(block: StoredPushDataKt.Dsl.() -> Unit): StoredPushData = StoredPushDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()
