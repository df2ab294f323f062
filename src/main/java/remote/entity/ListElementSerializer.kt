/*
 * Another EnumListSerializer subclass over one enum's element serializer, adding no members.
 */
package remote.entity

import app.network.logging.EnumListSerializer
import kotlinx.serialization.KSerializer

class ListElementSerializer<T : Enum<T>>(
    serializer: KSerializer<T>
) : EnumListSerializer<T>(serializer)
