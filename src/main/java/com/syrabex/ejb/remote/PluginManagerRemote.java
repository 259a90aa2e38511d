/*
 * Remote contract with a single call that registers a plugin.
 */
package com.syrabex.ejb.remote;

public interface PluginManagerRemote {

    void registerPlugin();
}
