/*
 * Lists the two ways the routing data source can choose its target. Each constant pairs an int
 * code with a name, and valueOf(int) maps a code back to its constant.
 */
package com.elrovio.connection.code;

public enum ConnectionType {
    BY_REQUEST(1, "Request"),
    BY_THREAD(2, "Thread")
    ;

    private final int value;
    private final String valueName;

    ConnectionType(int value, String valueName) {
        this.value = value;
        this.valueName = valueName;
    }

    public int value() {
        return this.value;
    }

    /**
     * DatabaseConfiguration compares this name case-sensitively with the dbconnection.type
     * property, so "Request" or "Thread" selects the router class.
     */
    public String getValueName() {
        return this.valueName;
    }

    /**
     * Returns the constant whose value matches; an unmatched value throws.
     */
    public static ConnectionType valueOf(int value) {
        for(ConnectionType connectionType : values()) {
            if (connectionType.value == value) {
                return connectionType;
            }
        }
        throw new IllegalArgumentException(ConnectionType.class.getName() + " - No matching config for [" + value + "]");
    }

}
