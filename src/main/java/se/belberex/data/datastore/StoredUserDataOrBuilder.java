/*
 * Declares the read-only accessors of a stored user record. It covers names, email, phone, device
 * id and a vehicle-position password, each readable as text or as bytes. It also covers review and
 * card-attempt counters, version numbers, activation and dialog flags, a long user id and a
 * repeated car-type list read by index, count or whole list.
 */
package se.belberex.data.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface StoredUserDataOrBuilder
        extends MessageLiteOrBuilder {
    public String getPhoneNumber();

    public int getCurrentVersion();

    public String getFirstName();

    public ByteString getFirstNameBytes();

    public List<Integer> getPreviouslyUsedCarTypesValueList();

    public int getPositiveReviewsCount();

    public String getEmail();

    public boolean getShowNotificationDialog();

    @Override
    public boolean isInitialized();

    public boolean getHasCompletedActivation();

    public ByteString getPhoneNumberBytes();

    public String getLastName();

    public ByteString getEmailBytes();

    @Override
    public MessageLite getDefaultInstanceForType();

    public String getDeviceId();

    public ByteString getLastNameBytes();

    public ByteString getVehiclePositionPasswordBytes();

    public int getCardRegistrationAttemptsCount();

    public ByteString getDeviceIdBytes();

    public int getPreviouslyUsedCarTypesValue(int index);

    /**
     * Last name and first name are the only fields here with a presence check; every other field
     * exposes just its value.
     */
    public boolean hasLastName();

    public int getPreviouslyUsedCarTypesCount();

    public boolean hasFirstName();

    public List<StoredCarTypeData> getPreviouslyUsedCarTypesList();

    public StoredCarTypeData getPreviouslyUsedCarTypes(int index);

    public int getPreviousVersion();

    public long getUserId();

    public String getVehiclePositionPassword();

    public int getOnboardingVersion();
}
