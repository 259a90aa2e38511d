/*
 * Remote template contract; it declares no methods.
 */
package com.syrabex.ejb.remote;

public interface TemplateManagerRemote {

}
