// Stand-in for Flutter's FlutterJNI: keeps the semantics and software rendering flags.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public boolean semanticsEnabled;
    public boolean softwareRendering;

    public void setSemanticsEnabled(boolean enabled) {
        semanticsEnabled = enabled;
    }

    public boolean getIsSoftwareRenderingEnabled() {
        return softwareRendering;
    }
}
