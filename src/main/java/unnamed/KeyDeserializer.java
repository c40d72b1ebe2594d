package unnamed;

import java.security.GeneralSecurityException;

public final class KeyDeserializer {
    private KeyDeserializer() {}

    /** Reads a KeyProto from the input; an input with no bytes holds no key. */
    public static KeyProto deserialize(ExtensionRegistry registry, CodedInput input)
            throws GeneralSecurityException {
        if (input.bytes == null || input.bytes.length == 0) {
            throw new GeneralSecurityException("no key in input");
        }
        return new KeyProto(input.bytes.clone());
    }
}
