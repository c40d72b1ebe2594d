// Stand-in for the FCM client's RemoteMessage.Notification: title and body.
package unnamed;

public final class ai1 {
    public String u;
    public String v;
}
