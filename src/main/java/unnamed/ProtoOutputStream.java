package unnamed;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

/**
 * Writes protobuf wire format into a byte array for the config messages, handing on to
 * protobuf-javanano's coded output.
 */
final class ProtoOutputStream {

    final CodedOutputByteBufferNano codedOutput;

    private ProtoOutputStream(CodedOutputByteBufferNano codedOutput) {
        this.codedOutput = codedOutput;
    }

    static ProtoOutputStream newInstance(byte[] buffer) {
        // Output goes into the given array, which must be large enough for the whole message.
        return new ProtoOutputStream(CodedOutputByteBufferNano.newInstance(buffer));
    }
}
