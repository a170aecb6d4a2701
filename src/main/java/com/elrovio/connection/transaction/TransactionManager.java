/*
 * Empty class marked @Transactional; it declares no methods for the annotation to apply to.
 */
package com.elrovio.connection.transaction;

import org.springframework.transaction.annotation.Transactional;

@Transactional
public class TransactionManager {

}
