package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;

/**
 * Reads protobuf wire format from a byte array for the config messages, handing on to
 * protobuf-javanano's coded input.
 */
final class ProtoInputStream {

    final CodedInputByteBufferNano codedInput;

    private ProtoInputStream(CodedInputByteBufferNano codedInput) {
        this.codedInput = codedInput;
    }

    static ProtoInputStream newInstance(byte[] buffer) {
        // The coded input reads the whole given array.
        return new ProtoInputStream(CodedInputByteBufferNano.newInstance(buffer));
    }
}
