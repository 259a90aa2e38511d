/*
 * Contract for beans that reschedule an import timer and handle its timeouts.
 */
package com.syrabex.common;

import com.syrabex.exception.EvasionException;

import javax.ejb.Timer;

public interface TimerInterface {

    void updateImportTimer() throws EvasionException;

    void timeout(Timer timer);
}
