/*
 * Holds one address record, builds display strings from its parts, and moves the record through an
 * Android Parcel. The street line is built from street, number and entrance. The display name adds
 * the city only when that line does not already contain it. The address text prefers the stored
 * address string and falls back to the display name, and the name without city is cut from it.
 * Writing and reading the Parcel must use one fixed field order, and equality uses only a subset
 * of the fields.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant
import java.util.Objects

data class Address(
    val id: String,
    val addressString: String?,
    val street: String?,
    val number: String?,
    val entrance: String?,
    val region: String?,
    val city: String,
    val zone: String?,
    val gpsLat: Double?,
    val gpsLng: Double?,
    val lastUsed: Instant?,
    val locationTypes: List<LocationType>,
    val addressProperties: List<AddressProperty>,
    val isNational: Boolean) : Parcelable {
    val displayName: String
        get() {
            // The city is dropped on any substring match: street "Lundvägen" with city "Lund"
            // shows only "Lundvägen", while "Storgatan 5" with city "Lund" gives "Storgatan 5
            // Lund"; trim removes the space left when the city or the street line is empty.
            val displayCity = if (streetLine.contains(city)) null else city
            return "$streetLine ${displayCity.orEmpty()}".trim()
        }


    val streetLine: String
        get() {
            // A blank number or entrance adds nothing, and the others get a leading space, with
            // the entrance uppercased: street "Storgatan", number "12", entrance "b" gives
            // "Storgatan 12 B".
            val numberString = number.let {
                if(it.isNullOrBlank()) { "" } else { " $it" }
            }
            val entranceString = entrance.let {
                if(it.isNullOrBlank()) { "" } else { " ${it.uppercase()}" }
            }
            return "${street.orEmpty()}$numberString$entranceString"
        }

    val addressText: String
        get() = addressString.let {
            // Only null or empty falls back to displayName; a whitespace-only addressString is
            // returned unchanged.
            if (it.isNullOrEmpty()) { displayName } else { it }
        }

    val nameWithoutCity: String
        get() {
            val trimmed = addressText.trim()
            // The match is tested on the trimmed text but the cut uses the untrimmed text at the
            // first occurrence of the city: "Storgatan 5, Lund" with city "Lund" gives "Storgatan
            // 5,".
            return if(trimmed.contains(city)) {
                addressText.substring(0, addressText.indexOf(city)).trim()
            } else {
                trimmed
            }
        }

    val cityName: String
        get() = city

    val position: Position?
        get() {
            // Yields a Position only when both coordinates are present, otherwise null.
            return gpsLat?.let {
                gpsLng?.let {
                    Position(gpsLat, gpsLng)
                }
            }
        }

    fun hasNoAddressOrStreetType(): Boolean {
        // True when no location type has key "ADDRESS" or "STREET", including when the list is
        // empty.
        return !locationTypes.any {setOf("ADDRESS", "STREET").contains(it.key)}
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only id, street, number, entrance and city are compared.
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other is Address) {
            return other.id == this.id &&
                    other.street == this.street &&
                    other.number == this.number &&
                    other.entrance == this.entrance &&
                    other.city == this.city
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same five fields that equals compares, so equal addresses get equal hashes.
        return Objects.hash(id, street, number, entrance, city)
    }

    class AddressCreator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // Reads fields in exactly the order writeToParcel writes them; id and city are
            // asserted non-null, and each coordinate is read only when its preceding flag int is
            // non-zero.
            return Address(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readSerializable() as Instant?,
                mutableListOf<LocationType>().apply {
                    // The count written before each list says how many items to read back.
                    repeat(parcel.readInt()) {
                        add(LocationType.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<AddressProperty>().apply {
                    repeat(parcel.readInt()) {
                        add(AddressProperty.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "Address(id=$id, addressString=$addressString, street=$street, number=$number, entrance=$entrance, region=$region, city=$city, zone=$zone, gpsLat=$gpsLat, gpsLng=$gpsLng, lastUsed=$lastUsed, locationTypes=$locationTypes, addressProperties=$addressProperties, isNational=$isNational)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(addressString)
        parcel.writeString(street)
        parcel.writeString(number)
        parcel.writeString(entrance)
        parcel.writeString(region)
        parcel.writeString(city)
        parcel.writeString(zone)
        // A flag int of 0 or 1 comes before each coordinate, because writeDouble cannot carry a
        // null.
        if(gpsLat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(gpsLat)
        }
        if(gpsLng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(gpsLng)
        }
        // The Instant is written as a Serializable and read back with a cast to Instant?.
        parcel.writeSerializable(lastUsed)
        parcel.writeInt(locationTypes.size)
        for(type in locationTypes) {
            // Only the key is written, so LocationType.CREATOR must read back exactly what
            // writeToParcel writes.
            type.writeToParcel(parcel, flags)
        }
        parcel.writeInt(addressProperties.size)
        for(property in addressProperties) {
            property.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as 1 or 0 and read back as "not zero".
        parcel.writeInt(if(isNational) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable machinery looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = AddressCreator()
    }
}
