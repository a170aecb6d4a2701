/*
 * Routes each connection to the key that DBThreadLocal holds for the calling thread. When nothing
 * is set, the key is the empty string, so lookup finds a target only if one is registered under ""
 * or a default is set.
 */
package com.elrovio.connection.db.connector;

import com.elrovio.connection.db.threadlocal.DBThreadLocal;

import java.util.Optional;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class MultiDBChooserThreadLocal extends AbstractRoutingDataSource {

    @Override
    protected Object determineCurrentLookupKey() {
        Object resultObj = null;
        try {
            if(Optional.ofNullable(DBThreadLocal.get())
                    .isPresent()){
                resultObj = Optional.ofNullable(DBThreadLocal.get()).orElse("");
            }else{
                resultObj = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultObj;
    }
}
