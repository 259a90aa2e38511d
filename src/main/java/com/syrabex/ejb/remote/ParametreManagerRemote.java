/*
 * Remote read-only view of the parameter store: fetch a value by key.
 */
package com.syrabex.ejb.remote;

public interface ParametreManagerRemote {

    String getProperty(String key);
}
