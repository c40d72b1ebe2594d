/*
 * An enum with a single prefix type, the one KeyParserRegistration records.
 */
package unnamed;

public enum OutputPrefixType {
    PARSER_PREFIX
}
