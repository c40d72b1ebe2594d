/*
 * An abstract result that gives its source, a boxed Integer code that may be null, and its
 * metadata.
 */
package unnamed;

public abstract class ResultBase {
    public abstract SourceDescriptor getSource();

    public abstract Integer getCode();

    public abstract ResultMeta getMeta();
}
