/*
 * Joins event and account management into one module contract and adds a preLoad hook.
 */
package com.syrabex.module.common;

public interface ICommonModule extends IEventManager, IAccountManager {

    void preLoad();
    
}
