/*
 * Pairs each of two constants with an int code and a name that equals its own identifier, and
 * looks constants up by code.
 */
package com.elrovio.connection.code;

public enum DBType {
    CONNECTION_DAO(1, "CONNECTION_DAO"),
    COMPANY_ID(2, "COMPANY_ID")
    ;

    private final int value;
    private final String valueName;

    DBType(int value, String valueName) {
        this.value = value;
        this.valueName = valueName;
    }

    public int value() {
        return this.value;
    }

    public String getValueName() {
        return this.valueName;
    }

    /**
     * Scans values() in order and never returns null; an unknown code such as 3 throws
     * IllegalArgumentException naming this class and the value.
     */
    public static DBType valueOf(int value) {
        for(DBType dbType : values()) {
            if (dbType.value == value) {
                return dbType;
            }
        }
        throw new IllegalArgumentException(DBType.class.getName() + " - No matching config for [" + value + "]");
    }

}
