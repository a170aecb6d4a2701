/*
 * Routing data source that takes its lookup key from the current servlet request. Within a request
 * it returns "Lines" whether or not a linesId parameter is present. Outside a request, or when an
 * exception is thrown, it returns null, and AbstractRoutingDataSource then uses its default target
 * if one is set.
 */
package com.elrovio.connection.db;

import javax.servlet.http.HttpServletRequest;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class MultiDBChooser extends AbstractRoutingDataSource {
    @Override
    protected Object determineCurrentLookupKey() {
        Object resultObj = null;
        try {
            RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
            if(requestAttributes != null) {
                // currentRequestAttributes throws when no attributes are bound, and the null check
                // above keeps this line from being reached in that case.
                ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
                HttpServletRequest req = servletRequestAttributes.getRequest();
                if(req.getParameter("linesId")!=null) {
                    resultObj = "Lines";
                }else {
                    resultObj = "Lines";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultObj;
    }
}
