/*
 * Checks that ConnectionType and DBType map each constant's code back to that same constant, and
 * that an unknown code is rejected with a message naming the enum.
 */
package com.elrovio.connection.code;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CodeTest {
    @Test
    void valueOfGivesEachConstantAndNamesItsEnumWhenUnknown() {
        for (ConnectionType c : ConnectionType.values()) {
            assertEquals(c, ConnectionType.valueOf(c.value()));
        }
        for (DBType c : DBType.values()) {
            assertEquals(c, DBType.valueOf(c.value()));
        }
        // The test expects 99 to match no constant in either enum, and the exception message must
        // begin with the enum's fully qualified class name.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> ConnectionType.valueOf(99))
                .getMessage().startsWith(ConnectionType.class.getName()));
        assertTrue(assertThrows(IllegalArgumentException.class, () -> DBType.valueOf(99))
                .getMessage().startsWith(DBType.class.getName()));
    }
}
