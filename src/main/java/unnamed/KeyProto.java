/*
 * Holds a key's bytes in a final field, though the array's contents can still change.
 */
package unnamed;

public final class KeyProto {
    public final byte[] value;

    public KeyProto(byte[] value) {
        this.value = value;
    }
}
