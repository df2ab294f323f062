/*
 * Makes the app.network.logging enum-list serializer available in this package and passes the
 * element serializer through unchanged.
 */
package remote.entity

import kotlinx.serialization.KSerializer

class EnumListSerializer<T : Enum<T>>(serializer: KSerializer<T>) :
    app.network.logging.EnumListSerializer<T>(serializer)
