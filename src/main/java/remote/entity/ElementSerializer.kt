/*
 * Binds EnumListSerializer to one enum type through that enum's element serializer.
 */
package remote.entity

import app.network.logging.EnumListSerializer
import kotlinx.serialization.KSerializer

class ElementSerializer<T : Enum<T>>(
    serializer: KSerializer<T>
) : EnumListSerializer<T>(serializer)
