package com.elrovio.connection.code;

/**
 * Maps the dbconnection.type setting to a routing data source; only getValueName is compared,
 * against "Request" or "Thread".
 */
public enum ConnectionType {
    BY_REQUEST(1, "Request"),
    BY_THREAD(1, "Thread")
    ;

    private final int value;
    private final String valueName;

    ConnectionType(int value, String reasonPhrase) {
        this.value = value;
        this.valueName = reasonPhrase;
    }

    public int value() {
        return this.value;
    }

    public String getValueName() {
        return this.valueName;
    }

    /**
     * Returns the first constant whose value matches, so with both at 1 this always yields
     * BY_REQUEST; an unmatched value throws.
     */
    public static ConnectionType valueOf(int value) {
        for(ConnectionType connectionCode : values()) {
            if (connectionCode.value == value) {
                return connectionCode;
            }
        }
        throw new IllegalArgumentException(DBType.class.getName() + " - No matching config for [" + value + "]");
    }

}
