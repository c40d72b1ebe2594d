/*
 * Value holder whose ResultBase getters return the constructor arguments as given; start and end
 * have no getter here and are read through the public fields.
 */
package unnamed;

/**
 * Неизменяемый результат: источник, две границы, метаданные и необязательный код.
 */
public final class SnapshotResult extends ResultBase {
  public final SnapshotSource source;
  public final BoundaryData start;
  public final BoundaryData end;
  public final ResultMeta meta;
  /**
   * Boxed, so getCode may yield null.
   */
  public final Integer code;

  public SnapshotResult(
      SnapshotSource source,
      BoundaryData start,
      BoundaryData end,
      ResultMeta meta,
      Integer code) {
    this.source = source;
    this.start = start;
    this.end = end;
    this.meta = meta;
    this.code = code;
  }

  /**
   * The source is returned as its SourceDescriptor supertype.
   */
  @Override
  public final SourceDescriptor getSource() {
    return source;
  }

  @Override
  public final Integer getCode() {
    return code;
  }

  @Override
  public final ResultMeta getMeta() {
    return meta;
  }
}
