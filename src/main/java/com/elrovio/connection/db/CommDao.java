/*
 * Declares the data-access contract: each method takes a mapped statement id and one parameter
 * object, and returns rows, one row or an affected-row count.
 */
package com.elrovio.connection.db;

import java.util.HashMap;
import java.util.List;

public interface CommDao {

	List<HashMap<String, Object>> selectList(String sqlId, Object param);

	List<?> selectListByType(String sqlId, Object param);

	HashMap<String, Object> select(String sqlId, Object param);

	Object selectByType(String sqlId, Object param);

	int insert(String sqlId, Object param);

	int update(String sqlId, Object param);

	int delete(String sqlId, Object param);

}
