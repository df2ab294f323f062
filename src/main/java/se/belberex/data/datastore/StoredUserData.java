package se.belberex.data.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StoredUserData extends GeneratedMessageLite<StoredUserData, StoredUserData.Builder> implements StoredUserDataOrBuilder {
    private static final StoredUserData DEFAULT_INSTANCE;
    private static volatile Parser<StoredUserData> PARSER;
    private int bitField0_;
    public static final int CARD_REGISTRATION_ATTEMPTS_COUNT_FIELD_NUMBER = 10;
    private int cardRegistrationAttemptsCount_;
    public static final int CURRENT_VERSION_FIELD_NUMBER = 8;
    private int currentVersion_;
    public static final int DEVICE_ID_FIELD_NUMBER = 1;
    private String deviceId_ = "";
    public static final int EMAIL_FIELD_NUMBER = 14;
    private String email_ = "";
    public static final int FIRST_NAME_FIELD_NUMBER = 12;
    private String firstName_ = "";
    public static final int HAS_COMPLETED_ACTIVATION_FIELD_NUMBER = 3;
    private boolean hasCompletedActivation_;
    public static final int LAST_NAME_FIELD_NUMBER = 13;
    private String lastName_ = "";
    public static final int ONBOARDING_VERSION_FIELD_NUMBER = 6;
    private int onboardingVersion_;
    public static final int PHONE_NUMBER_FIELD_NUMBER = 15;
    private String phoneNumber_ = "";
    public static final int POSITIVE_REVIEWS_COUNT_FIELD_NUMBER = 7;
    private int positiveReviewsCount_;
    public static final int PREVIOUSLY_USED_CAR_TYPES_FIELD_NUMBER = 5;
    private Internal.IntList previouslyUsedCarTypes_ = GeneratedMessageLite.emptyIntList();
    private int previouslyUsedCarTypesMemoizedSerializedSize;
    public static final int PREVIOUS_VERSION_FIELD_NUMBER = 9;
    private int previousVersion_;
    public static final int SHOW_NOTIFICATION_DIALOG_FIELD_NUMBER = 11;
    private boolean showNotificationDialog_;
    public static final int USER_ID_FIELD_NUMBER = 2;
    private long userId_;
    public static final int VEHICLE_POSITION_PASSWORD_FIELD_NUMBER = 4;
    private String vehiclePositionPassword_ = "";

    private StoredUserData() {
    }

    @Override
    public String getDeviceId() {
        return this.deviceId_;
    }

    @Override
    public ByteString getDeviceIdBytes() {
        return ByteString.copyFromUtf8(this.deviceId_);
    }

    private void setDeviceId(String value) {
        value.getClass();
        this.deviceId_ = value;
    }

    private void setDeviceIdBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.deviceId_ = value.toStringUtf8();
    }

    private void clearDeviceId() {
        this.deviceId_ = getDefaultInstance().getDeviceId();
    }

    @Override
    public long getUserId() {
        return this.userId_;
    }

    private void setUserId(long value) {
        this.userId_ = value;
    }

    private void clearUserId() {
        this.userId_ = 0;
    }

    @Override
    public boolean getHasCompletedActivation() {
        return this.hasCompletedActivation_;
    }

    private void setHasCompletedActivation(boolean value) {
        this.hasCompletedActivation_ = value;
    }

    private void clearHasCompletedActivation() {
        this.hasCompletedActivation_ = false;
    }

    @Override
    public String getVehiclePositionPassword() {
        return this.vehiclePositionPassword_;
    }

    @Override
    public ByteString getVehiclePositionPasswordBytes() {
        return ByteString.copyFromUtf8(this.vehiclePositionPassword_);
    }

    private void setVehiclePositionPassword(String value) {
        value.getClass();
        this.vehiclePositionPassword_ = value;
    }

    private void setVehiclePositionPasswordBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.vehiclePositionPassword_ = value.toStringUtf8();
    }

    private void clearVehiclePositionPassword() {
        this.vehiclePositionPassword_ = getDefaultInstance().getVehiclePositionPassword();
    }

    // Maps stored enum numbers to car types, falling back to UNRECOGNIZED for unknown numbers.
    private static final Internal.ListAdapter.Converter<Integer, StoredCarTypeData> previouslyUsedCarTypes_converter_ = new Internal.ListAdapter.Converter<Integer, StoredCarTypeData>() {
        @Override // com.google.protobuf.Internal.ListAdapter.Converter
        public StoredCarTypeData convert(Integer integer) {
            StoredCarTypeData carType = StoredCarTypeData.forNumber(integer);
            return carType == null ? StoredCarTypeData.UNRECOGNIZED : carType;
        }
    };

    @Override
    public List<StoredCarTypeData> getPreviouslyUsedCarTypesList() {
        return new Internal.ListAdapter<>(this.previouslyUsedCarTypes_, previouslyUsedCarTypes_converter_);
    }

    @Override
    public int getPreviouslyUsedCarTypesCount() {
        return this.previouslyUsedCarTypes_.size();
    }

    @Override
    public StoredCarTypeData getPreviouslyUsedCarTypes(int index) {
        StoredCarTypeData carType = StoredCarTypeData.forNumber(this.previouslyUsedCarTypes_.getInt(index));
        return carType == null ? StoredCarTypeData.UNRECOGNIZED : carType;
    }

    private void setPreviouslyUsedCarTypes(int index, StoredCarTypeData value) {
        value.getClass();
        ensurePreviouslyUsedCarTypesIsMutable();
        this.previouslyUsedCarTypes_.setInt(index, value.getNumber());
    }

    private void addPreviouslyUsedCarTypes(StoredCarTypeData value) {
        value.getClass();
        ensurePreviouslyUsedCarTypesIsMutable();
        this.previouslyUsedCarTypes_.addInt(value.getNumber());
    }

    private void addAllPreviouslyUsedCarTypes(Iterable<? extends StoredCarTypeData> values) {
        ensurePreviouslyUsedCarTypesIsMutable();
        Iterator<? extends StoredCarTypeData> it = values.iterator();
        while (it.hasNext()) {
            this.previouslyUsedCarTypes_.addInt(it.next().getNumber());
        }
    }

    private void clearPreviouslyUsedCarTypes() {
        this.previouslyUsedCarTypes_ = GeneratedMessageLite.emptyIntList();
    }

    @Override
    public List<Integer> getPreviouslyUsedCarTypesValueList() {
        return this.previouslyUsedCarTypes_;
    }

    @Override
    public int getPreviouslyUsedCarTypesValue(int index) {
        return this.previouslyUsedCarTypes_.getInt(index);
    }

    private void setPreviouslyUsedCarTypesValue(int index, int value) {
        ensurePreviouslyUsedCarTypesIsMutable();
        this.previouslyUsedCarTypes_.setInt(index, value);
    }

    private void addPreviouslyUsedCarTypesValue(int value) {
        ensurePreviouslyUsedCarTypesIsMutable();
        this.previouslyUsedCarTypes_.addInt(value);
    }

    private void addAllPreviouslyUsedCarTypesValue(Iterable<Integer> values) {
        ensurePreviouslyUsedCarTypesIsMutable();
        for (Integer num : values) {
            this.previouslyUsedCarTypes_.addInt(num.intValue());
        }
    }

    private void ensurePreviouslyUsedCarTypesIsMutable() {
        Internal.IntList tmp = this.previouslyUsedCarTypes_;
        if (!tmp.isModifiable()) {
            this.previouslyUsedCarTypes_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    @Override
    public int getOnboardingVersion() {
        return this.onboardingVersion_;
    }

    private void setOnboardingVersion(int value) {
        this.onboardingVersion_ = value;
    }

    private void clearOnboardingVersion() {
        this.onboardingVersion_ = 0;
    }

    @Override
    public int getPositiveReviewsCount() {
        return this.positiveReviewsCount_;
    }

    private void setPositiveReviewsCount(int value) {
        this.positiveReviewsCount_ = value;
    }

    private void clearPositiveReviewsCount() {
        this.positiveReviewsCount_ = 0;
    }

    @Override
    public int getCurrentVersion() {
        return this.currentVersion_;
    }

    private void setCurrentVersion(int value) {
        this.currentVersion_ = value;
    }

    private void clearCurrentVersion() {
        this.currentVersion_ = 0;
    }

    @Override
    public int getPreviousVersion() {
        return this.previousVersion_;
    }

    private void setPreviousVersion(int value) {
        this.previousVersion_ = value;
    }

    private void clearPreviousVersion() {
        this.previousVersion_ = 0;
    }

    @Override
    public int getCardRegistrationAttemptsCount() {
        return this.cardRegistrationAttemptsCount_;
    }

    private void setCardRegistrationAttemptsCount(int value) {
        this.cardRegistrationAttemptsCount_ = value;
    }

    private void clearCardRegistrationAttemptsCount() {
        this.cardRegistrationAttemptsCount_ = 0;
    }

    @Override
    public boolean getShowNotificationDialog() {
        return this.showNotificationDialog_;
    }

    private void setShowNotificationDialog(boolean value) {
        this.showNotificationDialog_ = value;
    }

    private void clearShowNotificationDialog() {
        this.showNotificationDialog_ = false;
    }

    @Override
    public boolean hasFirstName() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public String getFirstName() {
        return this.firstName_;
    }

    @Override
    public ByteString getFirstNameBytes() {
        return ByteString.copyFromUtf8(this.firstName_);
    }

    private void setFirstName(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.firstName_ = value;
    }

    private void setFirstNameBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.firstName_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void clearFirstName() {
        this.bitField0_ &= -2;
        this.firstName_ = getDefaultInstance().getFirstName();
    }

    @Override
    public boolean hasLastName() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public String getLastName() {
        return this.lastName_;
    }

    @Override
    public ByteString getLastNameBytes() {
        return ByteString.copyFromUtf8(this.lastName_);
    }

    private void setLastName(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.lastName_ = value;
    }

    private void setLastNameBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.lastName_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void clearLastName() {
        this.bitField0_ &= -3;
        this.lastName_ = getDefaultInstance().getLastName();
    }

    @Override
    public String getEmail() {
        return this.email_;
    }

    @Override
    public ByteString getEmailBytes() {
        return ByteString.copyFromUtf8(this.email_);
    }

    private void setEmail(String value) {
        value.getClass();
        this.email_ = value;
    }

    private void setEmailBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.email_ = value.toStringUtf8();
    }

    private void clearEmail() {
        this.email_ = getDefaultInstance().getEmail();
    }

    @Override
    public String getPhoneNumber() {
        return this.phoneNumber_;
    }

    @Override
    public ByteString getPhoneNumberBytes() {
        return ByteString.copyFromUtf8(this.phoneNumber_);
    }

    private void setPhoneNumber(String value) {
        value.getClass();
        this.phoneNumber_ = value;
    }

    private void setPhoneNumberBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.phoneNumber_ = value.toStringUtf8();
    }

    private void clearPhoneNumber() {
        this.phoneNumber_ = getDefaultInstance().getPhoneNumber();
    }

    public static StoredUserData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoredUserData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoredUserData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoredUserData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoredUserData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StoredUserData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StoredUserData parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoredUserData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StoredUserData parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StoredUserData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StoredUserData parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoredUserData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StoredUserData prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<StoredUserData, Builder> implements StoredUserDataOrBuilder {
        private Builder() {
            super(StoredUserData.DEFAULT_INSTANCE);
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public String getDeviceId() {
            return ((StoredUserData) this.instance).getDeviceId();
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public ByteString getDeviceIdBytes() {
            return ((StoredUserData) this.instance).getDeviceIdBytes();
        }

        public Builder setDeviceId(String value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setDeviceId(value);
            return this;
        }

        public Builder setDeviceIdBytes(ByteString value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setDeviceIdBytes(value);
            return this;
        }

        public Builder clearDeviceId() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearDeviceId();
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public long getUserId() {
            return ((StoredUserData) this.instance).getUserId();
        }

        public Builder setUserId(long value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setUserId(value);
            return this;
        }

        public Builder clearUserId() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearUserId();
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public boolean getHasCompletedActivation() {
            return ((StoredUserData) this.instance).getHasCompletedActivation();
        }

        public Builder setHasCompletedActivation(boolean value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setHasCompletedActivation(value);
            return this;
        }

        public Builder clearHasCompletedActivation() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearHasCompletedActivation();
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public String getVehiclePositionPassword() {
            return ((StoredUserData) this.instance).getVehiclePositionPassword();
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public ByteString getVehiclePositionPasswordBytes() {
            return ((StoredUserData) this.instance).getVehiclePositionPasswordBytes();
        }

        public Builder setVehiclePositionPassword(String value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setVehiclePositionPassword(value);
            return this;
        }

        public Builder setVehiclePositionPasswordBytes(ByteString value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setVehiclePositionPasswordBytes(value);
            return this;
        }

        public Builder clearVehiclePositionPassword() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearVehiclePositionPassword();
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public List<StoredCarTypeData> getPreviouslyUsedCarTypesList() {
            return ((StoredUserData) this.instance).getPreviouslyUsedCarTypesList();
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public int getPreviouslyUsedCarTypesCount() {
            return ((StoredUserData) this.instance).getPreviouslyUsedCarTypesCount();
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public StoredCarTypeData getPreviouslyUsedCarTypes(int index) {
            return ((StoredUserData) this.instance).getPreviouslyUsedCarTypes(index);
        }

        public Builder setPreviouslyUsedCarTypes(int index, StoredCarTypeData value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setPreviouslyUsedCarTypes(index, value);
            return this;
        }

        public Builder addPreviouslyUsedCarTypes(StoredCarTypeData value) {
            copyOnWrite();
            ((StoredUserData) this.instance).addPreviouslyUsedCarTypes(value);
            return this;
        }

        public Builder addAllPreviouslyUsedCarTypes(Iterable<? extends StoredCarTypeData> values) {
            copyOnWrite();
            ((StoredUserData) this.instance).addAllPreviouslyUsedCarTypes(values);
            return this;
        }

        public Builder clearPreviouslyUsedCarTypes() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearPreviouslyUsedCarTypes();
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public List<Integer> getPreviouslyUsedCarTypesValueList() {
            return Collections.unmodifiableList(((StoredUserData) this.instance).getPreviouslyUsedCarTypesValueList());
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public int getPreviouslyUsedCarTypesValue(int index) {
            return ((StoredUserData) this.instance).getPreviouslyUsedCarTypesValue(index);
        }

        public Builder setPreviouslyUsedCarTypesValue(int index, int value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setPreviouslyUsedCarTypesValue(index, value);
            return this;
        }

        public Builder addPreviouslyUsedCarTypesValue(int value) {
            copyOnWrite();
            ((StoredUserData) this.instance).addPreviouslyUsedCarTypesValue(value);
            return this;
        }

        public Builder addAllPreviouslyUsedCarTypesValue(Iterable<Integer> values) {
            copyOnWrite();
            ((StoredUserData) this.instance).addAllPreviouslyUsedCarTypesValue(values);
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public int getOnboardingVersion() {
            return ((StoredUserData) this.instance).getOnboardingVersion();
        }

        public Builder setOnboardingVersion(int value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setOnboardingVersion(value);
            return this;
        }

        public Builder clearOnboardingVersion() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearOnboardingVersion();
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public int getPositiveReviewsCount() {
            return ((StoredUserData) this.instance).getPositiveReviewsCount();
        }

        public Builder setPositiveReviewsCount(int value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setPositiveReviewsCount(value);
            return this;
        }

        public Builder clearPositiveReviewsCount() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearPositiveReviewsCount();
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public int getCurrentVersion() {
            return ((StoredUserData) this.instance).getCurrentVersion();
        }

        public Builder setCurrentVersion(int value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setCurrentVersion(value);
            return this;
        }

        public Builder clearCurrentVersion() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearCurrentVersion();
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public int getPreviousVersion() {
            return ((StoredUserData) this.instance).getPreviousVersion();
        }

        public Builder setPreviousVersion(int value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setPreviousVersion(value);
            return this;
        }

        public Builder clearPreviousVersion() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearPreviousVersion();
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public int getCardRegistrationAttemptsCount() {
            return ((StoredUserData) this.instance).getCardRegistrationAttemptsCount();
        }

        public Builder setCardRegistrationAttemptsCount(int value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setCardRegistrationAttemptsCount(value);
            return this;
        }

        public Builder clearCardRegistrationAttemptsCount() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearCardRegistrationAttemptsCount();
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public boolean getShowNotificationDialog() {
            return ((StoredUserData) this.instance).getShowNotificationDialog();
        }

        public Builder setShowNotificationDialog(boolean value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setShowNotificationDialog(value);
            return this;
        }

        public Builder clearShowNotificationDialog() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearShowNotificationDialog();
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public boolean hasFirstName() {
            return ((StoredUserData) this.instance).hasFirstName();
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public String getFirstName() {
            return ((StoredUserData) this.instance).getFirstName();
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public ByteString getFirstNameBytes() {
            return ((StoredUserData) this.instance).getFirstNameBytes();
        }

        public Builder setFirstName(String value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setFirstName(value);
            return this;
        }

        public Builder setFirstNameBytes(ByteString value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setFirstNameBytes(value);
            return this;
        }

        public Builder clearFirstName() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearFirstName();
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public boolean hasLastName() {
            return ((StoredUserData) this.instance).hasLastName();
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public String getLastName() {
            return ((StoredUserData) this.instance).getLastName();
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public ByteString getLastNameBytes() {
            return ((StoredUserData) this.instance).getLastNameBytes();
        }

        public Builder setLastName(String value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setLastName(value);
            return this;
        }

        public Builder setLastNameBytes(ByteString value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setLastNameBytes(value);
            return this;
        }

        public Builder clearLastName() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearLastName();
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public String getEmail() {
            return ((StoredUserData) this.instance).getEmail();
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public ByteString getEmailBytes() {
            return ((StoredUserData) this.instance).getEmailBytes();
        }

        public Builder setEmail(String value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setEmail(value);
            return this;
        }

        public Builder setEmailBytes(ByteString value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setEmailBytes(value);
            return this;
        }

        public Builder clearEmail() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearEmail();
            return this;
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public String getPhoneNumber() {
            return ((StoredUserData) this.instance).getPhoneNumber();
        }

        @Override // se.belberex.data.datastore.StoredUserDataOrBuilder
        public ByteString getPhoneNumberBytes() {
            return ((StoredUserData) this.instance).getPhoneNumberBytes();
        }

        public Builder setPhoneNumber(String value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setPhoneNumber(value);
            return this;
        }

        public Builder setPhoneNumberBytes(ByteString value) {
            copyOnWrite();
            ((StoredUserData) this.instance).setPhoneNumberBytes(value);
            return this;
        }

        public Builder clearPhoneNumber() {
            copyOnWrite();
            ((StoredUserData) this.instance).clearPhoneNumber();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StoredUserData();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u000f\0\u0001\u0001\u000f\u000f\0\u0001\0\u0001\u0208\u0002\u0002\u0003\u0007\u0004\u0208\u0005,\u0006\u0004\u0007\u0004\b\u000f\t\u000f\n\u0004\u000b\u0007\f\u1208\0\r\u1208\u0001\u000e\u0208\u000f\u0208", new Object[]{"bitField0_", "deviceId_", "userId_", "hasCompletedActivation_", "vehiclePositionPassword_", "previouslyUsedCarTypes_", "onboardingVersion_", "positiveReviewsCount_", "currentVersion_", "previousVersion_", "cardRegistrationAttemptsCount_", "showNotificationDialog_", "firstName_", "lastName_", "email_", "phoneNumber_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<StoredUserData> parser = PARSER;
                if (parser == null) {
                    synchronized (StoredUserData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<StoredUserData>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        StoredUserData defaultInstance = new StoredUserData();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(StoredUserData.class, defaultInstance);
    }

    public static StoredUserData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<StoredUserData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
