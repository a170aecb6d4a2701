/*
 * Builds the MyBatis stack for mappers under com.elrovio.api: a routing DataSource, a
 * SqlSessionFactory over it, and a SqlSessionTemplate over that factory. The dbconnection.type
 * property decides whether the route key comes from the current request (the connector-package
 * MultiDBChooser) or from a thread-local value. Each key in dbcon/schema.properties becomes a
 * route key. Its value is the prefix used to read driver, URL, user and password from
 * dbcon/datasource.properties.
 */
package com.elrovio.connection.db;

import com.elrovio.connection.code.ConnectionType;
import com.elrovio.connection.db.connector.MultiDBChooser;
import com.elrovio.connection.db.connector.MultiDBChooserThreadLocal;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;
import org.apache.ibatis.datasource.DataSourceFactory;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class DatabaseConfiguration {
    @Configuration
    @MapperScan(basePackages = "com.elrovio.api", sqlSessionFactoryRef = "MyBatis_Oracle_SqlSessionFactory", sqlSessionTemplateRef = "MyBatis_Oracle_SqlSessionTemplate")
    public static class Mybatis_Oracle {
        @Autowired
        ApplicationContext applicationContext;
        /**
         * Any value other than exactly "Request" or "Thread" falls through to the request-based
         * router below.
         */
        @Value("${dbconnection.type}")
        private String connectionType;

        @Bean(name = "MyBatis_Oracle_DataSource")
        public DataSource getDataSource() throws IOException, SQLException {
            AbstractRoutingDataSource dataSource;
            // Example: dbconnection.type=Thread gives MultiDBChooserThreadLocal, while Request,
            // request or any other text gives MultiDBChooser.
            if(ConnectionType.BY_REQUEST.getValueName().equals(connectionType)) {
                dataSource = new MultiDBChooser();
            } else if (ConnectionType.BY_THREAD.getValueName().equals(connectionType)) {
                dataSource = new MultiDBChooserThreadLocal();
            }else {
                dataSource = new MultiDBChooser();
            }
            // The map keys are the names from schema.properties, and the router's lookup keys must
            // match them exactly.
            dataSource.setTargetDataSources(getDataSourceConnector());
            // Resolves the target map now; the container calls it again on the registered bean.
            dataSource.afterPropertiesSet();
            return dataSource;
        }

        /**
         * Example: a schema.properties entry Lines=oracle1 maps key Lines to a BasicDataSource
         * built from oracle1.dataSource.classname, oracle1.dataSource.url, oracle1.dataSource.user
         * and oracle1.dataSource.password; a missing property leaves that setting null.
         */
        public Map<Object, Object> getDataSourceConnector()  throws IOException, SQLException {
            Properties propSchema = new Properties();
            Properties prop = new Properties();
            // Both files are read through the class loader of MyBatis's DataSourceFactory, so they
            // must be on the classpath; try-with-resources closes both streams.
            try (InputStream schemaStream = DataSourceFactory.class.getClassLoader().getResourceAsStream("dbcon/schema.properties");
                 InputStream dataSourceStream = DataSourceFactory.class.getClassLoader().getResourceAsStream("dbcon/datasource.properties")) {
                propSchema.load(schemaStream);
                prop.load(dataSourceStream);
            }
            // Property keys are unique, so each name yields one pool, but the enumeration order is
            // unspecified.
            Enumeration<?> dsEnum = propSchema.propertyNames();
            Map<Object, Object> targetDataSources = new HashMap<>();
            // An exception thrown while a pool is being built is printed, and the loop stops
            // there; the map is still returned with the entries added before it.
            try {
                while (dsEnum.hasMoreElements()) {
                    String key = (String) dsEnum.nextElement();
                    BasicDataSource ds = new BasicDataSource();
                    String val = propSchema.getProperty(key);
                    ds.setDriverClassName(prop.getProperty(val+".dataSource.classname"));
                    ds.setUrl(prop.getProperty(val+".dataSource.url"));
                    ds.setUsername(prop.getProperty(val+".dataSource.user"));
                    ds.setPassword(prop.getProperty(val+".dataSource.password"));
                    targetDataSources.put(key, ds);
                }
            }catch(Exception e) {
                e.printStackTrace();
            }
            return targetDataSources;
        }

        /**
         * The factory reads its settings from mybatis/mybatis-config.xml and its statements from
         * the mapper XML files below.
         */
        @Bean(name = "MyBatis_Oracle_SqlSessionFactory")
        public SqlSessionFactory getSqlSessionFactory() throws Exception {
            SqlSessionFactoryBean sqlSessionFactoryBean = new SqlSessionFactoryBean();
            // The call goes through the @Configuration proxy, so this is the
            // MyBatis_Oracle_DataSource bean.
            sqlSessionFactoryBean.setDataSource(getDataSource());
            sqlSessionFactoryBean.setConfigLocation(applicationContext.getResource("classpath:mybatis/mybatis-config.xml"));
            // Because ** matches zero or more directories, this loads every .xml file at any depth
            // under mapper/sql on the classpath.
            sqlSessionFactoryBean.setMapperLocations(applicationContext.getResources("classpath:mapper/sql/**/**/*.xml"));
            // getObject builds the SqlSessionFactory now, so any error in the config or mapper XML
            // fails bean creation at startup.
            return sqlSessionFactoryBean.getObject();
        }

        @Bean(name = "MyBatis_Oracle_SqlSessionTemplate")
        public SqlSessionTemplate getSqlSessionTemplate() throws Exception {
            // As with getDataSource, this call resolves to the singleton factory bean, so the
            // template and the injected factory are the same instance.
            return new SqlSessionTemplate(getSqlSessionFactory());
        }

    }

}
