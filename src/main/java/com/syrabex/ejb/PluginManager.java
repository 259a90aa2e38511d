/*
 * Stateless bean that, on one remote call, registers the module beans named CommonModule and
 * TravelModule in that order.
 */
package com.syrabex.ejb;

import com.syrabex.IModule;
import com.syrabex.ejb.remote.PluginManagerRemote;

import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * Registers the properties of every module in the parameter store.
 */
@Stateless
@Remote(PluginManagerRemote.class)
public class PluginManager implements PluginManagerRemote {

    @EJB(beanName = "CommonModule")
    private IModule commonModule;

    @EJB(beanName = "TravelModule")
    private IModule travelModule;

    @Override
    public void registerPlugin() {
        commonModule.registerModule();
        // Runs only if the common module registered without an exception.
        travelModule.registerModule();
    }
}
