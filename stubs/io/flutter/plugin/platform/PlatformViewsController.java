// Stand-in for Flutter's PlatformViewsController: this stand-in hosts no platform views.
package io.flutter.plugin.platform;

public final class PlatformViewsController {
}
