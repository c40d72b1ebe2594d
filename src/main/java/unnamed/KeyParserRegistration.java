/*
 * An immutable record pairing a serializer class and a key class with an OutputPrefixType. The
 * constructor stores the three references without checking them.
 */
package unnamed;

public final class KeyParserRegistration {
    public final Class<?> serializerClass;
    public final Class<?> keyClass;
    public final OutputPrefixType prefixType;

    public KeyParserRegistration(Class<?> serializerClass, Class<?> keyClass, OutputPrefixType prefixType) {
        this.serializerClass = serializerClass;
        this.keyClass = keyClass;
        this.prefixType = prefixType;
    }
}
