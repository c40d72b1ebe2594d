// Stand-in for Flutter's FlutterUiDisplayListener.
package unnamed;

public interface se0 {
    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}
