/*
 * With dbconnection.type set to Thread, checks that CommDao picks its data source from the key
 * held in DBThreadLocal, and that a query fails once that key is cleared.
 */
package com.elrovio.connection.db;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elrovio.connection.db.threadlocal.DBThreadLocal;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(properties = "dbconnection.type=Thread")
class ThreadRoutingTest {
    @Autowired
    CommDao dao;

    @Test
    void routesByTheThreadsKey() {
        DBThreadLocal.set("Lines");
        dao.update("testItem.createTable", null);
        dao.selectByType("testItem.count", null);

        DBThreadLocal.set(null);
        Exception e = assertThrows(Exception.class, () -> dao.selectByType("testItem.count", null));
        // The failed lookup must report an empty lookup key in its message.
        assertTrue(e.getMessage().contains("lookup key []"), e.getMessage());
    }
}
