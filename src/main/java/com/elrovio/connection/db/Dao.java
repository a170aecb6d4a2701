/*
 * Implements CommDao by handing each call unchanged to the MyBatis SqlSessionTemplate built in
 * DatabaseConfiguration, so every statement runs through the routing data source defined there.
 */
package com.elrovio.connection.db;

import java.util.HashMap;
import java.util.List;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class Dao implements CommDao {
    /**
     * Injected by bean name, so this is the template created by getSqlSessionTemplate and not any
     * other SqlSessionTemplate in the context.
     */
    @Autowired
    @Qualifier("MyBatis_Oracle_SqlSessionTemplate")
    SqlSessionTemplate sqlSessionTemplate;

    @Override
    public List<HashMap<String, Object>> selectList(String sqlId, Object param) {
        return sqlSessionTemplate.selectList(sqlId, param);
    }

    /**
     * Makes the same call as selectList; only the declared element type differs, so statements
     * that map rows to beans can return their own types.
     */
    @Override
    public List<?> selectListByType(String sqlId, Object param) {
        return sqlSessionTemplate.selectList(sqlId, param);
    }

    /**
     * The mapped statement must return a HashMap (or null), otherwise a ClassCastException is
     * thrown here.
     */
    @Override
    public HashMap<String, Object> select(String sqlId, Object param) {
        return sqlSessionTemplate.selectOne(sqlId, param);
    }

    /**
     * Untyped form of select; MyBatis selectOne throws when the statement yields more than one row
     * and returns null when it yields none.
     */
    @Override
    public Object selectByType(String sqlId, Object param) {
        return sqlSessionTemplate.selectOne(sqlId, param);
    }

    /**
     * Returns the affected-row count reported by MyBatis for the mapped insert; update and delete
     * below follow the same pattern.
     */
    @Override
    public int insert(String sqlId, Object param) {
        return sqlSessionTemplate.insert(sqlId, param);
    }

    @Override
    public int update(String sqlId, Object param) {
        return sqlSessionTemplate.update(sqlId, param);
    }

    @Override
    public int delete(String sqlId, Object param) {
        return sqlSessionTemplate.delete(sqlId, param);
    }

}
