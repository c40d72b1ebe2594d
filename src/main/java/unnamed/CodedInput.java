package unnamed;

/**
 * The serialized bytes of a key.
 */
public class CodedInput {
    public final byte[] bytes;

    public CodedInput(byte[] bytes) {
        this.bytes = bytes;
    }
}
