/*
 * Empty interface; it adds no operations to any class implementing it.
 */
package com.syrabex.ejb.remote;

public interface EventHandlerRemote {

}
