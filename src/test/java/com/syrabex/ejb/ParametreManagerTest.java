/*
 * Checks the parameter store's save modes, lookups and deletes against the shared embedded
 * container.
 */
package com.syrabex.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrabex.Container;
import com.syrabex.ejb.local.ParametreManagerLocal;

import javax.ejb.EJB;

import org.junit.Before;
import org.junit.Test;

public class ParametreManagerTest {

    @EJB
    private ParametreManagerLocal parametres;

    @Before
    public void inject() throws Exception {
        Container.inject(this);
    }

    @Test
    public void storesKeepsReplacesAndDeletes() {
        // With FALSE as the third argument an existing key is kept: the first save returns true,
        // and the second returns false and leaves "red".
        assertTrue(parametres.saveParametre("test.colour", "red", Boolean.FALSE));
        assertFalse(parametres.saveParametre("test.colour", "blue", Boolean.FALSE));
        assertEquals("red", parametres.getProperty("test.colour"));
        // The two-argument save replaces the existing value.
        assertTrue(parametres.saveParametre("test.colour", "green"));
        assertEquals("green", parametres.getProperty("test.colour"));
        assertNull(parametres.getProperty("test.unknown"));
        parametres.deleteParametre("test.colour");
        // Deleting a key that was never stored must not throw.
        parametres.deleteParametre("test.unknown");
        assertNull(parametres.getProperty("test.colour"));
    }
}
