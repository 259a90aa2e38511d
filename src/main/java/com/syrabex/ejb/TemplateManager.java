/*
 * Stateless bean that stores templates under a name and a Locale string, with an optional subject
 * for email templates, and fills their content with a model through Velocity. The static find and
 * fill are shared with MailManager, and every instance shares one Velocity engine built once when
 * the class loads.
 */
package com.syrabex.ejb;

import com.syrabex.ejb.local.TemplateManagerLocal;
import com.syrabex.ejb.remote.TemplateManagerRemote;
import com.syrabex.entity.content.Template;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;

/**
 * Templates keyed by name and Locale, merged with Velocity.
 */
@Stateless
@Local(TemplateManagerLocal.class)
@Remote(TemplateManagerRemote.class)
public class TemplateManager implements TemplateManagerLocal, TemplateManagerRemote {

    private static final VelocityEngine VELOCITY = new VelocityEngine();

    static {
        // NullLogChute keeps Velocity from writing its own log.
        VELOCITY.setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM_CLASS, "org.apache.velocity.runtime.log.NullLogChute");
        VELOCITY.init();
    }

    @PersistenceContext
    private EntityManager em;

    @Override
    public void saveTemplate(String name, Locale locale, String content) {
        // A null subject is written, so saving through here clears the subject of an existing
        // email template.
        saveEmailTemplate(name, locale, null, content);
    }

    /**
     * Creates the template, or replaces the subject and content of the one stored under that name
     * and Locale.
     */
    @Override
    public void saveEmailTemplate(String name, Locale locale, String subject, String content) {
        Template template = find(em, name, locale);
        if (template == null) {
            // Locale.FRANCE is stored as "fr_FR", the same form find queries with.
            template = new Template(name, locale.toString());
            em.persist(template);
        }
        template.setSujet(subject);
        template.setContenu(content);
    }

    @Override
    public String getTemplate(String name, Locale lang) {
        Template template = find(em, name, lang);
        return template == null ? null : template.getContenu();
    }

    /**
     * @return the content filled with the model, null for an unknown template
     */
    @Override
    public String merge(String name, Locale locale, Map<String, ? extends Object> model) {
        String content = getTemplate(name, locale);
        return content == null ? null : fill(name, content, model);
    }

    static Template find(EntityManager em, String name, Locale locale) {
        List<Template> templates = em.createNamedQuery(Template.FIND_BY_NAME_AND_LOCALE, Template.class)
                .setParameter("nom", name).setParameter("langue", locale.toString()).getResultList();
        return templates.isEmpty() ? null : templates.get(0);
    }

    static String fill(String name, String text, Map<String, ? extends Object> model) {
        StringWriter writer = new StringWriter();
        // The model is copied into a new map for the context; name only labels the template in
        // Velocity errors. "Hello $name" with name = "Ann" gives "Hello Ann".
        VELOCITY.evaluate(new VelocityContext(new HashMap<String, Object>(model)), writer, name, text);
        return writer.toString();
    }
}
