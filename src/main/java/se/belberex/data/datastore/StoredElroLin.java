package se.belberex.data.datastore;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StoredElroLin extends GeneratedMessageLite<StoredElroLin, StoredElroLin.Builder> implements StoredElroLinOrBuilder {

  private static final StoredElroLin DEFAULT_INSTANCE;
  private static volatile Parser PARSER;


  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  static {
    StoredElroLin defaultInstance = new StoredElroLin();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
            StoredElroLin.class, defaultInstance);
  }

  public static StoredElroLin getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static StoredElroLin getDefaultInstanceForBuilder() {
    return DEFAULT_INSTANCE;
  }

  public static StoredElroLin parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static StoredElroLin parseFrom(
          byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static StoredElroLin parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static StoredElroLin parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StoredElroLin parseDelimitedFrom(InputStream input)
          throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static StoredElroLin parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static StoredElroLin parseFrom(
          CodedInputStream input)
          throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static StoredElroLin parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static StoredElroLin parseFrom(ByteBuffer data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static StoredElroLin parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static StoredElroLin parseFrom(ByteString data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static StoredElroLin parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }


  /**
   * Constructs the builder that is to be used for the creation of a instance of
   * {@link StoredElroLin}
   * @param original original instance of {@link StoredElroLin} that will be used as reference
   *                 @return Builder that can be used to create a instance of {@link StoredElroLin}
   */
  public static Builder newBuilder(StoredElroLin original) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(original);
  }

  private StoredElroLin() {
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  protected final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke arg0, Object arg1, Object arg2) {
    switch (arg0) {
      case BUILD_MESSAGE_INFO:
        {
          Object info =
                  newMessageInfo(
                          DEFAULT_INSTANCE,
                          "\u0000\u0000",
                          null);
          return info;
        }
      case GET_DEFAULT_INSTANCE:
        {
          return DEFAULT_INSTANCE;
        }
      case GET_PARSER:
        {
          Parser parser = PARSER;
          if (parser == null) {
            synchronized (StoredElroLin.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new GeneratedMessageLite.DefaultInstanceBasedParser<StoredElroLin>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      case GET_MEMOIZED_IS_INITIALIZED:
        {
          return (byte) 1;
        }
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case NEW_MUTABLE_INSTANCE:
        return new StoredElroLin();
      case NEW_BUILDER:
        return new Builder();
    }
    throw new UnsupportedOperationException();
  }

  /**
   * Builder used to create a new instance of {@link StoredElroLin}
   */
  public static final class Builder extends GeneratedMessageLite.Builder<StoredElroLin, Builder> implements
          StoredElroLinOrBuilder {
    // Construct using StoredElroLin.newBuilder()
    private Builder() {
      super(
              StoredElroLin
                      .getDefaultInstanceForBuilder());
    }

  }
}
