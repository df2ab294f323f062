/*
 * Builds StoredUserData messages by running a Dsl block against a protobuf builder and then
 * building the message.
 */
@file:kotlin.jvm.JvmName("StoredUserDataKtKt")

package se.belberex.data.datastore

@kotlin.jvm.JvmName("-initializestoredUserData")
public fun `storedUserData`(block: StoredUserDataKt.Dsl.() -> Unit): StoredUserData = StoredUserDataKt.Dsl._create(StoredUserData.newBuilder()).apply { block() }._build()
/**
 * Starts from this message's values, so any field the block leaves alone keeps its value.
 */
internal inline fun StoredUserData.copy(block: StoredUserDataKt.Dsl.() -> Unit): StoredUserData = StoredUserDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()
