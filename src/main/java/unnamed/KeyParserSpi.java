/*
 * The parser contract: it names its primitive and key classes and turns coded input into a key
 * object, throwing GeneralSecurityException on failure.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyParserSpi {
    Class<?> getPrimitiveClass();

    Class<?> getKeyClass();

    Object parseKey(CodedInput coder, ExtensionRegistry extensionRegistry) throws GeneralSecurityException;
}
