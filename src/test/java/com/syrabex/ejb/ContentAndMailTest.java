/*
 * Runs against the shared embedded container and checks three managers. Static pages go through
 * create, read, update and delete. Templates are stored per name and locale and merged with a
 * model. Plain and templated mail must arrive at a GreenMail SMTP server the test starts itself.
 * Each test gets its beans injected before it runs.
 */
package com.syrabex.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.syrabex.Container;
import com.syrabex.ejb.local.MailManagerLocal;
import com.syrabex.ejb.local.StaticPageManagerLocal;
import com.syrabex.ejb.local.TemplateManagerLocal;
import com.syrabex.entity.content.StaticPage;
import com.syrabex.exception.PersistenceViolationException;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.ejb.EJB;
import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;

public class ContentAndMailTest {

    @EJB
    private StaticPageManagerLocal pages;

    @EJB
    private TemplateManagerLocal templates;

    @EJB
    private MailManagerLocal mails;

    @Before
    public void inject() throws Exception {
        // Injection runs before every test, but the container is created only on the first call
        // and is then shared.
        Container.inject(this);
    }

    @Test
    public void pagesAreCreatedListedReadUpdatedAndDeleted() throws Exception {
        // The constructor's author argument is null, and the author comes from the second
        // argument; the read-back below expects that name.
        StaticPage page = pages.createPage(new StaticPage("Accueil", "<p>Bienvenue</p>", "home", null), "ivan");
        assertEquals("ivan", pages.getStaticPage(page.getId()).getUserName());
        assertTrue(pages.listAll().contains(page));
        page.setCorps("<p>Bonjour</p>");
        pages.savePage(page);
        assertEquals("<p>Bonjour</p>", pages.getStaticPage(page.getId()).getCorps());
        pages.deletePage(page);
        // A deleted page reads back as null rather than raising an exception.
        assertNull(pages.getStaticPage(page.getId()));
        try {
            // A page with a null body must be rejected with PersistenceViolationException.
            pages.savePage(new StaticPage("Sans corps", null, null, "ivan"));
            fail("no body");
        } catch (PersistenceViolationException expected) {
            // refused by the database
        }
    }

    @Test
    public void templatesPerLocaleAreReplacedAndMerged() {
        templates.saveTemplate("greeting", Locale.FRENCH, "Bonjour $name");
        templates.saveTemplate("greeting", Locale.ENGLISH, "Hi $name");
        // Saving the same name and locale again replaces the text, so the English template becomes
        // "Hello $name".
        templates.saveTemplate("greeting", Locale.ENGLISH, "Hello $name");
        assertEquals("Hello $name", templates.getTemplate("greeting", Locale.ENGLISH));
        // No German template exists, and the lookup returns null rather than falling back to
        // another locale.
        assertNull(templates.getTemplate("greeting", Locale.GERMAN));
        Map<String, Object> model = Collections.<String, Object>singletonMap("name", "Ada");
        // merge substitutes $name from the model, giving "Bonjour Ada".
        assertEquals("Bonjour Ada", templates.merge("greeting", Locale.FRENCH, model));
        assertEquals("Hello Ada", templates.merge("greeting", Locale.ENGLISH, model));
    }

    @Test
    public void plainAndTemplateMailsReachTheSmtpServer() throws Exception {
        // The assertions pass only if the mail manager delivers to this server's test SMTP setup,
        // and the finally block stops the server even when an assertion fails.
        GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
        smtp.start();
        try {
            mails.sendMail("ada@example.org", "Plain", "Just text");
            // sendEmailWithTemplate takes no locale, so the template is stored under the JVM
            // default for the send to find. The body uses a Velocity #if block driven by $vip.
            templates.saveEmailTemplate("welcome", Locale.getDefault(), "Welcome $name", "Dear $name, #if($vip)VIP#end");
            Map<String, Object> model = new HashMap<>();
            model.put("name", "friend");
            model.put("vip", Boolean.TRUE);
            mails.sendEmailWithTemplate(Arrays.asList("bob@example.org", "carol@example.org"), "welcome", model);
            // Three messages are expected: the plain one, plus one per recipient in the
            // two-address list. The wait is at most 5000 ms.
            assertTrue(smtp.waitForIncomingEmail(5000, 3));
            MimeMessage[] received = smtp.getReceivedMessages();
            assertEquals("Plain", received[0].getSubject());
            assertEquals("Just text", GreenMailUtil.getBody(received[0]).trim());
            for (int i = 1; i < 3; i++) {
                assertEquals("Welcome friend", received[i].getSubject());
                assertEquals("Dear friend, VIP", GreenMailUtil.getBody(received[i]).trim());
                // Each templated message carries exactly one To address, so the list produces
                // separate messages rather than one shared message.
                assertEquals(1, received[i].getRecipients(Message.RecipientType.TO).length);
            }
            // Arrival order follows the list order, with the second address last.
            assertEquals("carol@example.org", received[2].getRecipients(Message.RecipientType.TO)[0].toString());
        } finally {
            smtp.stop();
        }
    }
}
