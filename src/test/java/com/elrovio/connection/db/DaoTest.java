/*
 * Runs CommDao's statement-id calls against the test_item table in a full Spring Boot context. It
 * also checks that a MyBatis mapper interface sees the same rows, and that queries still work
 * while a web request is bound to the thread.
 */
package com.elrovio.connection.db;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elrovio.api.TestItemMapper;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@SpringBootTest
class DaoTest {
    @Autowired
    CommDao dao;
    @Autowired
    TestItemMapper mapper;

    @BeforeEach
    void emptyTable() {
        // Runs the createTable statement through update before the delete, so the table exists
        // before it is emptied and each test starts from zero rows.
        dao.update("testItem.createTable", null);
        dao.delete("testItem.delete", null);
    }

    @Test
    void readsAndWrites() {
        assertEquals(1, dao.insert("testItem.insert", Map.of("id", 1, "name", "one")));
        assertEquals(1, dao.insert("testItem.insert", Map.of("id", 2, "name", "two")));
        assertEquals(2, dao.selectList("testItem.selectList", null).size());
        assertEquals(2, dao.selectListByType("testItem.selectList", null).size());
        // Result maps are keyed by the upper-case column name, so the test reads NAME rather than
        // name.
        assertEquals("two", dao.select("testItem.select", Map.of("id", 2)).get("NAME"));
        assertEquals(2, dao.selectByType("testItem.count", null));
        assertEquals(1, dao.update("testItem.update", Map.of("id", 1, "name", "uno")));
        assertEquals("uno", dao.select("testItem.select", Map.of("id", 1)).get("NAME"));
        // With no parameter, the delete removes both inserted rows, so it returns 2.
        assertEquals(2, dao.delete("testItem.delete", null));
    }

    @Test
    void mapperInterfaceReadsWhatCommDaoWrote() {
        dao.insert("testItem.insert", Map.of("id", 3, "name", "three"));
        // The per-test delete leaves only row 3, so it is the first row of the id-ordered result.
        assertEquals("three", mapper.selectAll().get(0).get("NAME"));
    }

    @Test
    void routesInsideARequestWithAndWithoutLinesId() {
        MockHttpServletRequest withLinesId = new MockHttpServletRequest();
        withLinesId.setParameter("linesId", "1");
        try {
            // Both a plain request and one with linesId=1 must see the empty table and count 0.
            for (MockHttpServletRequest request : new MockHttpServletRequest[] {new MockHttpServletRequest(), withLinesId}) {
                RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
                assertEquals(0, dao.selectByType("testItem.count", null));
            }
        } finally {
            // Unbinds the request so later code on this thread doesn't run with it still bound.
            RequestContextHolder.resetRequestAttributes();
        }
    }
}
