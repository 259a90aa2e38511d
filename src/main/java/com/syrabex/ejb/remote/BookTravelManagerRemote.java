/*
 * Declares no methods at all, so implementing it requires nothing.
 */
package com.syrabex.ejb.remote;

public interface BookTravelManagerRemote {

}
