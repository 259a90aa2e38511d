/*
 * Local contract to store plain or email templates by name and locale, read one back, and merge a
 * named template with a model.
 */
package com.syrabex.ejb.local;

import java.util.Locale;
import java.util.Map;

public interface TemplateManagerLocal {

    void saveTemplate(String name, Locale locale, String content);

    void saveEmailTemplate(String name, Locale locale, String subject, String content);

    String getTemplate(String name, Locale lang);

    String merge(String name, Locale locale, Map<String, ? extends Object> model);
}
