package unnamed;

public class SemanticsChannel {
    /** The FlutterJNI that semantics are switched on. */
    public Object jni;
}
