/*
 * Holds one titled block of text for the address information sheet.
 */
package ui.modal

data class AddressInfoItem(val addressTitle: String, val infoText: String)
