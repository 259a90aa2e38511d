/*
 * Local key/value parameter store: save, optionally without replacing an existing value, delete,
 * and read by key.
 */
package com.syrabex.ejb.local;

public interface ParametreManagerLocal {

    Boolean saveParametre(String key, String value);

    Boolean saveParametre(String key, String value, Boolean replaceIfExists);

    void deleteParametre(String valueKey);

    String getProperty(String key);
}
