package remote.entity

import kotlinx.serialization.KSerializer

/**
 * The plugin passes the list's element serializer in; all behaviour comes from the base class.
 */
class EnumListSerializer(serializer: KSerializer<*>) :
    app.network.logging.EnumListSerializerBase(serializer)
