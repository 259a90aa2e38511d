/*
 * Exception type for the common module, optionally carrying a message up to EvasionException.
 */
package com.syrabex.module.common;

import com.syrabex.exception.EvasionException;

public class CommonModuleException extends EvasionException{

    public CommonModuleException() {
    }

    public CommonModuleException(String msg){
        super(msg);
    }
    
}
