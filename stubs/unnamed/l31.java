// Stand-in for Flutter's MethodChannel.Result.
package unnamed;

public interface l31 {
    /** Success with a result. */
    void c(Object result);

    /** The method is not implemented. */
    void a();
}
