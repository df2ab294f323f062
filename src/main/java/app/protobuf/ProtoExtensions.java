/*
 * Declares twelve extension descriptors as static constants, built by ExtensionFactory when the
 * class first initializes, and a method that adds each of them to a caller's MessageWriter. Ten
 * descriptors are repeated message extensions whose element type is ExtendableMessage; two are
 * singular, one INT32 and one NestedMessage. Fields and add calls appear in the same order and
 * match one to one, so a new descriptor needs both a field and an add line.
 */
package app.protobuf;

import protomodel.ExtendableMessage;
import protomodel.LocationMessage;
import protomodel.NoteMessage;
import protomodel.PriceMessage;
import protomodel.ProfileMessage;
import protomodel.ProtoRegistry;
import protomodel.RequestMessage;
import protomodel.TripMessage;
import protomodel.VehicleMessage;
import protomodel.ZoneMessage;
import protomodel.ExtendableMessage.Nested.NestedMessage;

import protoruntime.ExtensionFactory;
import protoruntime.FieldTypes;
import protoruntime.MessageWriter;

public abstract class ProtoExtensions {

    /**
     * Singular INT32 declared against the ProtoRegistry default instance under number 151, with 0
     * as the second argument and Integer.class as the boxed value type.
     */
    public static final ExtensionFactory.ExtensionDescriptor countExtension = ExtensionFactory.newSingularExtension(ProtoRegistry.getDefaultInstance(), 0, null, null, 151, FieldTypes.FieldKind.INT32, Integer.class);
    /**
     * Each repeated descriptor pairs a different message's default instance with number 150, so
     * 150 is reused across types; a number is distinct only together with the message it is
     * declared against.
     */
    public static final ExtensionFactory.ExtensionDescriptor requestExtension = ExtensionFactory.newRepeatedExtension(RequestMessage.getDefaultInstance(), ExtendableMessage.getDefaultInstance(), null, 150, FieldTypes.FieldKind.MESSAGE, false, ExtendableMessage.class);
    public static final ExtensionFactory.ExtensionDescriptor locationExtension = ExtensionFactory.newRepeatedExtension(LocationMessage.getDefaultInstance(), ExtendableMessage.getDefaultInstance(), null, 150, FieldTypes.FieldKind.MESSAGE, false, ExtendableMessage.class);
    public static final ExtensionFactory.ExtensionDescriptor vehicleExtension = ExtensionFactory.newRepeatedExtension(VehicleMessage.getDefaultInstance(), ExtendableMessage.getDefaultInstance(), null, 150, FieldTypes.FieldKind.MESSAGE, false, ExtendableMessage.class);
    public static final ExtensionFactory.ExtensionDescriptor tripExtension = ExtensionFactory.newRepeatedExtension(TripMessage.getDefaultInstance(), ExtendableMessage.getDefaultInstance(), null, 150, FieldTypes.FieldKind.MESSAGE, false, ExtendableMessage.class);
    /**
     * TripMessage carries 150, 151, 152 and 153, each used once for it, which keeps every message
     * and number pair in this class unique.
     */
    public static final ExtensionFactory.ExtensionDescriptor tripExtension152 = ExtensionFactory.newRepeatedExtension(TripMessage.getDefaultInstance(), ExtendableMessage.getDefaultInstance(), null, 152, FieldTypes.FieldKind.MESSAGE, false, ExtendableMessage.class);
    public static final ExtensionFactory.ExtensionDescriptor tripExtension153 = ExtensionFactory.newRepeatedExtension(TripMessage.getDefaultInstance(), ExtendableMessage.getDefaultInstance(), null, 153, FieldTypes.FieldKind.MESSAGE, false, ExtendableMessage.class);
    /**
     * The only singular message descriptor: NestedMessage's default instance is passed as both the
     * second and third arguments, alongside number 151 and NestedMessage.class.
     */
    public static final ExtensionFactory.ExtensionDescriptor nestedExtension = ExtensionFactory.newSingularExtension(TripMessage.getDefaultInstance(), NestedMessage.getDefaultInstance(), NestedMessage.getDefaultInstance(), null, 151, FieldTypes.FieldKind.MESSAGE, NestedMessage.class);
    public static final ExtensionFactory.ExtensionDescriptor priceExtension = ExtensionFactory.newRepeatedExtension(PriceMessage.getDefaultInstance(), ExtendableMessage.getDefaultInstance(), null, 150, FieldTypes.FieldKind.MESSAGE, false, ExtendableMessage.class);
    public static final ExtensionFactory.ExtensionDescriptor profileExtension = ExtensionFactory.newRepeatedExtension(ProfileMessage.getDefaultInstance(), ExtendableMessage.getDefaultInstance(), null, 150, FieldTypes.FieldKind.MESSAGE, false, ExtendableMessage.class);
    public static final ExtensionFactory.ExtensionDescriptor zoneExtension = ExtensionFactory.newRepeatedExtension(ZoneMessage.getDefaultInstance(), ExtendableMessage.getDefaultInstance(), null, 150, FieldTypes.FieldKind.MESSAGE, false, ExtendableMessage.class);
    public static final ExtensionFactory.ExtensionDescriptor noteExtension = ExtensionFactory.newRepeatedExtension(NoteMessage.getDefaultInstance(), ExtendableMessage.getDefaultInstance(), null, 150, FieldTypes.FieldKind.MESSAGE, false, ExtendableMessage.class);

    /**
     * Adds the descriptors in declaration order; a descriptor left out here is never handed to the
     * writer even though its field exists.
     */
    public static void registerAllExtensions(MessageWriter writer) {
        writer.add(countExtension);
        writer.add(requestExtension);
        writer.add(locationExtension);
        writer.add(vehicleExtension);
        writer.add(tripExtension);
        writer.add(tripExtension152);
        writer.add(tripExtension153);
        writer.add(nestedExtension);
        writer.add(priceExtension);
        writer.add(profileExtension);
        writer.add(zoneExtension);
        writer.add(noteExtension);
    }
}
