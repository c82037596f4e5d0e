/*
 * Three protobuf-javanano messages for remote config. Each one parses itself with a tag loop,
 * counts its encoded size, and writes the same fields in the same order. RemoteConfig nests
 * ConfigProperty and EventFlag entries as length-delimited sub-messages and keeps definitions as
 * raw byte arrays. The helpers readMessage and append read each nested entry and grow the repeated
 * arrays by one element per occurrence. Fields holding 0, false or null are not written, so they
 * read back as those same defaults.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.function.IntFunction;

/**
 * The remote config messages, in protobuf wire format through protobuf-javanano: an app's config
 * with its properties, event flags and definitions.
 */
final class ConfigMessages {

    private ConfigMessages() {
    }

    /** An app's remote config: 1 version, 2 gmp app id, 3 properties, 4 event flags, 5 definitions. */
    static final class RemoteConfig extends MessageNano {
        public long version;
        public String gmpAppId;
        /**
         * Repeated fields start as empty arrays rather than null, so append needs no special first
         * case; writing still tolerates null arrays and null entries.
         */
        public ConfigProperty[] properties = new ConfigProperty[0];
        public EventFlag[] eventFlags = new EventFlag[0];
        public byte[][] definitions = WireFormatNano.EMPTY_BYTES_ARRAY;

        /**
         * Entry points that unwrap the package's stream wrappers to the coded streams the library
         * methods take.
         */
        RemoteConfig mergeFrom(ProtoInputStream input) throws IOException {
            return mergeFrom(input.codedInput);
        }

        void writeTo(ProtoOutputStream output) throws IOException {
            writeTo(output.codedOutput);
        }

        @Override
        public RemoteConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number times eight plus the wire type: 8 is field 1 as a
                // varint, and 18, 26, 34 and 42 are fields 2 to 5 as length-delimited values.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the message.
                    case 0:
                        return this;
                    case 8:
                        version = input.readInt64();
                        break;
                    case 18:
                        gmpAppId = input.readString();
                        break;
                    case 26:
                        // Each occurrence of a repeated field adds one element. Merging into an
                        // object that already holds entries keeps them and adds the new ones after
                        // them.
                        properties = append(properties, readMessage(input, new ConfigProperty()), ConfigProperty[]::new);
                        break;
                    case 34:
                        eventFlags = append(eventFlags, readMessage(input, new EventFlag()), EventFlag[]::new);
                        break;
                    case 42:
                        definitions = append(definitions, input.readBytes(), byte[][]::new);
                        break;
                    default:
                        // Unknown fields are skipped, so a sender can add fields without breaking
                        // this reader. The loop stops when the library reports that a tag cannot
                        // be skipped, as with an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: version 5 takes one tag byte plus one varint byte, 2 bytes in all. Version
            // 0 is neither counted nor written, and it reads back as 0.
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, version);
            }
            if (gmpAppId != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, gmpAppId);
            }
            // Null entries are neither counted nor written. This method and writeTo must test the
            // same conditions, because the size computed here becomes the length prefix when this
            // message is nested in another.
            if (properties != null) {
                for (ConfigProperty property : properties) {
                    if (property != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, property);
                    }
                }
            }
            if (eventFlags != null) {
                for (EventFlag flag : eventFlags) {
                    if (flag != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, flag);
                    }
                }
            }
            if (definitions != null) {
                for (byte[] definition : definitions) {
                    if (definition != null) {
                        size += CodedOutputByteBufferNano.computeBytesSize(5, definition);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (version != 0) {
                output.writeInt64(1, version);
            }
            if (gmpAppId != null) {
                output.writeString(2, gmpAppId);
            }
            if (properties != null) {
                for (ConfigProperty property : properties) {
                    if (property != null) {
                        output.writeMessage(3, property);
                    }
                }
            }
            if (eventFlags != null) {
                for (EventFlag flag : eventFlags) {
                    if (flag != null) {
                        output.writeMessage(4, flag);
                    }
                }
            }
            if (definitions != null) {
                for (byte[] definition : definitions) {
                    if (definition != null) {
                        output.writeBytes(5, definition);
                    }
                }
            }
            // The base class's part is written last, after the declared fields, just as it is
            // counted first in computeSerializedSize.
            super.writeTo(output);
        }
    }

    /** A config property: 1 key, 2 value. */
    static final class ConfigProperty extends MessageNano {
        public String key;
        public String value;

        @Override
        public ConfigProperty mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 and 18 is field 2, both length-delimited strings.
                    case 10:
                        key = input.readString();
                        break;
                    case 18:
                        value = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (key != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, key);
            }
            if (value != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (key != null) {
                output.writeString(1, key);
            }
            if (value != null) {
                output.writeString(2, value);
            }
            super.writeTo(output);
        }
    }

    /** An event's switches: 1 name, 2 enabled, 3 flag. */
    static final class EventFlag extends MessageNano {
        public String name;
        public boolean enabled;
        public boolean flag;

        @Override
        public EventFlag mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        name = input.readString();
                        break;
                    // 16 and 24 are fields 2 and 3, each read as a varint.
                    case 16:
                        enabled = input.readBool();
                        break;
                    case 24:
                        flag = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (name != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            // Only true is written, taking one tag byte and one value byte (2 bytes). False is
            // left out and reads back as false.
            if (enabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, enabled);
            }
            if (flag) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, flag);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (name != null) {
                output.writeString(1, name);
            }
            if (enabled) {
                output.writeBool(2, enabled);
            }
            if (flag) {
                output.writeBool(3, flag);
            }
            super.writeTo(output);
        }
    }

    private static <T extends MessageNano> T readMessage(CodedInputByteBufferNano input, T message)
            throws IOException {
        // Reads the length prefix and merges that many bytes into message. It returns message so
        // the caller can append it in a single expression.
        input.readMessage(message);
        return message;
    }

    private static <T> T[] append(T[] array, T item, IntFunction<T[]> newArray) {
        // A null array counts as empty. Example: an array of two elements gives a new array of
        // three, with the two copied over and item placed at index 2.
        int length = array == null ? 0 : array.length;
        // newArray makes an array of the right element type, which a generic method cannot create
        // by itself.
        T[] grown = newArray.apply(length + 1);
        if (length > 0) {
            System.arraycopy(array, 0, grown, 0, length);
        }
        grown[length] = item;
        return grown;
    }
}
