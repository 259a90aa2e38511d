/*
 * Remote donation contract; it declares no methods.
 */
package com.syrabex.ejb.remote;

public interface DonationManagerRemote {
	
}
