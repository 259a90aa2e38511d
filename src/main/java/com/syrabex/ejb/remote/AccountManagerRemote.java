/*
 * Empty interface that declares no methods, so implementers owe no operations.
 */
package com.syrabex.ejb.remote;

public interface AccountManagerRemote {

}
