/*
 * Local mail contract: send a plain message to one address, or render a named template with a
 * model for one or many addresses.
 */
package com.syrabex.ejb.local;

import java.util.List;
import java.util.Map;

public interface MailManagerLocal {

    void sendMail(String toEmailAddress, String subject, String body);

    void sendEmailWithTemplate(String toEmailAddress, String template, Map<String, Object> model);

    void sendEmailWithTemplate(List<String> toEmailAddress, String template, Map<String, Object> model);
}
