/*
 * A key parser whose shared instance and registration are built once, at class load; it reports
 * KeyProto as both its primitive class and its key class, and hands parsing to KeyDeserializer.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyProtoParser implements KeyParserSpi
{
    public static final KeyProtoParser instance = new KeyProtoParser();

    public static final KeyParserRegistration registration =
            new KeyParserRegistration(KeySerializer.class, KeyProto.class, OutputPrefixType.PARSER_PREFIX);

    @Override
    public final Class<?> getPrimitiveClass()
    {
        return KeyProto.class;
    }

    @Override
    public final Class<?> getKeyClass()
    {
        return KeyProto.class;
    }

    @Override
    public final Object parseKey(CodedInput coder, ExtensionRegistry extensionRegistry)
            throws GeneralSecurityException
    {
        // The arguments go in the opposite order to this method's parameters.
        return KeyDeserializer.deserialize(extensionRegistry, coder);
    }
}
