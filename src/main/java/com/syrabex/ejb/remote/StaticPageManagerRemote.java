/*
 * Remote static page contract; it declares no methods.
 */
package com.syrabex.ejb.remote;

public interface StaticPageManagerRemote {

}
