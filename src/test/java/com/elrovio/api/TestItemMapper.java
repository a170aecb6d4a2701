/*
 * A test MyBatis mapper that returns every test_item row, ordered by id, as a column-keyed map.
 */
package com.elrovio.api;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Select;

public interface TestItemMapper {
    @Select("SELECT id, name FROM test_item ORDER BY id")
    List<Map<String, Object>> selectAll();
}
