/*
 * Holds configurable options, each with a value and the Type fixed by its constructor; setVal can
 * store any object and never changes the type.
 */
package wd.vpncheck.util;

public enum Setting {
    KICK_VPNS(true),
    KICK_REASON("&cKicked\nYou have been kicked from the server for using a VPN");

    private Object value;
    private Type type;

    public enum Type {
        BOOLEAN, STRING
    }

    Setting(String value) {
        this.value = value;
        this.type = Type.STRING;
    }

    Setting(boolean value) {
        this.value = value;
        this.type = Type.BOOLEAN;
    }

    public void setVal(Object value) {
        this.value = value;
    }

    public String getStringVal() {
        return this.value.toString();
    }

    /**
     * Casts the stored value, so this works only while a Boolean is stored, as KICK_VPNS holds by
     * default.
     */
    public boolean getBoolVal() {
        return (boolean) this.value;
    }

    public Object getVal() {
        return this.value;
    }

    public Type getType() {
        return this.type;
    }
}
