/*
 * Declares no methods, so implementers gain no contract from it.
 */
package com.syrabex.ejb.remote;

public interface UserAuthServiceRemote {

}
