/*
 * Runs against the shared embedded container and checks the common module through two views of the
 * same bean. The events view covers adding events while signed in and reading them back since a
 * date, by code and by plugin list. The module view covers account handling, the caller's name and
 * previous sign-in time, and module properties that follow the parameter store after preLoad.
 */
package com.syrabex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrabex.Container;
import com.syrabex.IModule;
import com.syrabex.ModuleProperty;
import com.syrabex.ejb.local.ParametreManagerLocal;
import com.syrabex.ejb.local.UserAuthServiceLocal;
import com.syrabex.entity.security.User;
import com.syrabex.exception.EvasionException;
import com.syrabex.module.common.ICommonModule;
import com.syrabex.module.common.entity.AccountDTO;
import com.syrabex.module.common.entity.IEventData;

import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.naming.Context;

import org.junit.Before;
import org.junit.Test;

public class CommonModuleTest {

    @EJB
    private ICommonModule common;

    @EJB(beanName = "CommonModule")
    private IModule module;

    @EJB
    private UserAuthServiceLocal users;

    @EJB
    private ParametreManagerLocal parametres;

    @Before
    public void inject() throws Exception {
        Container.inject(this);
    }

    @Test
    public void eventsSinceADateByCodeAndByPlugins() throws Exception {
        users.createUser(new User("erin", "pw"));
        // Events are added while signed in, so each records this name as its author. The context
        // is closed in finally to sign out.
        Context signedIn = Container.signIn("erin");
        Date since;
        try {
            common.addEvent("created", "1", "Page", "cms");
            // The 20 ms pauses on each side of since put the first event strictly before it and
            // the later ones after it, even with a coarse clock.
            Thread.sleep(20);
            since = new Date();
            Thread.sleep(20);
            common.addEvent("created", "2", "Page", "cms");
            common.addEvent("created", "3", "BookTravel", "travel");
            common.addEvent("deleted", "4", "Page", "cms");
        } finally {
            signedIn.close();
        }
        List<? extends IEventData> created = common.getEventSince(since, "created");
        // Only events "2" and "3" are "created" after since; "4" has another code. Event "2" comes
        // first, in creation order.
        assertEquals(2, created.size());
        IEventData event = created.get(0);
        assertEquals("2", event.getEntityId());
        assertEquals("Page", event.getEntityName());
        assertEquals("erin", event.getAuteur());
        // The plugin list is a comma-separated string with a space, and only "cms" matches the one
        // created event "2" after since.
        List<? extends IEventData> cms = common.getEventforPluginSince(since, "created", "cms, other");
        assertEquals(1, cms.size());
        assertEquals("cms", cms.get(0).getPlugin());
    }

    @Test
    public void accountsThroughTheModule() throws Exception {
        AccountDTO account = new AccountDTO();
        account.setUsername("gina");
        account.setEmail("gina@example.org");
        account.setPassword("pw");
        account = common.createAccount(account);
        assertNotNull(account.getCreationDate());
        AccountDTO found = common.findAccountByUsername("gina");
        // The stored password is returned in the DTO.
        assertEquals("pw", found.getPassword());
        assertNull(common.findAccountByUsername("nobody"));
        found.setEmail("g@example.org");
        common.updateAccount(found);
        assertEquals("g@example.org", common.findAccountByUsername("gina").getEmail());
        // Updating the account keeps its original creation date.
        assertEquals(account.getCreationDate(), common.findAccountByUsername("gina").getCreationDate());
        assertTrue(common.listAllAccount().stream().anyMatch(a -> a.getUsername().equals("gina")));
        common.deleteAccount(found);
        assertNull(common.findAccountByUsername("gina"));
    }

    @Test
    public void callerNameAndPreviousSignIn() throws Exception {
        Date first = new Date();
        Context signedIn = Container.signIn("hugo");
        Date lastLogin;
        try {
            assertEquals("hugo", module.getPrinciaplUserName());
            lastLogin = module.getUserLastLogin();
            // On a first sign-in the last login is the current sign-in, so it is no earlier than
            // first.
            assertTrue("first sign-in: now", !lastLogin.before(first));
            try {
                // A property the principal lacks must raise EvasionException.
                module.getPrincipalProperty("shoeSize");
                fail("no such property");
            } catch (EvasionException expected) {
                // the principal lacks it
            }
        } finally {
            signedIn.close();
        }
        Thread.sleep(20);
        Date second = new Date();
        signedIn = Container.signIn("hugo");
        try {
            Date previous = module.getUserLastLogin();
            // The second session reports the first session's time: no earlier than first and
            // earlier than second.
            assertTrue(!previous.before(first) && previous.before(second));
        } finally {
            signedIn.close();
        }
    }

    @Test
    public void modulePropertiesFollowTheStore() {
        // The int 42 is stored and read back as the string "42".
        module.setModuleProperty("common.page.size", 42);
        assertEquals("42", module.getModuleProperty("common.page.size"));
        assertEquals("42", value("common.page.size"));
        parametres.saveParametre("common.page.size", "10");
        // A value saved straight to the store shows in the module properties only after preLoad
        // reloads them.
        common.preLoad();
        assertEquals("10", value("common.page.size"));
    }

    private String value(String key) {
        // Linear scan by key; returns null when no property has that key.
        for (ModuleProperty property : module.getModuleProperties()) {
            if (property.getKey().equals(key)) {
                return property.getValue();
            }
        }
        return null;
    }
}
