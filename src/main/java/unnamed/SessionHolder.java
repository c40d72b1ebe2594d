/*
 * A plain holder of public session fields; sessionParams returns params as stored, null until set.
 */
package unnamed;

public class SessionHolder {
    public Object config;
    public Object settings;
    public Object identifier;
    public SessionParams params;

    public SessionParams sessionParams() {
        return params;
    }
}
