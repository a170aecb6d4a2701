/*
 * Lookup key for the request-based router that DatabaseConfiguration installs. Every path that
 * does not throw returns "Lines", inside or outside a servlet request, so schema.properties must
 * define a key named Lines.
 */
package com.elrovio.connection.db.connector;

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
            // RequestContextHolder has attributes only on threads that are serving a request; on
            // other threads, such as background jobs, the else branch still returns Lines.
            if(requestAttributes != null) {
                ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
                HttpServletRequest req = servletRequestAttributes.getRequest();
                if(req.getParameter("linesId")!=null) {
                    resultObj = "Lines";
                }else {
                    resultObj = "Lines";
                }
            }else {
                resultObj = "Lines";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultObj;
    }
}
