/*
 * Stateless bean that sends plain-text UTF-8 mails through the injected mail session, one per
 * recipient, and builds template mails by loading the template for the JVM default Locale through
 * TemplateManager.find and filling its subject and content with the model through
 * TemplateManager.fill.
 */
package com.syrabex.ejb;

import com.syrabex.ejb.local.MailManagerLocal;
import com.syrabex.ejb.remote.MailManagerRemote;
import com.syrabex.entity.content.Template;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.ejb.EJBException;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Mails through the container's mail session; template mails use the email template saved for the
 * default Locale.
 */
@Stateless
@Local(MailManagerLocal.class)
@Remote(MailManagerRemote.class)
public class MailManager implements MailManagerLocal, MailManagerRemote {

    @Resource(name = "mail")
    private Session session;

    @PersistenceContext
    private EntityManager em;

    @Override
    public void sendMail(String toEmailAddress, String subject, String body) {
        try {
            MimeMessage message = new MimeMessage(session);
            // With no argument, setFrom takes the sender from the session's mail properties.
            message.setFrom();
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(toEmailAddress));
            message.setSubject(subject, "UTF-8");
            message.setText(body, "UTF-8");
            Transport.send(message);
        } catch (MessagingException e) {
            // EJBException is a system exception, so the container rolls back the current
            // transaction and the caller gets it unchecked.
            throw new EJBException("Mail to " + toEmailAddress + " not sent", e);
        }
    }

    @Override
    public void sendEmailWithTemplate(String toEmailAddress, String template, Map<String, Object> model) {
        sendEmailWithTemplate(Collections.singletonList(toEmailAddress), template, model);
    }

    /**
     * One message to each address.
     */
    @Override
    public void sendEmailWithTemplate(List<String> toEmailAddress, String template, Map<String, Object> model) {
        // Only the default Locale is tried, with no fallback; a template stored under another
        // Locale is not found.
        Template email = TemplateManager.find(em, template, Locale.getDefault());
        if (email == null) {
            throw new EJBException("No email template " + template + " for " + Locale.getDefault());
        }
        String subject = TemplateManager.fill(template, email.getSujet(), model);
        String body = TemplateManager.fill(template, email.getContenu(), model);
        // Subject and body are filled once and reused; a send failure stops the loop, so earlier
        // addresses have their mail and later ones do not.
        for (String address : toEmailAddress) {
            sendMail(address, subject, body);
        }
    }
}
